/*
 * Zero-argument Kotlin function whose two shared instances each supply a new empty ArrayList. They
 * serve as the initializers for ItemViewProvider's lazy ids and pendingIds lists.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListFactory extends Lambda implements Function0 {
    public static final ListFactory idsFactory = new ListFactory(0);

    public static final ListFactory pendingIdsFactory = new ListFactory(1);

    public final int kind;

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both build a separate list on every call, and any other kind throws.
        switch (kind) {
            case 0:
                return new ArrayList();
            case 1:
                return new ArrayList();
            default:
                throw null;
        }
    }

    public ListFactory(int kind) {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments.
        super(0);

        this.kind = kind;
    }
}

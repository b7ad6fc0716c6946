/*
 * Marks a coroutine context with an element that holds no data. All instances share the one Key,
 * so adding one to a context replaces any earlier one, and a lookup by Key finds it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MarkerContextElement extends AbstractCoroutineContextElement {

    /**
     * Every element shares this one key.
     */
    public static final Key Key = new Key(null);

    public MarkerContextElement() {
        super(Key);
    }

    public static final class Key implements CoroutineContext.Key<MarkerContextElement> {

        public Key(DefaultConstructorMarker superConstructorMarker) {
        }
    }

}

/*
 * Wraps a mutable Android Context as a ContextSource; the nested Callback interface is empty.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

public class ContextHolder implements ContextSource {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public interface Callback {
    }
}

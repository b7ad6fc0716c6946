/*
 * Defers ScreenTracker.applyImmersive until a view is attached to a window, then runs it once for
 * the Window given at construction.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;
import android.view.Window;

/** Applies ScreenTracker's immersive setup once the decor view is attached, then lets go. */
public class WindowAttachListener implements View.OnAttachStateChangeListener {
    public final Window window;

    public WindowAttachListener(Window window) {
        this.window = window;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Removing itself before applying makes the listener one-shot, so a later detach and
        // re-attach will not run the setup again.
        view.removeOnAttachStateChangeListener(this);
        ScreenTracker.applyImmersive(window, view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}

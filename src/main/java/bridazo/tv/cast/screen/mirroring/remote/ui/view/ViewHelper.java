/*
 * Hides each given view with GONE, so it also stops taking layout space.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

public class ViewHelper {
    public static void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}

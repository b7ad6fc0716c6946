/*
 * Receives the native ad view's load, close and failure callbacks for the remote-control screen
 * and switches the binding's adView between visible and gone. It keeps no state of its own: it
 * holds the activity and reads its binding on each callback.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ControllerActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.ControllerNativeADView;

/** Shows the remote screen's ad once it loads, unless the user is pro; hides it on close or failure. */
public class ControllerAdStateListener implements ControllerNativeADView.ControllerNativeADListener {
    public final ControllerActivity activity;

    public ControllerAdStateListener(ControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isLoaded() {
        // A load that finishes after the activity began finishing, or for a pro user, leaves the
        // container as it was; close and failure hide it in every case.
        if (!activity.isFinishing() && !AppUtils.isProUser()) {
            ControllerActivity.getBinding(activity).adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdClosed() {
        ControllerActivity.getBinding(activity).adView.setVisibility(View.GONE);
    }

    @Override
    public void onFailed() {
        ControllerActivity.getBinding(activity).adView.setVisibility(View.GONE);
    }
}

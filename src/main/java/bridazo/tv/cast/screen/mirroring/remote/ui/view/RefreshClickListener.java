/*
 * A click handler that logs an analytics event, starts device discovery and animates the clicked
 * view.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import com.connectsdk.discovery.DiscoveryManager;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;

/** Searches for TVs again, spinning the refresh icon for two seconds meanwhile. */
public class RefreshClickListener implements View.OnClickListener {
    public final CastToActivity activity;

    public RefreshClickListener(CastToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent("connect_device_refresh");
        // The rotation animation belongs to the activity, so the same animation object is shared
        // with it.
        view.startAnimation(activity.rotateAnimation);
        // Restarts discovery on the shared DiscoveryManager singleton.
        DiscoveryManager.getInstance().start();
        // Clears the animation after 2000 ms through the activity's handler, whether or not
        // discovery has found anything by then.
        activity.handler.postDelayed(view::clearAnimation, 2000);
    }
}

/*
 * Answers the home native ad view's callbacks by toggling the main activity's mAdView. isLoaded
 * shows the view unless AppUtils reports a pro user, and onAdClosed hides it for every user.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.MainActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.HomeNativeADView;

/** Shows the home ad once it has loaded (never for a pro user) and hides it when it closes. */
public class HomeAdStateListener implements HomeNativeADView.HomeNativeADListener {
    public final MainActivity activity;

    public HomeAdStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isLoaded() {
        // The pro check runs on every load, so once isProUser turns true, the next load keeps the
        // view hidden.
        activity.mAdView.setVisibility(AppUtils.isProUser() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAdClosed() {
        activity.mAdView.setVisibility(View.GONE);
    }
}

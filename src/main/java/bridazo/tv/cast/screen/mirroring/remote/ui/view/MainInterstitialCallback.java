/*
 * Implements the finish callback for the interstitial shown as the main activity opens. onFinish
 * does nothing, so no navigation or other action follows the interstitial.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.MainActivity;

/** The interstitial shown as the home screen opens; nothing follows it. */
public class MainInterstitialCallback implements FinishCallback {
    public final MainActivity activity;

    public MainInterstitialCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }
}

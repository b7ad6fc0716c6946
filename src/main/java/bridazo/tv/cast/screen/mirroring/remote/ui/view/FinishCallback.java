/*
 * Declares a single method, onFinish, which takes no arguments and returns nothing.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** What runs once an interstitial has closed, or at once when none is shown. */
public interface FinishCallback {
    void onFinish();
}

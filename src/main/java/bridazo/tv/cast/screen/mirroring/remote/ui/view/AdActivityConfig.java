/*
 * One boolean query that a screen implements to report its own ad setting.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A screen that says whether it shows ads. */
public interface AdActivityConfig {
    boolean isAdsEnabled();
}

/*
 * Lets a SettingNativeADView listener reach the SettingActivity it was built with through the
 * public activity field.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.SettingActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.SettingNativeADView;

/** The settings screen's ad listener; the interface declares no callbacks, so it only holds the screen. */
public class SettingAdStateListener implements SettingNativeADView.SettingNativeADListener {
    public final SettingActivity activity;

    public SettingAdStateListener(SettingActivity activity) {
        this.activity = activity;
    }
}

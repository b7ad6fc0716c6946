/*
 * Media-player launch callback. On success it logs the cast_youtube analytics event and opens the
 * controller screen from the browse activity. onError takes no action.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ControllerActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.WebBrowseActivity;

public class YouTubeLaunchListener implements MediaPlayer.LaunchListener {
    public final WebBrowseActivity activity;

    public YouTubeLaunchListener(WebBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MediaPlayer.MediaLaunchObject launchObject) {
        Analytics.logEvent("cast_youtube");
        ControllerActivity.launch(activity);
    }

    @Override
    public void onError(ServiceCommandError error) {

    }
}

/*
 * Launch listener with empty callbacks, for calls that require one but ignore both launch success
 * and errors.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

public final class EmptyLaunchListener implements MediaPlayer.LaunchListener {
    @Override
    public void onError(ServiceCommandError error) {
    }

    @Override
    public void onSuccess(MediaPlayer.MediaLaunchObject launchObject) {
    }
}

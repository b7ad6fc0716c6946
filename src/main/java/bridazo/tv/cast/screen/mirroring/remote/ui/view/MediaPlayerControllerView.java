/*
 * Drives a playback controller laid over a video player, keeping a portrait bar and a landscape
 * bar in step and routing their clicks and seek-bar drags to the player inherited from
 * BaseController. Player callbacks flow back the other way: onPlayerStateChanged, showPosition and
 * onVolumeChanged update both sets of widgets together. Several fields are shared across methods:
 * the seeking flag that freezes position updates, the muted flag with the volume saved before
 * muting, and the current speed label. A main-thread Handler runs the delayed auto-hide of the
 * controls. A popup holding SpeedOptionListener instances changes the playback speed through
 * setSpeed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.pm.ActivityInfo;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.databinding.LayoutMediaPlayerControllerBinding;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ControllerActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.VideoPlayActivity;

public final class MediaPlayerControllerView extends BaseController implements SeekBar.OnSeekBarChangeListener, android.view.View.OnClickListener{
    /**
     * True while the user drags either seek bar; showPosition returns early so player updates do
     * not pull the thumb away from the finger.
     */
    public boolean seeking;
    public LayoutMediaPlayerControllerBinding binding;
    public VideoPlayActivity activity;
    public MediaBean mediaBean;
    /**
     * Drives the selected state of both volume icons; setMute can leave it true after an unmute
     * request when the saved volume is 0.
     */
    public boolean muted;
    /**
     * Volume captured when muting and applied again on unmute; setVol also steps it directly.
     */
    public int savedVolume;
    public final String SPEED_NORMAL = "1.0";
    public final String SPEED_HALF = "0.5";
    public final String SPEED_DOUBLE = "2.0";
    /**
     * Created on the first showSpeedPopup call and reused afterwards; SpeedOptionListener
     * dismisses it after a choice.
     */
    public PopupWindow speedPopup;
    /**
     * Bound to the main looper so the auto-hide task touches views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Speed label last applied by setSpeed; updateSpeedButtons reads it to mark the matching popup
     * option.
     */
    public String currentSpeed = SPEED_NORMAL;

    public MediaPlayerControllerView(VideoPlayActivity context, MediaBean mediaBean) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mediaBean, "mediaBean");
        this.activity = context;
        this.mediaBean = mediaBean;
        View root = inflate(context,R.layout.layout_media_player_controller,this);
        binding = LayoutMediaPlayerControllerBinding.bind(root);

        PrefUtils.setKeepScreenOn(activity, true);

        binding.portraitSeekBar.setOnSeekBarChangeListener(this);
        binding.landscapeSeekBar.setOnSeekBarChangeListener(this);

        binding.tvTitle.setText(mediaBean.title);

        // PlaybackParams needs API 23 (M), so below it the speed labels are hidden and no speed is
        // set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.portraitTvSpeedTime.setVisibility(View.GONE);
            binding.landscapeTvSpeedTime.setVisibility(View.GONE);
        } else {
            binding.portraitTvSpeedTime.setVisibility(View.VISIBLE);
            binding.landscapeTvSpeedTime.setVisibility(View.VISIBLE);
            setSpeed(SPEED_NORMAL);
        }
        
        binding.landscapeSeekBar.setProgress(0);
        binding.portraitSeekBar.setProgress(0);
        // Both bars use the media duration, narrowed to int, as their range, with secondary
        // progress filled to the end; a duration of 90000 gives a range of 0 to 90000.
        binding.landscapeSeekBar.setSecondaryProgress((int) mediaBean.duration);
        binding.portraitSeekBar.setSecondaryProgress((int) mediaBean.duration);
        binding.landscapeSeekBar.setMax((int) mediaBean.duration);
        binding.portraitSeekBar.setMax((int) mediaBean.duration);

        // Position labels start at zero, and the duration labels show the full length until
        // showPosition moves the position.
        binding.landscapeTvCurrentPosition.setText(PrefUtils.formatTime(0L));
        binding.portraitTvCurrentPosition.setText(PrefUtils.formatTime(0L));
        binding.landscapeTvDuration.setText(PrefUtils.formatTime(mediaBean.duration));
        binding.portraitTvDuration.setText(PrefUtils.formatTime(mediaBean.duration));
        // This view handles every click, and onClick tells the controls apart by comparing view
        // identity.
        binding.vControl.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvCast.setOnClickListener(this);
        binding.landscapeIvFlip.setOnClickListener(this);
        binding.portraitIvFlip.setOnClickListener(this);
        binding.landscapeIvVol.setOnClickListener(this);
        binding.portraitIvVol.setOnClickListener(this);
        binding.landscapeIvVideoBack.setOnClickListener(this);
        binding.portraitIvVideoBack.setOnClickListener(this);
        binding.portraitIvVideoPlay.setOnClickListener(this);
        binding.landscapeIvVideoPlay.setOnClickListener(this);
        binding.landscapeIvVideoNext.setOnClickListener(this);
        binding.portraitIvVideoNext.setOnClickListener(this);
        binding.landscapeTvSpeedTime.setOnClickListener(this);
        binding.portraitTvSpeedTime.setOnClickListener(this);
        binding.landscapeSeekBar.setOnSeekBarChangeListener(this);
        binding.portraitSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Maps the label to a rate: "0.5" gives 0.5, "1.0" gives 1.0, and any other string gives 2.0.
     * The rate is applied through the player's MediaPlayer only on API 23 and up.
     */
    private void setSpeed(String speed) {
        PerfectVideoPlayer perfectVideoPlayer = player;
        if (perfectVideoPlayer != null) {
            float rate = 1.0f;
            if (Intrinsics.areEqual(speed, SPEED_HALF)) {
                rate = 0.5f;
            } else if (Intrinsics.areEqual(speed, SPEED_NORMAL)) {
                rate = 1.0f;
            } else {
                rate = 2.0f;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    PlaybackParams playbackParams = perfectVideoPlayer.mediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(rate);
                    perfectVideoPlayer.mediaPlayer.setPlaybackParams(playbackParams);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    PlaybackParams playbackParams2 = perfectVideoPlayer.mediaPlayer.getPlaybackParams();
                    playbackParams2.setSpeed(1.0f);
                    perfectVideoPlayer.mediaPlayer.setPlaybackParams(playbackParams2);
                }
            }
        }
        // The labels and currentSpeed take the requested string even when there is no player or
        // the rate did not take effect.
        binding.portraitTvSpeedTime.setText(speed);
        binding.landscapeTvSpeedTime.setText(speed);
        currentSpeed = speed;
    }

    /**
     * Entering fullscreen moves the player's container into the activity's content view unless
     * displayMode is already 11. The container is first removed from its current parent, because a
     * View with a parent cannot be added elsewhere. In mode 12 that parent is the content view
     * itself, otherwise it is the player.
     */
    public final void setFullScreen(boolean fullscreen) {
        if (fullscreen) {
            PerfectVideoPlayer perfectVideoPlayer = player;
            if (perfectVideoPlayer.displayMode != 11) {
                // Landscape orientation is requested before the container is moved.
                PrefUtils.getActivity(perfectVideoPlayer.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ViewGroup contentView = PrefUtils.getActivity(perfectVideoPlayer.context).findViewById(android.R.id.content);
                if (perfectVideoPlayer.displayMode == 12) {
                    contentView.removeView(perfectVideoPlayer.container);
                } else {
                    perfectVideoPlayer.removeView(perfectVideoPlayer.container);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                contentView.addView(perfectVideoPlayer.container, params);
                // Recording mode 11 makes a repeat fullscreen call skip the move and only refresh
                // the controls.
                perfectVideoPlayer.displayMode = 11;
                // A null controller ends in a NullPointerException.
                Objects.requireNonNull(perfectVideoPlayer.controller);
            }
            binding.landscapeBottomControlView.setVisibility(View.VISIBLE);  // Show landscape bottom controls when fullscreen
            binding.portraitBottomControlView.setVisibility(View.GONE);  // Hide portrait bottom controls when fullscreen
            binding.statueBar.setVisibility(View.GONE);  // Hide status bar spacer when fullscreen
            AppUtils.setImmersiveMode(false, false, activity);
        } else {
            player.exitFullscreen();  // Propagate exit fullscreen to player
            binding.landscapeBottomControlView.setVisibility(View.GONE);  // Hide landscape bottom controls when not fullscreen
            binding.portraitBottomControlView.setVisibility(View.VISIBLE);  // Show portrait bottom controls when not fullscreen
            binding.statueBar.setVisibility(View.VISIBLE);  // Show status bar spacer when not fullscreen
            AppUtils.setImmersiveMode(true, false, activity);
        }
        
        // After either change, visible controls on a playing video get a fresh auto-hide timer.
        if (binding.topView.getVisibility() == View.VISIBLE) {
            if (player.isPlaying()) {
                scheduleHideControls();  // Schedule auto-hide controls if playing
            }
        }
    }

    /**
     * A true argument hides the top and bottom bars, and false shows them. When showing, immersive
     * mode is switched with true only outside fullscreen, so fullscreen keeps its immersive
     * setting.
     */
    public final void applyControlsVisibility(boolean updateVisibility) {
        if (updateVisibility) {
            binding.topView.setVisibility(View.GONE);
            binding.bottomView.setVisibility(View.GONE);
            AppUtils.setImmersiveMode(false, false, activity);
        } else {
            binding.topView.setVisibility(View.VISIBLE);
            binding.bottomView.setVisibility(View.VISIBLE);
            if (!player.isFullscreen()) {
                AppUtils.setImmersiveMode(true, false, activity);
            }
        }
    }
    /**
     * Static bridges for the anonymous listeners here and for SpeedOptionListener. getPlayer reads
     * the inherited player, and the others forward to applyControlsVisibility, setPlayBtn and
     * setSpeed.
     */
    public static final PerfectVideoPlayer getPlayer(MediaPlayerControllerView mediaPlayerControllerView) {
    return mediaPlayerControllerView.player;
}
 public static final void setControlsVisible(MediaPlayerControllerView mediaPlayerControllerView, boolean controlsVisible) {
    mediaPlayerControllerView.applyControlsVisibility(controlsVisible);
}
 public static final void updatePlayButton(MediaPlayerControllerView mediaPlayerControllerView, boolean isPlaying) {
    mediaPlayerControllerView.setPlayBtn(isPlaying);
}
 public static final void updateSpeed(MediaPlayerControllerView mediaPlayerControllerView, String speed) {
    mediaPlayerControllerView.setSpeed(speed);
}
    @Override
    public void onClick(View view) {
        int buffering = 1;

        // Tapping the control area toggles the bars; showing them on a playing video also starts
        // the auto-hide timer.
        if (Intrinsics.areEqual(view, binding.vControl)) {
            if (binding.topView.getVisibility() == View.VISIBLE) {
                applyControlsVisibility(true);
            } else {
                applyControlsVisibility(false);
                if (player.isPlaying()) {
                    scheduleHideControls();
                }
            }
        } else if (!Intrinsics.areEqual(view, binding.ivBack)) {
            // With a connected device, the media is cast there; on success local playback pauses
            // and ControllerActivity opens, and errors are ignored. Without a device, an analytics
            // event is logged and CastToActivity opens with the media.
            if (Intrinsics.areEqual(view, binding.tvCast)) {
                if (CastManager.INSTANCE.isConnected()) {
                    CastManager.INSTANCE.castTo(activity, mediaBean, new MediaPlayer.LaunchListener() { 
                            @Override
                            public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                                getPlayer(MediaPlayerControllerView.this).pause();
                                ControllerActivity.launch(activity);
                            }

                            @Override
                            public void onError(ServiceCommandError error) {
                            }
                    });
                } else {
                    Analytics.logEvent("device_video");
                    CastToActivity.Companion.start(activity, mediaBean);
                }
            } else {
                if (!Intrinsics.areEqual(view, binding.landscapeIvFlip) && !Intrinsics.areEqual(view, binding.portraitIvFlip)) {
                    if (!Intrinsics.areEqual(view, binding.landscapeIvVol) && !Intrinsics.areEqual(view, binding.portraitIvVol)) {
                        if (!Intrinsics.areEqual(view, binding.landscapeIvVideoBack) && !Intrinsics.areEqual(view, binding.portraitIvVideoBack)) {
                            // When not playing, the player is started unless playState is 5, in
                            // which case pause is called instead; when playing, it pauses. The
                            // buttons then show isPlaying() as it is after the call.
                            if (Intrinsics.areEqual(view, binding.portraitIvVideoPlay) || Intrinsics.areEqual(view, binding.landscapeIvVideoPlay)) {
                                if (!player.isPlaying()) {
                                    if (player.playState != 5) { 
                                        buffering = 0;
                                    }
                                    if (buffering == 0) {
                                        player.start();
                                    } else {
                                        player.pause();
                                    }
                                } else {
                                    player.pause();
                                }
                                setPlayBtn(player.isPlaying());
                                return;
                            }
                            // Skips ahead by 3000, clamped to the duration. Position 10000 of
                            // 60000 seeks to 13000; position 58000 seeks to 60000, because 58000
                            // is not below 57000. Nothing happens when not playing.
                            if (Intrinsics.areEqual(view, binding.landscapeIvVideoNext) || Intrinsics.areEqual(view, binding.portraitIvVideoNext)) {
                                if (player.isPlaying()) {
                                    int seekPos = player.getCurrentPosition();
                                    if (seekPos < player.getDuration() - 3000) {
                                        seekPos += 3000;
                                    } else {
                                        seekPos = player.getDuration();
                                    }
                                    // A paused or buffering-paused player is started before the
                                    // seek so that playback continues from the new spot.
                                    if (!player.isPausedBuffering()) {
                                        if (player.isPaused()) {
                                            player.start();
                                        }
                                    } else {
                                        player.start();
                                    }
                                    player.seekTo(seekPos);
                                    return;
                                }
                                return;
                            } else {
                                // Only the two speed labels reach here. The popup anchors to
                                // whichever label was tapped, and any other view is ignored.
                                TextView textView;
                                if (Intrinsics.areEqual(view, binding.landscapeTvSpeedTime)) {
                                    textView = binding.landscapeTvSpeedTime;
                                } else if (Intrinsics.areEqual(view, binding.portraitTvSpeedTime)) {
                                    textView = binding.portraitTvSpeedTime;
                                } else {
                                    return;
                                }
                                showSpeedPopup(textView);
                                return;
                            }
                        }
                        // Rewinds by 3000, floored at zero: position 2000 gives -1000, which
                        // becomes a seek to 0. Nothing happens when not playing.
                        if (player.isPlaying()) {
                            int seekPos = player.getCurrentPosition() - 3000;
                            if (seekPos > 0) {
                            } else {
                                seekPos = 0;
                            }
                            if (!player.isPausedBuffering()) {
                                if (player.isPaused()) {
                                    player.start();
                                }
                            } else {
                                player.start();
                            }
                            player.seekTo(seekPos);
                            return;
                        }
                        return;
                    }
                    // Either volume icon toggles the mute state.
                    setMute(!muted);
                    return;
                }
                // Flip enters fullscreen from displayMode 10 or 12; from any other mode it leaves
                // fullscreen, but only if the player reports being fullscreen.
                if (player.displayMode != 10) {
                    if (player.displayMode != 12) {
                        if (player.isFullscreen()) {
                            setFullScreen(false);
                            return;
                        }
                        return;
                    }
                }
                setFullScreen(true);
                return;
            }
        } else {
            // The back icon hands off to the activity's own back handling.
            activity.onBackPressed();
        }
    }


    /**
     * Muting saves the current volume and sets it to 0. Unmuting restores savedVolume, but if that
     * is 0, muted is set back to true so the icons stay muted. Both icons' selected state follows
     * muted.
     */
    private void setMute(boolean mute) {
        muted = mute;
        if (mute) {
            savedVolume = player.getVolume();
            player.setVolume(0);
        } else {
            if (savedVolume == 0) {
                muted = true;
            }
            player.setVolume(savedVolume);
        }
        binding.portraitIvVol.setSelected(muted);
        binding.landscapeIvVol.setSelected(muted);
    }

    private void setPlayBtn(boolean selected) {
        binding.portraitIvVideoPlay.setSelected(selected);
        binding.landscapeIvVideoPlay.setSelected(selected);
    }

    /**
     * Reacts to numeric play states. -1 stops the position timer and 2 starts it. 3 refreshes the
     * play button and schedules auto-hide; 4 refreshes it and cancels auto-hide. 7 refreshes the
     * button, stops the timer, cancels auto-hide and shows the controls. Other values are ignored.
     */
    @Override
    public void onPlayerStateChanged(int playState) {
        if (playState != -1) {
            if (playState != 7) {
                if (playState != 2) {
                    if (playState != 3) {
                        if (playState == 4) {
                            setPlayBtn(player.isPlaying());
                            cancelHideControls();
                            return;
                        }
                        return;
                    } else {
                        setPlayBtn(player.isPlaying());
                        scheduleHideControls();
                        return;
                    }
                }
                startPositionTimer();
                return;
            }
            setPlayBtn(player.isPlaying());
            stopPositionTimer();
            cancelHideControls();
            applyControlsVisibility(false);
            return;
        }
        stopPositionTimer();
    }

    @Override
    public void onVolumeChanged(int currentVolume) {
        // A volume of 0 mutes, which saves 0 as savedVolume. A positive volume matters only while
        // muted, and then unmutes by restoring savedVolume rather than currentVolume: when muted
        // with 7 saved, a new volume of 3 sets the player to 7.
        boolean mute = true;
        if (currentVolume > 0) {
            if (!muted) {
                return;
            }
            mute = false;
        }
        setMute(mute);
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    protected void showPosition(int position) {
        if (seeking) {
            return;
        }
        binding.portraitSeekBar.setProgress(position);
        binding.landscapeSeekBar.setProgress(position);
        binding.portraitTvCurrentPosition.setText(PrefUtils.formatTime(position));
        binding.landscapeTvCurrentPosition.setText(PrefUtils.formatTime(position));
    }

    public final void cancelHideControls() {
        // Clears every pending callback on the handler; in this class the auto-hide task is the
        // only one posted there.
        handler.removeCallbacksAndMessages(null);
    }

    public final void updateSpeedButtons(TextView halfSpeed, TextView normalSpeed, TextView doubleSpeed) {
        // Marks the popup option that matches currentSpeed; a string matching none leaves all
        // three as they were.
        String speed = currentSpeed;
        if (Intrinsics.areEqual(speed, SPEED_HALF)) {
            halfSpeed.setSelected(true);
            normalSpeed.setSelected(false);
            doubleSpeed.setSelected(false);
        } else if (Intrinsics.areEqual(speed, SPEED_NORMAL)) {
            halfSpeed.setSelected(false);
            normalSpeed.setSelected(true);
            doubleSpeed.setSelected(false);
        } else if (Intrinsics.areEqual(speed, SPEED_DOUBLE)) {
            halfSpeed.setSelected(false);
            normalSpeed.setSelected(false);
            doubleSpeed.setSelected(true);
        }
    }

    /**
     * Shows the speed popup over the tapped label and wires each option to a SpeedOptionListener.
     */
    public final void showSpeedPopup(View anchorView) {

        View view = activity.getLayoutInflater().inflate(R.layout.layout_pop_play_speed, null);
        Intrinsics.checkNotNullExpressionValue(view, "mActivity.layoutInflater…out_pop_play_speed, null)");
        if (speedPopup == null) {
            // WRAP_CONTENT for both sizes, and true makes the popup focusable.
            speedPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
            // Offsets of -20 dp horizontally and -192 dp vertically shift the popup left and up
            // from its default drop-down spot below the anchor.
            speedPopup.showAsDropDown(anchorView, -PrefUtils.dpToPx(activity, 20.0f), -PrefUtils.dpToPx(activity, 192.0f));

        TextView speedHalf = view.findViewById(R.id.tv_speed_half);
        // The normal and double options use the ids tv_cast_to and tv_on_phone.
        TextView speedOne = view.findViewById(R.id.tv_cast_to);
        TextView speedTwo = view.findViewById(R.id.tv_on_phone);
        // Each listener gets all three labels so it can refresh their selection after a choice.
        speedHalf.setOnClickListener(new SpeedOptionListener(0, this, speedHalf, speedOne, speedTwo));
        speedOne.setOnClickListener(new SpeedOptionListener(1, this, speedHalf, speedOne, speedTwo));
        speedTwo.setOnClickListener(new SpeedOptionListener(2, this, speedHalf, speedOne, speedTwo));
        Intrinsics.checkNotNullExpressionValue(speedHalf, "speedHalf");
        Intrinsics.checkNotNullExpressionValue(speedOne, "speedOne");
        Intrinsics.checkNotNullExpressionValue(speedTwo, "speedTwo");
        // Highlights the option for the speed already in use before the user picks one.
        updateSpeedButtons(speedHalf, speedOne, speedTwo);
        // Any dismissal, whether by a choice or otherwise, starts the player and sets the play
        // buttons to playing.
        speedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                PerfectVideoPlayer perfectVideoPlayer = getPlayer(MediaPlayerControllerView.this);
                if (perfectVideoPlayer != null) {
                    perfectVideoPlayer.start();
                }
                updatePlayButton(MediaPlayerControllerView.this, true);
            }
        });
    }

    /**
     * Cancelling first keeps at most one hide task pending. A task is posted only while the top
     * bar is visible, and it hides both bars 5 seconds later.
     */
    public final void scheduleHideControls() {
        cancelHideControls();
        if (binding.topView.getVisibility() == View.VISIBLE) {
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    setControlsVisible(MediaPlayerControllerView.this, true);
                }
            }, 5000);
        }
    }

    /**
     * Touch start sets seeking so showPosition stops moving the bars. Touch end clears it, resumes
     * a paused player and seeks to the released bar's progress.
     */
    public final void setSeeking(boolean displayValue, SeekBar seekBar) {
        this.seeking = displayValue;
        if (!displayValue) {
            if (!player.isPausedBuffering()) {
                if (player.isPaused()) {
                    player.start();
                }
            } else {
                player.start();
            }
            player.seekTo(seekBar.getProgress());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        setSeeking(true, seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        setSeeking(false, seekBar);
    }

    /**
     * Steps savedVolume by one, floored at 0, then unmutes, which applies it. Stepping down from 0
     * stays at 0, and setMute then leaves muted true.
     */
    public final void setVol(boolean up) {
        if (up) {
            savedVolume++;
        } else {
            savedVolume--;
        }
        if (savedVolume < 0) {
            savedVolume = 0;
        }
        setMute(false);
    }
}

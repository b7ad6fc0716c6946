/*
 * Drives a remote-control screen for media that is already playing on a connected device through
 * Connect SDK. It offers play and pause, 15000-step jumps, a draggable seek bar, volume, stop, a
 * native ad and an interstitial on exit. Media state lives in CastManager's static fields
 * (mediaControl, volumeControl, mediaBean, launchObject, volumeLevel and the play state), which
 * these methods read and write. createContentView must run before the rest because it fills
 * mBinding, and initData then wires listeners and starts a 100 ms timer whose ticks post duration
 * and position requests to the main thread. Play-state changes from the buttons or the device go
 * through updatePlayState, which starts or stops that timer, while seekTracking pauses polling
 * during a drag.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.databinding.ActivityControllerBinding;
import bridazo.tv.cast.screen.mirroring.remote.ui.dialog.RatingDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ConfirmDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.FinishCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdCloseListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ScreenTracker;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ControllerAdStateListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.RatingCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ControllerNativeAdLoadCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.StatueHeight;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.ControllerNativeADView;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdUnit;

/**
 * Serves as the click listener for every control and as the seek bar listener, so onClick tells
 * the buttons apart by comparing the clicked view with the binding's fields.
 */
public final class ControllerActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * True from the start of a drag until 500 ms after release. While it is true, timer ticks skip
     * the duration and position requests, so polled positions do not fight the user's thumb.
     */
    public boolean seekTracking;
    /**
     * Set only by createContentView; every other method dereferences it, so each of them depends
     * on createContentView having run first.
     */
    public ActivityControllerBinding mBinding;
    /**
     * Guards the one-time reset inside updatePosition, so the labels and bar range are seeded once
     * per activity instance.
     */
    public boolean initialized;
    /**
     * Holds the most recent polling timer; stopPositionTimer cancels it but leaves the reference
     * in place.
     */
    public Timer positionTimer;
    /**
     * Bound to the main looper so that work posted from the timer thread touches views on the UI
     * thread. It also carries the delayed seekTracking reset, and both onStartTrackingTouch and
     * onDestroy clear everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Passed to the play, pause and seek commands. On failure it redraws the controls from the
     * play state stored in CastManager; success causes no UI change.
     */
    public final ResponseListener<Object> responseListener = (new ResponseListener<Object>() {
        @Override
        public void onError(ServiceCommandError error) {
            String message = "ResponseListener:onError  " + error;
            updatePlayState();
        }

        @Override
        public void onSuccess(Object o) {
            String message = "ResponseListener:onSuccess  " + o;
        }
    });

    /**
     * Receives each polled position; a null reply is ignored and any other value goes to
     * updatePosition.
     */
    public final MediaControl.PositionListener positionListener = (new MediaControl.PositionListener() {
        @Override
        public void onSuccess(Long position) {
            if (position != null) {
                updatePosition(position);
            }
        }

        @Override
        public void onError(ServiceCommandError error) {
            String message = "PositionListener:onError  " + error;
        }
    });

    /**
     * Receives each polled duration. A null or zero reply is ignored so the bar's max is not
     * collapsed to 0; otherwise the label, the max and the secondary progress all take the full
     * duration.
     */
    public final MediaControl.DurationListener durationListener = (new MediaControl.DurationListener() {
        @Override
        public void onSuccess(Long duration) {
            if (duration != null && duration.longValue() != 0L) {
                TextView durationView = getBinding(ControllerActivity.this).tvDuration;
                durationView.setText(PrefUtils.formatTime(duration.longValue()));
                SeekBar seekBar = getBinding(ControllerActivity.this).seekBar;
                seekBar.setMax((int) duration.longValue());
                seekBar = getBinding(ControllerActivity.this).seekBar;
                seekBar.setSecondaryProgress((int) duration.longValue());
            }
        }

        @Override
        public void onError(ServiceCommandError error) {
            String message = "PositionListener:onError  " + error;
        }
    });

    /**
     * Installed into CastManager.responseListener by initData when the device supports play-state
     * subscription. It ignores the status it is given and redraws from CastManager's stored play
     * state instead.
     */
    public MediaControl.PlayStateListener playStateListener = (new MediaControl.PlayStateListener() {
        @Override
        public void onSuccess(MediaControl.PlayStateStatus status) {
            updatePlayState();
        }

        @Override
        public void onError(ServiceCommandError error) {
        }
    });

    /**
     * Static accessor that lets the anonymous listeners reach the binding of the enclosing
     * activity.
     */
    public static final ActivityControllerBinding getBinding(ControllerActivity activity) {
        return activity.mBinding;
    }

    /**
     * Static entry point for callers that hold the activity; it follows the same alternating-ad
     * exit as a back press.
     */
    public static final void handleBackFrom(ControllerActivity activity) {
        activity.exitWithAd();
    }

    /**
     * The first call seeds the duration label, the bar's max and its secondary progress from
     * CastManager.mediaBean, and resets the position label and progress to 0. With no mediaBean
     * the label shows formatTime(0) while max and secondary progress fall back to 100. Every call,
     * including that first one, then writes the given position to the label and the bar.
     */
    public final void updatePosition(long position) {
        if (!initialized) {
            initialized = true;
            TextView durationView = mBinding.tvDuration;
            MediaBean mediaBean = CastManager.mediaBean;
            long duration;
            if (mediaBean != null) {
                duration = mediaBean.duration;
            } else {
                duration = 0L;
            }
            durationView.setText(PrefUtils.formatTime(duration));

            SeekBar seekBar = mBinding.seekBar;
            mediaBean = CastManager.mediaBean;
            long max;
            if (mediaBean != null) {
                max = mediaBean.duration;
            } else {
                max = 100L;
            }

            seekBar.setMax((int) max);

            TextView positionView = mBinding.tvPosition;
            positionView.setText(PrefUtils.formatTime(0L));

            seekBar = mBinding.seekBar;
            mediaBean = CastManager.mediaBean;
            if (mediaBean != null) {
                max = mediaBean.duration;
            } else {
                max = 100L;
            }

            seekBar.setSecondaryProgress((int) max);

            seekBar = mBinding.seekBar;
            seekBar.setProgress(0);
        }

        // Runs after the one-time block, so a first call with a nonzero position overwrites the 0
        // that was just set.
        TextView positionView = mBinding.tvPosition;
        positionView.setText(PrefUtils.formatTime(position));
        SeekBar seekBar = mBinding.seekBar;
        seekBar.setProgress((int) position);
    }

    /**
     * Names the same layout that createContentView inflates by hand.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_controller;
    }

    /**
     * Inflates the layout without a parent and looks up each required view in a fixed order. On
     * success it stores a new binding in mBinding and returns the root view. The first view found
     * missing throws NullPointerException naming that view's resource.
     */
    @Override
    public View createContentView() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_controller, null, false);
        // Updated before each lookup, so when a lookup returns null it still holds the id that
        // failed.
        int missingId = R.id.ad_view;
        ControllerNativeADView adView = view.findViewById(R.id.ad_view);
        if (adView != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = view.findViewById(R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_cast;
                ImageView ivCast = view.findViewById(R.id.iv_cast);
                if (ivCast != null) {
                    missingId = R.id.iv_controller_bg;
                    ImageView ivControllerBg = view.findViewById(R.id.iv_controller_bg);
                    if (ivControllerBg != null) {
                        missingId = R.id.iv_stop;
                        ImageView ivStop = view.findViewById(R.id.iv_stop);
                        if (ivStop != null) {
                            missingId = R.id.iv_video_back;
                            ImageView ivVideoBack = view.findViewById(R.id.iv_video_back);
                            if (ivVideoBack != null) {
                                missingId = R.id.iv_video_next;
                                ImageView ivVideoNext = view.findViewById(R.id.iv_video_next);
                                if (ivVideoNext != null) {
                                    missingId = R.id.iv_video_play;
                                    ImageView ivVideoPlay = view.findViewById(R.id.iv_video_play);
                                    if (ivVideoPlay != null) {
                                        missingId = R.id.iv_video_replay;
                                        ImageView ivVideoReplay = view.findViewById(R.id.iv_video_replay);
                                        if (ivVideoReplay != null) {
                                            missingId = R.id.iv_vip;
                                            ImageView ivVip = view.findViewById(R.id.iv_vip);
                                            if (ivVip != null) {
                                                missingId = R.id.iv_vol_down;
                                                ImageView ivVolDown = view.findViewById(R.id.iv_vol_down);
                                                if (ivVolDown != null) {
                                                    missingId = R.id.iv_vol_up;
                                                    ImageView ivVolUp = view.findViewById(R.id.iv_vol_up);
                                                    if (ivVolUp != null) {
                                                        missingId = R.id.ll_stop_root;
                                                        LinearLayout llStopRoot = view.findViewById(R.id.ll_stop_root);
                                                        if (llStopRoot != null) {
                                                            missingId = R.id.ll_vol_root;
                                                            LinearLayout llVolRoot = view.findViewById(R.id.ll_vol_root);
                                                            if (llVolRoot != null) {
                                                                missingId = R.id.place_holder;
                                                                ConstraintLayout placeHolder = view.findViewById(R.id.place_holder);
                                                                if (placeHolder != null) {
                                                                    missingId = R.id.seek_bar;
                                                                    AppCompatSeekBar seekBar = view.findViewById(R.id.seek_bar);
                                                                    if (seekBar != null) {
                                                                        missingId = R.id.space_tool_bar;
                                                                        Space spaceToolBar = view.findViewById(R.id.space_tool_bar);
                                                                        if (spaceToolBar != null) {
                                                                            missingId = R.id.statue_bar;
                                                                            StatueHeight statueBar = view.findViewById(R.id.statue_bar);
                                                                            if (statueBar != null) {
                                                                                missingId = R.id.tv_duration;
                                                                                TextView tvDuration = view.findViewById(R.id.tv_duration);
                                                                                if (tvDuration != null) {
                                                                                    missingId = R.id.tv_position;
                                                                                    TextView tvPosition = view.findViewById(R.id.tv_position);
                                                                                    if (tvPosition != null) {
                                                                                        missingId = R.id.tv_title;
                                                                                        TextView tvTitle = view.findViewById(R.id.tv_title);
                                                                                        if (tvTitle != null) {
                                                                                            // The inflated root is cast to ConstraintLayout, so
                                                                                            // the layout's root element must be of that type.
                                                                                            ActivityControllerBinding binding = new ActivityControllerBinding((ConstraintLayout) view, adView, ivBack, ivCast, ivControllerBg, ivStop, ivVideoBack, ivVideoNext, ivVideoPlay, ivVideoReplay, ivVip, ivVolDown, ivVolUp, llStopRoot, llVolRoot, placeHolder, seekBar, spaceToolBar, statueBar, tvDuration, tvPosition, tvTitle);
                                                                                            this.mBinding = binding;
                                                                                            return binding.rootView;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null, with missingId naming the failed view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Prepares and loads the native ad, wires the controls, starts polling, subscribes to play
     * state where the device supports it, and seeds the display. ivVideoReplay gets no listener
     * here; updatePlayState attaches one when playback finishes.
     */
    @Override
    public void initData() {
        ControllerNativeADView adView = mBinding.adView;
        AdUnit adUnit = AdConfig.controllerNative;
        ControllerAdStateListener stateListener = new ControllerAdStateListener(this);
        // The ad view's activity, unit and listener are set before the load starts, and loaded is
        // cleared so that onResume and onDestroy treat the ad as absent until the load callback
        // marks it.
        adView.activity = this;
        adView.adUnit = adUnit;
        adView.listener = stateListener;
        adView.loaded = false;
        AppUtils.loadNativeAd(this, adUnit, 1, new ControllerNativeAdLoadCallback(adView));

        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivCast.setOnClickListener(this);
        mBinding.ivVip.setOnClickListener(this);
        mBinding.ivStop.setOnClickListener(this);
        mBinding.ivVideoBack.setOnClickListener(this);
        mBinding.ivVideoNext.setOnClickListener(this);
        mBinding.ivVideoPlay.setOnClickListener(this);
        mBinding.ivVolDown.setOnClickListener(this);
        mBinding.ivVolUp.setOnClickListener(this);
        mBinding.seekBar.setOnSeekBarChangeListener(this);
        this.startPositionTimer();
        // The play-state listener is installed only when the device is connected and reports the
        // subscribe capability; without it, play state changes only through this screen's own
        // buttons.
        if (CastManager.instance.isConnected()) {
            ConnectableDevice device = CastManager.connectedDevice;
            if (device.hasCapability("MediaControl.PlayState.Subscribe")) {
                CastManager.responseListener = this.playStateListener;
            }
        }

        // A selected play button means playing, and onClick reads this to choose between pause and
        // play, so the screen opens assuming the media is playing.
        ImageView playView = mBinding.ivVideoPlay;
        playView.setSelected(true);
        // Runs the one-time reset right away, so the labels and bar show values before the first
        // poll reply arrives.
        this.updatePosition(0L);
        ScreenTracker.trackScreen(this);
    }

    /**
     * Refreshes the cast icon and ad visibility each time the screen comes back to the front, for
     * example after CastToActivity or PremiumActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        int iconRes;
        ImageView castView;
        if (CastManager.instance.isConnected()) {
            castView = mBinding.ivCast;
            iconRes = R.drawable.ic_connect_succeeded;
        } else {
            castView = mBinding.ivCast;
            iconRes = R.drawable.ic_connect_failed;
        }

        castView.setImageResource(iconRes);
        ViewGroup adContainer = mBinding.adView;
        int visibility;
        // Only a non-pro user whose native ad has finished loading sees it. Every other case hides
        // it.
        if (!AppUtils.isProUser()) {
            ControllerNativeADView adView = mBinding.adView;
            if (adView.loaded) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
        } else {
            visibility = View.GONE;
        }

        adContainer.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        // The native ad is destroyed only when the load callback has marked the view as loaded and
        // an ad object is present.
        ControllerNativeADView adView = mBinding.adView;
        if (adView.loaded) {
            UnifiedNativeAd nativeAd = mBinding.adView.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }

        // The timer stops before pending callbacks are removed, so no tick can post a poll after
        // the queue is cleared. This drops queued position polls and the delayed seekTracking
        // reset so they don't run against a destroyed activity.
        this.stopPositionTimer();
        this.handler.removeCallbacksAndMessages(null);
        // A later screen may have set its own listener already; only this one's is dropped.
        if (CastManager.responseListener == this.playStateListener) {
            CastManager.responseListener = null;
        }
        super.onDestroy();
    }

    // Shows an interstitial on every other back press before finishing.
    public final void exitWithAd() {
        FinishCallback finishCallback = new FinishCallback() {
            @Override
            public void onFinish() {
                ControllerActivity.this.finish();
            }
        };
        // The counter is read from preferences, so it persists across launches, and it starts at
        // 1, so the first back press shows the ad. Example: a stored 1 is odd and requests the
        // interstitial, with finish handed to AdCloseListener; a stored 2 is even and finishes at
        // once.
        int clickTimes = PrefUtils.getInt(MyApp.appContext, "CLICK_BACK_CONTROLLER_TIMES", 1);
        if (clickTimes % 2 == 1) {
            AppUtils.showInterstitialAd(MyApp.appContext, AdConfig.controllerInterstitial, new AdCloseListener(finishCallback));
        } else {
            finishCallback.onFinish();
        }

        // Incremented on every call, whichever branch ran, which makes the ad alternate.
        PrefUtils.putInt(MyApp.appContext, "CLICK_BACK_CONTROLLER_TIMES", clickTimes + 1);
    }

    /**
     * Both the system back key and ivBack come here, so both follow the alternating-ad exit.
     */
    @Override
    public void onBackPressed() {
        exitWithAd();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.ivBack) {
            this.onBackPressed();
        } else {
            if (v == mBinding.ivCast) {
                Analytics.logEvent("device_cast");
                // The device picker is opened with a MEDIA_DATA extra that is present but null.
                Intent intent = new Intent(this, CastToActivity.class);
                intent.putExtra("MEDIA_DATA", (Serializable) null);
                startActivity(intent);
            } else {
                if (v == mBinding.ivVip) {
                    startActivity(new Intent(this, PremiumActivity.class));
                } else {
                    if (v == mBinding.ivStop) {
                        // Stopping asks for confirmation first; a negative answer leaves playback
                        // and the screen unchanged.
                        ConfirmDialog.show(this, new ConfirmDialog.ExitDialogListener() {
                            @Override
                            public void onResult(boolean isExit) {
                                if (isExit) {
                                    // Polling stops before the media is torn down, so no further
                                    // tick issues requests while the session closes.
                                    stopPositionTimer();
                                    ControllerActivity activity = ControllerActivity.this;
                                    MediaControl mediaControl = CastManager.mediaControl;
                                    if (mediaControl != null) {
                                        // Stop and close are sent with null listeners, so their
                                        // outcomes are not observed here.
                                        mediaControl.stop(null);
                                    }
                                    MediaPlayer.MediaLaunchObject launchObject = CastManager.launchObject;
                                    if (launchObject != null) {
                                        LaunchSession launchSession = launchObject.launchSession;
                                        if (launchSession != null) {
                                            launchSession.close(null);
                                        }
                                    }
                                    // After the session is closed its reference is cleared, and
                                    // mediaBean and mediaControl are cleared as well. As a result
                                    // the null checks in the buttons, seekTo and the poll ticks
                                    // turn them into no-ops from then on.
                                    MediaPlayer.MediaLaunchObject currentLaunchObject = CastManager.launchObject;
                                    if (currentLaunchObject != null) {
                                        currentLaunchObject.launchSession = null;
                                    }
                                    CastManager.mediaBean = null;
                                    CastManager.mediaControl = null;
                                    CastManager.instance.setPlayState(MediaControl.PlayStateStatus.Unknown);
                                    // The rating dialog appears only if the user has not rated,
                                    // the DISPLAY_RATE_AFTER_CAST flag is false, and the activity
                                    // is neither restricted nor finishing. In every other case the
                                    // screen leaves through exitWithAd.
                                    if (!AppUtils.hasRated(activity) && !PrefUtils.getBoolean(MyApp.appContext, "DISPLAY_RATE_AFTER_CAST", false) && !activity.isRestricted() && !activity.isFinishing()) {
                                        RatingDialog.show(activity, new RatingCallback(activity));
                                    } else {
                                        activity.exitWithAd();
                                    }
                                }
                            }
                        });
                    } else {
                        if (v == mBinding.ivVideoBack) {
                            SeekBar seekBar = mBinding.seekBar;
                            // Jumps back 15000 and clamps at 0. Example: progress 10000 gives
                            // -5000, so the seek goes to 0.
                            int target = seekBar.getProgress() - 15000;
                            this.seekTo(target < 0 ? 0L : target);
                        } else {
                            if (v == mBinding.ivVideoNext) {
                                SeekBar seekBar = mBinding.seekBar;
                                // Jumps forward 15000 and clamps at the bar's max. Example:
                                // progress 50000 with max 60000 gives 65000, so the seek goes to
                                // 60000.
                                int target = seekBar.getProgress() + 15000;
                                seekBar = mBinding.seekBar;
                                if (target > seekBar.getMax()) {
                                    seekBar = mBinding.seekBar;
                                    target = seekBar.getMax();
                                }

                                this.seekTo(target);
                            } else {
                                if (v == mBinding.ivVideoPlay) {
                                    ImageView playView = mBinding.ivVideoPlay;
                                    // The new state is stored and drawn before the command is
                                    // sent, so the button reacts at once. If the device reports an
                                    // error, responseListener redraws from whatever state is
                                    // stored by then.
                                    if (playView.isSelected()) {
                                        CastManager.instance.setPlayState(MediaControl.PlayStateStatus.Paused);
                                        this.updatePlayState();
                                        MediaControl mediaControl = CastManager.mediaControl;
                                        if (mediaControl != null) {
                                            mediaControl.pause(this.responseListener);
                                        }
                                    } else {
                                        CastManager.instance.setPlayState(MediaControl.PlayStateStatus.Playing);
                                        this.updatePlayState();
                                        MediaControl mediaControl = CastManager.mediaControl;
                                        if (mediaControl != null) {
                                            mediaControl.play(this.responseListener);
                                        }
                                    }
                                } else {
                                    // Only the two volume buttons get past this point; any other
                                    // view returns without action.
                                    boolean isUp;
                                    if (v == mBinding.ivVolDown) {
                                        isUp = false;
                                    } else {
                                        if (v != mBinding.ivVolUp) {
                                            return;
                                        }

                                        isUp = true;
                                    }

                                    this.adjustVolume(isUp);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Steps CastManager.volumeLevel by 0.01 and clamps it to the range 0 to 1, then sends it with
     * no listener. Example: 0.995 stepped up gives min(1.005, 1.0) = 1.0. Nothing happens when
     * volumeControl is null, and the level is tracked locally rather than read back from the
     * device.
     */
    public final void adjustVolume(boolean isUp) {
        VolumeControl volumeControl = CastManager.volumeControl;
        if (volumeControl != null) {
            float level;
            if (isUp) {
                level = Math.min(CastManager.volumeLevel + 0.01F, 1.0F);
            } else {
                level = Math.max(CastManager.volumeLevel - 0.01F, 0.0F);
            }

            CastManager.volumeLevel = level;
            volumeControl.setVolume(CastManager.volumeLevel, null);
        }

    }

    /**
     * Acts only when a device is connected and reports the position capability; otherwise it does
     * nothing and leaves any existing timer running. It cancels the previous timer, then schedules
     * ticks at a fixed 100 ms rate starting now. Each tick runs on the timer's thread and only
     * posts to the main handler. The posted work requests duration and then position, skipping
     * both while seekTracking is set or no media control exists.
     */
    public final void startPositionTimer() {
        if (CastManager.instance.isConnected()) {
            ConnectableDevice device = CastManager.connectedDevice;
            if (device.hasCapability("MediaControl.Position")) {
                this.stopPositionTimer();
                Date startDate = new Date();
                Timer timer = PrefUtils.createTimer("startTimer", false);
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (!seekTracking) {
                                    MediaControl mediaControl = CastManager.mediaControl;
                                    if (mediaControl != null) {
                                        mediaControl.getDuration(ControllerActivity.this.durationListener);
                                    }

                                    mediaControl = CastManager.mediaControl;
                                    if (mediaControl != null) {
                                        mediaControl.getPosition(ControllerActivity.this.positionListener);
                                    }
                                }

                            }
                        });
                    }
                }, startDate, 100L);
                this.positionTimer = timer;
            }
        }

    }

    public final void updatePlayState() {
        // States not listed here leave the controls untouched.
        switch (CastManager.instance.getPlayState()) {
            // Playing restarts position polling. startPositionTimer cancels any running timer
            // first, so repeated play events never leave more than one timer running.
            case Playing: {
                ImageView replayView = mBinding.ivVideoReplay;
                replayView.setVisibility(View.INVISIBLE);
                ImageView playView = mBinding.ivVideoPlay;
                playView.setSelected(true);
                this.startPositionTimer();
                break;
            }
            // Pausing only changes the button; the timer is left running, so position polling
            // continues while paused.
            case Paused: {
                ImageView playView = mBinding.ivVideoPlay;
                playView.setSelected(false);
                break;
            }
            // Finished hides play and shows replay. It also stops polling, which only the Playing
            // branch restarts, reached when replay sets the state to Playing.
            case Finished: {
                ImageView playView = mBinding.ivVideoPlay;
                playView.setSelected(false);
                playView = mBinding.ivVideoPlay;
                playView.setVisibility(View.INVISIBLE);
                ImageView replayView = mBinding.ivVideoReplay;
                replayView.setVisibility(View.VISIBLE);
                // Installed each time Finished is handled, replacing the previous listener. Replay
                // restores the play button to visible and selected, marks the state as Playing so
                // that updatePlayState restarts polling, and then sends play.
                mBinding.ivVideoReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        ImageView playButton = getBinding(ControllerActivity.this).ivVideoPlay;
                        playButton.setSelected(true);
                        playButton = getBinding(ControllerActivity.this).ivVideoPlay;
                        playButton.setVisibility(View.VISIBLE);
                        CastManager.instance.setPlayState(MediaControl.PlayStateStatus.Playing);
                        ControllerActivity.this.updatePlayState();
                        MediaControl mediaControl = CastManager.mediaControl;
                        if (mediaControl != null) {
                            mediaControl.play(ControllerActivity.this.responseListener);
                        }

                    }
                });
                this.stopPositionTimer();
                break;
            }
            default:
                break;
        }

    }

    /**
     * Cancels the current timer if one was ever created. The field is not cleared, so later calls
     * cancel the same timer again, which Timer treats as having no effect.
     */
    public final void stopPositionTimer() {
        if (this.positionTimer != null) {
            this.positionTimer.cancel();
        }

    }

    /**
     * Does nothing when no media control is set; a failed seek reaches responseListener, which
     * redraws the controls from the stored play state.
     */
    public final void seekTo(long position) {
        MediaControl mediaControl = CastManager.mediaControl;
        if (mediaControl != null) {
            mediaControl.seek(position, this.responseListener);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // The volume keys drive the cast volume and return true, so super.onKeyDown does not
            // also handle them. Other keys fall through.
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Each key-down event steps the volume, including the repeats Android delivers
                // while a key is held, so holding a key keeps stepping by 0.01.
                this.adjustVolume(true);
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                this.adjustVolume(false);
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Left empty, so the position label does not follow the thumb during a drag; only the seek on
     * release and later polls change it.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Drops the reset that an earlier release posted, so it cannot end this drag.
        this.handler.removeCallbacksAndMessages(null);
        // The timer keeps firing during the drag, but its posted work skips both requests while
        // this is true.
        this.seekTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The device is asked to seek only once, on release, to the thumb's final progress.
        this.seekTo(seekBar.getProgress());
        // Polling stays off for 500 ms after release. A new drag within that window removes this
        // pending reset, so an earlier release cannot end the later drag.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                seekTracking = false;
            }
        }, 500L);
    }

    /**
     * Opens the screen with no extras, because everything it shows comes from CastManager's shared
     * state.
     */
    public static final void launch(Context context) {
        context.startActivity(new Intent(context, ControllerActivity.class));
    }

}

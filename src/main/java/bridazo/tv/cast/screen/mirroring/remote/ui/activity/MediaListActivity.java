/*
 * Shows one kind of local media (video, audio or image sets), chosen by the MIME_TYPE intent
 * extra, as a list with a native ad, header buttons and a mini control bar for an ongoing cast
 * session. initData wires the ad and controls, shows the empty state, then starts a coroutine
 * whose MediaListDataLoader fills the list. Taps reach onItemClick: videos may sit behind an
 * interstitial, audio goes to casting, image sets open ImageListActivity, and the play action runs
 * the item on the phone through PlaybackController while a Timer redraws its row every 100 ms
 * until refreshList cancels it. On resume, if the cast session's media matches this list's type,
 * updatePlayControl fills the bar, subscribes to play state and starts a position poll through the
 * listener fields, all reading the static CastManager state. onDestroy releases the ad, clears
 * both handlers and drops this screen's play-state listener.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.adapter.RvMediaListAdapter;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.databinding.ActivityMediaListBinding;
import bridazo.tv.cast.screen.mirroring.remote.databinding.IncludePlayControlBinding;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.FinishCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PopupClickListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ControlClickListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.MediaNativeADView;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ImageSetBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaNativeAdLoadCallback;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaListDataLoader;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PlayVideoAction;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PlaybackController;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaListAdStateListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdUnit;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ActivityNavigator;

public final class MediaListActivity extends BaseActivity {

    /**
     * Assigned only in createContentView; every other method reads it without a null check, so it
     * must have run before them.
     */
    public ActivityMediaListBinding binding;
    /**
     * Read by refreshList and NotifyItemRunnable to redraw rows, so it must be set before either
     * runs.
     */
    public RvMediaListAdapter adapter;

    /**
     * Carries the delayed full-list redraws posted by refreshList; onDestroy clears its queue.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The running row-refresh Timer; a cancelled java.util.Timer cannot take new tasks, so
     * startPositionTimer builds a fresh one each time rather than reusing this one.
     */
    public Timer timer;

    /**
     * Replaced in initData from the intent; it picks the title, the empty-state art and the branch
     * taken in onItemClick.
     */
    public String mimeType = "video";
    /**
     * Action codes passed to onItemClick; code 0 is handled the same as actionItem.
     */
    public final int actionItem = 1;
    public final int actionPlay = 2;
    public final int actionMore = 3;

    /**
     * Last position and duration reported by the cast device's MediaControl; positionPoller keeps
     * asking only while position is below duration.
     */
    public long position;
    public long duration;
    public int lastIndex;

    /**
     * Handed to PlaybackController so that when phone playback ends the row timer is cancelled and
     * the list is redrawn.
     */
    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public final void onCompletion(MediaPlayer player) {
            refreshList();
        }
    };

    /**
     * The item is cast to ImageSetBean for "image_set" and to MediaBean in every other branch, so
     * its class must match mimeType and the action; a mismatch throws ClassCastException.
     */
    public static final void onItemClick(MediaListActivity activity, int position, int action, View view, Object item) {
        if (action == 0 || action == activity.actionItem) {
            switch (activity.mimeType) {
                case "video": {
                    MediaBean mediaBean = (MediaBean) item;
                    FinishCallback playAction = new PlayVideoAction(activity, mediaBean);
                    // Example of the counter: it starts at 1, so tap 1 is odd and shows the ad if
                    // loaded, storing 2; tap 2 is even and plays at once, storing 3. When no ad is
                    // loaded on an odd tap the method returns before storing, so the count stays
                    // odd and the next tap tries again.
                    int clickTimes = PrefUtils.getInt(MyApp.appContext, "CLICK_BACK_VIDEO_TIMES", 1);
                    // Every other video tap shows an interstitial first, when one is ready.
                    if (clickTimes % 2 == 1) {
                        if (!ActivityNavigator.getInstance().isLoaded(AdConfig.videoInterstitial)) {
                            playAction.onFinish();
                            return;
                        }
                        AppUtils.showInterstitialAd(MyApp.appContext, AdConfig.videoInterstitial, playAction);
                    } else {
                        playAction.onFinish();
                    }
                    PrefUtils.putInt(MyApp.appContext, "CLICK_BACK_VIDEO_TIMES", clickTimes + 1);
                    break;
                }
                case "audio":
                    activity.playOnCast((MediaBean) item);
                    break;
                // Unlike video and audio, an image set opens its own list screen instead of
                // playing.
                case "image_set": {
                    Analytics.logEvent("enter_picture_file");
                    ImageSetBean imageSetBean = (ImageSetBean) item;
                    Intent intent = new Intent(activity, ImageListActivity.class);
                    intent.putExtra("IMAGE_SET", imageSetBean);
                    activity.startActivity(intent);
                    break;
                }
            }
        } else if (action == activity.actionPlay) {
            MediaBean mediaBean = (MediaBean) item;
            if (PlaybackController.currentMedia != null) {
                MediaBean currentMedia = PlaybackController.currentMedia;
                // Tapping the item that is already playing stops it.
                if (Objects.equals(currentMedia.path, mediaBean.path)) {
                    PlaybackController.INSTANCE.switchTo(null, null);
                    activity.refreshList();
                    return;
                }
                PlaybackController.INSTANCE.switchTo(mediaBean, activity.completionListener);
            } else {
                PlaybackController.INSTANCE.start(mediaBean, activity.completionListener);
            }
            // Begins the 100 ms redraw of the row at this adapter position so its playing state
            // stays current.
            activity.startPositionTimer(position, mediaBean);
        } else if (action == activity.actionMore) {
            MediaBean mediaBean = (MediaBean) item;
            // Without an anchor view the popup cannot be placed, so a null view makes the more
            // action do nothing.
            if (view != null) {
                View popupView = activity.getLayoutInflater().inflate(R.layout.layout_pop_more, null);
                // Focusable true lets the popup take key input such as back.
                PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Display defaultDisplay = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                // Open the popup above the anchor when it is close to the bottom of the screen.
                if (point.y - location[1] < PrefUtils.dpToPx(activity, 150.0F)) {
                    window.showAsDropDown(view, -PrefUtils.dpToPx(activity, 140.0F), -PrefUtils.dpToPx(activity, 150.0F));
                } else {
                    window.showAsDropDown(view, -PrefUtils.dpToPx(activity, 140.0F), -PrefUtils.dpToPx(activity, 30.0F));
                }
                View playOnCastView = popupView.findViewById(R.id.v_play_on_cast);
                // Both rows get the same MediaBean and window; index 0 marks the phone row and 1
                // the cast row.
                popupView.findViewById(R.id.v_play_on_phone).setOnClickListener(new PopupClickListener(0, activity, mediaBean, window));
                playOnCastView.setOnClickListener(new PopupClickListener(1, activity, mediaBean, window));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_list;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public View createContentView() {
        View inflate = getLayoutInflater().inflate(getLayoutId(), null, false);
        // Starts as the ad view's ID, so when the ad view itself is absent all nested checks are
        // skipped and this ID is reported.
        int missingId = R.id.ad_view;
        MediaNativeADView adView = inflate.findViewById(missingId);
        if (adView != null) {
            Group emptyView = inflate.findViewById(R.id.empty_view);
            if (emptyView != null) {
                View includeMediaList = inflate.findViewById(R.id.include_media_list);
                if (includeMediaList != null) {
                    IncludePlayControlBinding.bind(includeMediaList);
                    ImageView ivBack = inflate.findViewById(R.id.iv_back);
                    if (ivBack != null) {
                        ImageView ivCast = inflate.findViewById(R.id.iv_cast);
                        if (ivCast != null) {
                            ImageView ivEmpty = inflate.findViewById(R.id.iv_empty);
                            if (ivEmpty != null) {
                                ImageView ivVip = inflate.findViewById(R.id.iv_vip);
                                if (ivVip != null) {
                                    RecyclerView rvMedia = inflate.findViewById(R.id.rv_media);
                                    if (rvMedia != null) {
                                        Space spaceToolBar = inflate.findViewById(R.id.space_tool_bar);
                                        if (spaceToolBar != null) {
                                            TextView tvNoDesc = inflate.findViewById(R.id.tv_no_desc);
                                            if (tvNoDesc != null) {
                                                TextView tvTitle = inflate.findViewById(R.id.tv_title);
                                                if (tvTitle != null) {
                                                    binding = ActivityMediaListBinding.bind(inflate);
                                                    return binding.getRoot();
                                                } else {
                                                    missingId = R.id.tv_title;
                                                }
                                            } else {
                                                missingId = R.id.tv_no_desc;
                                            }
                                        } else {
                                            missingId = R.id.space_tool_bar;
                                        }
                                    } else {
                                        missingId = R.id.rv_media;
                                    }
                                } else {
                                    missingId = R.id.iv_vip;
                                }
                            } else {
                                missingId = R.id.iv_empty;
                            }
                        } else {
                            missingId = R.id.iv_cast;
                        }
                    } else {
                        missingId = R.id.iv_back;
                    }
                } else {
                    missingId = R.id.include_media_list;
                }
            } else {
                missingId = R.id.empty_view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void initData() {
        String mimeType = getIntent().getStringExtra("MIME_TYPE");
        // Launching this screen without a MIME_TYPE extra throws NullPointerException here.
        Objects.requireNonNull(mimeType);
        this.mimeType = mimeType;

        // The ad view gets its activity, unit and listener before loadNativeAd starts; loaded
        // begins false, and onResume and onDestroy both read it.
        MediaNativeADView adView = binding.adView;
        AdUnit nativeAdUnit = AdConfig.mediaNative;
        MediaListAdStateListener loadCallback = new MediaListAdStateListener(this);
        adView.activity = this;
        adView.adUnit = nativeAdUnit;
        adView.listener = loadCallback;
        adView.loaded = false;
        AppUtils.loadNativeAd(this, nativeAdUnit, 1, new MediaNativeAdLoadCallback(adView));
        // Each header and control-bar view shares one listener class; the index tells the listener
        // which control was tapped.
        binding.ivBack.setOnClickListener(new ControlClickListener(0, this));
        binding.ivCast.setOnClickListener(new ControlClickListener(1, this));
        binding.ivVip.setOnClickListener(new ControlClickListener(2, this));

        binding.includeMediaList.ivTypePlayControl.setOnClickListener(new ControlClickListener(3, this));
        binding.includeMediaList.txNamePlayControl.setOnClickListener(new ControlClickListener(4, this));
        binding.includeMediaList.ivClosePlayControl.setOnClickListener(new ControlClickListener(5, this));
        binding.includeMediaList.ivPrevPlayControl.setOnClickListener(new ControlClickListener(6, this));
        binding.includeMediaList.ivNextPlayControl.setOnClickListener(new ControlClickListener(7, this));
        binding.includeMediaList.ivPlayOrPausePlayControl.setOnClickListener(new ControlClickListener(8, this));

        // The empty state is shown up front and the list hidden, so a type with no media needs no
        // further change.
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.rvMedia.setVisibility(View.GONE);

        String mimeTypeTitle = "";
        switch (mimeType) {
            case "video":
                mimeTypeTitle = getString(R.string.video);
                Glide.with(MyApp.appContext).load(R.drawable.media_no_video).into(binding.ivEmpty);
                binding.tvNoDesc.setText(getString(R.string.there_s_no_local_video));
                break;
            case "audio":
                Analytics.logEvent("enter_audio");
                mimeTypeTitle = getString(R.string.audio);
                Glide.with(MyApp.appContext).load(R.drawable.media_no_music).into(binding.ivEmpty);
                binding.tvNoDesc.setText(getString(R.string.there_s_no_local_audio));
                break;
            case "image_set":
                mimeTypeTitle = getString(R.string.photo);
                Glide.with(MyApp.appContext).load(R.drawable.media_no_photo).into(binding.ivEmpty);
                binding.tvNoDesc.setText(getString(R.string.there_s_no_local_photo));
                break;
        }
        binding.tvTitle.setText(mimeTypeTitle);

        // The load runs on the main dispatcher in GlobalScope, with MediaListDataLoader given this
        // activity so it can fill the list.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, c) -> new MediaListDataLoader(this).getData(c));
    }

    /**
     * When a device is connected the item is cast and ControllerActivity opens on success, while
     * an error leaves this screen unchanged; otherwise CastToActivity opens with the item as
     * MEDIA_DATA.
     */
    public final void playOnCast(MediaBean mediaBean) {
        if (CastManager.INSTANCE.isConnected()) {
            CastManager.INSTANCE.castTo(this, mediaBean, new com.connectsdk.service.capability.MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject mediaLaunchObject) {
                    ControllerActivity.launch(MediaListActivity.this);
                }

                @Override
                public void onError(ServiceCommandError serviceCommandError) {
                }
            });
            return;
        }
        Intent intent = new Intent(this, CastToActivity.class);
        intent.putExtra("MEDIA_DATA", mediaBean);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The native ad is destroyed only when it reached the loaded state.
        if (binding.adView.loaded) {
            UnifiedNativeAd unifiedNativeAd = binding.adView.nativeAd;
            if (unifiedNativeAd != null) {
                unifiedNativeAd.destroy();
            }
        }
        refreshList();
        mainHandler.removeCallbacksAndMessages(null);
        // The position poll and play-state updates stop with the screen.
        positionHandler.removeCallbacksAndMessages(null);
        // Compared by identity, so a listener that another screen has since registered stays in
        // place.
        if (CastManager.responseListener == playStateListener) {
            CastManager.responseListener = null;
        }
    }

    @Override
    public void onResume() {
        int visibility;
        super.onResume();
        // The cast icon reflects the connection state each time the screen returns.
        if (CastManager.INSTANCE.isConnected()) {
            binding.ivCast.setImageResource(R.drawable.ic_connect_succeeded);
        } else {
            binding.ivCast.setImageResource(R.drawable.ic_connect_failed);
        }

        ViewGroup viewGroup = binding.adView;
        boolean isUserPro = AppUtils.isProUser();
        // The ad shows only for users who are not pro and only after it has loaded; in every other
        // case it is hidden.
        if (!isUserPro && binding.adView.loaded) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        viewGroup.setVisibility(visibility);

        // The bar is hidden first and shown only when a session with media exists and its type
        // matches this list. Example: a cast item of type "video/mp4" becomes "VIDEO/MP4",
        // contains "VIDEO", and shows the bar on the video list but not on the audio list.
        binding.includeMediaList.getRoot().setVisibility(View.GONE);
        if (CastManager.INSTANCE.isConnected() && CastManager.mediaControl != null && CastManager.launchObject != null) {
            if (CastManager.launchObject.launchSession != null) {
                if (CastManager.mediaBean != null) {
                    MediaBean mediaBean = CastManager.mediaBean;
                    String typeUpperCase = null;
                    if (mediaBean != null) {
                        String type = mediaBean.mimeType;
                        if (type != null) {
                            typeUpperCase = type.toUpperCase(Locale.ROOT);
                        }
                    }
                    // Throws NullPointerException when the cast item has no MIME type.
                    Objects.requireNonNull(typeUpperCase);
                    if (StringsKt.contains(typeUpperCase, "VIDEO", false) && Objects.equals(mimeType, "video")) {
                        updatePlayControl();
                        binding.includeMediaList.getRoot().setVisibility(View.VISIBLE);
                    } else if (StringsKt.contains(typeUpperCase, "AUDIO", false) && Objects.equals(mimeType, "audio")) {
                        updatePlayControl();
                        binding.includeMediaList.getRoot().setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Needs a connection, a launch session and a current cast item, else it does nothing. It fills
     * the title, type icon and play button, then registers for play-state pushes, asks for the
     * duration and asks for the position, each only when the device reports that capability; it
     * reads CastManager.connectedDevice without a null check.
     */
    public final void updatePlayControl() {
        if (CastManager.INSTANCE.isConnected()) {
            com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject launchObject = CastManager.launchObject;
            if ((launchObject != null ? launchObject.launchSession : null) != null) {
                if (CastManager.mediaBean == null) {
                    return;
                }
                MediaBean currentMedia = CastManager.mediaBean;
                binding.includeMediaList.txNamePlayControl.setText(currentMedia != null ? currentMedia.title : null);
                MediaBean mediaBean = CastManager.mediaBean;
                String typeUpperCase = null;
                if (mediaBean != null) {
                    String type = mediaBean.mimeType;
                    if (type != null) {
                        typeUpperCase = type.toUpperCase(Locale.ROOT);
                    }
                }
                AppCompatImageView typeIcon;
                // A type that matches neither VIDEO nor AUDIO leaves the icon as it was.
                if (typeUpperCase != null && StringsKt.contains(typeUpperCase, "VIDEO", false)) {
                    typeIcon = binding.includeMediaList.ivTypePlayControl;
                    typeIcon.setImageResource(R.drawable.ic_play_video);
                } else if (typeUpperCase != null && StringsKt.contains(typeUpperCase, "AUDIO", false)) {
                    typeIcon = binding.includeMediaList.ivTypePlayControl;
                    typeIcon.setImageResource(R.drawable.ic_play_audio);
                }
                // The button is selected exactly when the stored state is Playing.
                binding.includeMediaList.ivPlayOrPausePlayControl.setSelected(CastManager.INSTANCE.getPlayState() == MediaControl.PlayStateStatus.Playing);
                if (CastManager.connectedDevice.hasCapability("MediaControl.PlayState.Subscribe")) {
                    // Once stored, play-state pushes arrive at playStateListener, which updates
                    // the stored state and this button.
                    CastManager.responseListener = playStateListener;
                }
                if (CastManager.connectedDevice.hasCapability("MediaControl.Duration")) {
                    MediaControl mediaControl = CastManager.mediaControl;
                    if (mediaControl != null) {
                        mediaControl.getDuration(durationListener);
                    }
                }
                if (CastManager.connectedDevice.hasCapability("MediaControl.Position")) {
                    MediaControl mediaControl = CastManager.mediaControl;
                    if (mediaControl != null) {
                        // A successful reply here starts the position poll loop through
                        // positionListener and positionPoller.
                        mediaControl.getPosition(positionListener);
                    }
                }
            }
        }
    }

    /**
     * Calls refreshList first so any previous timer is cancelled before the new one starts, and
     * logs the "audio_phone" event on each start.
     */
    public final void startPositionTimer(int position, MediaBean mediaBean) {
        refreshList();
        Analytics.logEvent("audio_phone");
        Date time = new Date();
        Timer newTimer = PrefUtils.createTimer("startTimer", false);
        // Refreshes the playing item every 100 ms.
        newTimer.scheduleAtFixedRate(new RefreshTask(this, position, mediaBean), time, 100L);
        timer = newTimer;
    }

    /**
     * Cancels the row timer, then redraws the whole list 150 ms later on the main thread.
     */
    public final void refreshList() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                adapter.notifyDataSetChanged();
            }
        }, 150);
    }

    /**
     * Called from playStateListener and from responseListener's error path, so in both cases the
     * button follows CastManager's stored state.
     */
    public static final void updatePlayState(MediaListActivity activity) {
        ImageView playButton;
        // Playing selects the button, Paused and Finished clear it, and others leave it as is.
        switch (CastManager.INSTANCE.getPlayState()) {
            case Playing:
                playButton = activity.binding.includeMediaList.ivPlayOrPausePlayControl;
                playButton.setSelected(true);
                return;
            case Paused:
            case Finished:
                playButton = activity.binding.includeMediaList.ivPlayOrPausePlayControl;
                playButton.setSelected(false);
                return;
            default:
        }
    }

    /**
     * Static entry point that only forwards to playOnCast.
     */
    public static final void castMedia(MediaListActivity activity, MediaBean mediaBean) {
        activity.playOnCast(mediaBean);
    }

    /**
     * Static accessor for the binding field.
     */
    public static final ActivityMediaListBinding getBinding(MediaListActivity activity) {
        return activity.binding;
    }

    /**
     * Without a MediaControl the seek is dropped; otherwise its result goes to responseListener,
     * whose error path resyncs the play button.
     */
    public final void seekTo(long millis) {
        MediaControl mediaControl = CastManager.mediaControl;
        if (mediaControl != null) {
            mediaControl.seek(millis, this.responseListener);
        }
    }

    /**
     * A null state keeps the previously stored one, but the button is refreshed either way.
     */
    public MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {
        @Override
        public void onSuccess(MediaControl.PlayStateStatus state) {
            if (state != null) {
                CastManager.INSTANCE.setPlayState(state);
            }
            updatePlayState(MediaListActivity.this);
        }

        @Override
        public void onError(ServiceCommandError error) {
        }
    };

    /**
     * Asks again only while position is below duration. Example: at 10000 of 60000 it asks again,
     * at 60000 it stops; while duration is still 0 the check fails at once and no request is sent.
     */
    public final Runnable positionPoller = new Runnable() {
        @Override
        public final void run() {
            if (position < duration) {
                MediaControl mediaControl = CastManager.mediaControl;
                if (mediaControl != null) {
                    mediaControl.getPosition(positionListener);
                }
            }
        }
    };

    /**
     * Each success stores the position and schedules positionPoller 500 ms later, which keeps the
     * loop going; a null value or an error schedules nothing, which ends it.
     */
    public final MediaControl.PositionListener positionListener = new MediaControl.PositionListener() {
        @Override
        public void onSuccess(Long l) {
            if (l != null) {
                position = l;
                positionHandler.postDelayed(positionPoller, 500);
            }
        }

        @Override
        public void onError(ServiceCommandError error) {
            String message = "PositionListener:onError  " + error;
        }
    };

    /**
     * Null or 0 replies are ignored, so the last real duration is kept.
     */
    public final MediaControl.DurationListener durationListener = new MediaControl.DurationListener() {
        @Override
        public void onSuccess(Long l) {
            String message = "PositionListener:onSuccess " + l;
            if (l != null && l != 0) {
                duration = l;
            }
        }

        @Override
        public void onError(ServiceCommandError error) {
            String message = "PositionListener:onError  " + error;
        }
    };

    /**
     * Successes change nothing; errors re-read the stored play state so the play button matches it
     * again.
     */
    public final ResponseListener<Object> responseListener = new ResponseListener<Object>() {
        @Override
        public void onSuccess(Object object) {
            String message = "ResponseListener:onSuccess  " + object;
        }

        @Override
        public void onError(ServiceCommandError serviceCommandError) {
            String message = "ResponseListener:onError  " + serviceCommandError;
            updatePlayState(MediaListActivity.this);
        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this activity;
     * onDestroy clears it, which ends any pending poll.
     */
    public final Handler positionHandler = new Handler();

}

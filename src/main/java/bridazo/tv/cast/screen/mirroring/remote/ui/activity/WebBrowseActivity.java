/*
 * Shows web pages in an embedded AgentWeb browser, starting from the URL in the "current_url"
 * extra, and lets the user cast video links found on YouTube watch pages. When link parsing is
 * enabled in PrefUtils, the web client starts a ResolutionLoader lookup for each new watch page.
 * The results fill videoLinks, and the lookup animates and enables the Lottie cast button. Tapping
 * that button shows a popup list of the links. Picking one casts through CastManager when it is
 * connected, or otherwise opens CastToActivity. lastYoutubeUrl is the shared marker of which page
 * was already looked up. Page starts, back steps and reloads call resetCastAnimation so the button
 * is disabled until a new lookup succeeds.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.LollipopFixedWebView;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.adapter.VideoLinkRvAdapter;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.LoadingIndicator;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ParseResult;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.WatchPageParser;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.VideoResolution;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.YouTubeLaunchListener;

public class WebBrowseActivity extends BaseActivity {

    @BindView(R.id.iv_cast_web)
    public ImageView ivCast;
    @BindView(R.id.ll_web_view_root)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout mLlWebViewRoot;
    @BindView(R.id.la_cast)
    @SuppressLint("NonConstantResourceId")
    public LottieAnimationView mLaCast;
    @BindView(R.id.iv_web_back)
    public ImageView mIvWebBack;
    @BindView(R.id.v_bg)
    public View mVBg;

    /**
     * URL of the page whose links were last requested. While it is empty, the next resource load
     * starts a lookup for whatever page is showing.
     */
    public String lastYoutubeUrl = "";
    public AgentWeb agentWeb;
    public PopupWindow popupWindow;
    public VideoLinkRvAdapter adapter;
    /**
     * Final and shared by reference with the popup adapter, so positions in the popup map straight
     * to indices here in onVideoItemClick.
     */
    public final List<VideoResolution> videoLinks = new ArrayList<>();
    /**
     * Stays null when there is no intent, or when the extra is absent, and is then passed to go()
     * as is.
     */
    public String currentUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browse;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            currentUrl = getIntent().getStringExtra("current_url");
        }
        // The cast button starts disabled and only becomes tappable once a lookup returns links.
        resetCastAnimation();
        Analytics.logEvent("enter_youtube");
        PrefUtils.setBrowseVisited(this, true);
        LoadingIndicator indicator = new LoadingIndicator(this);
        // The browser fills mLlWebViewRoot and shows the custom loading indicator. It swaps in
        // browse_error_page when the main frame fails, and go() loads currentUrl once the instance
        // is ready.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlWebViewRoot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .setCustomIndicator(indicator)
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .interceptUnkownUrl()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.browse_error_page,R.id.iv_error_network)
                .setWebChromeClient(new WebChromeClient(){
                    @Override
                    public void onProgressChanged(WebView webView, int progress) {
                        super.onProgressChanged(webView, progress);
                        // Ticks of the page whose links were already looked up leave the button
                        // as the lookup set it.
                        if (!TextUtils.equals(webView.getUrl(), lastYoutubeUrl)) {
                            resetCastAnimation();
                        }
                    }

                    @Override
                    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    }
                })
                .setWebView(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? new LollipopFixedWebView(activityContext) : null)
                .createAgentWeb()
                .ready()
                .go(currentUrl);
    }

    /**
     * Rewinds the Lottie animation to frame 0, stops it and disables the button, so no list can be
     * opened until a lookup refills it. The empty branch of onExtractionComplete repeats these
     * same three steps.
     */
    public final void resetCastAnimation(){
        mLaCast.setProgress(0);
        mLaCast.cancelAnimation();
        mLaCast.setEnabled(false);
    }
    /**
     * An instance field initializer, so it is set when the activity is constructed and is already
     * non-null when initData hands it to AgentWeb.
     */
    public final WebViewClient webViewClient = new WebViewClient(){

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
            // Look up the stream links once for each newly opened YouTube watch page
            if(PrefUtils.isLinkParseEnabled(WebBrowseActivity.this)){
                // Example: lastYoutubeUrl is ".../watch?v=A" and the page is now ".../watch?v=B".
                // The URLs differ and the new one contains the watch marker, so B is stored and
                // looked up. Later resource loads of B match and start nothing.
                if(TextUtils.isEmpty(lastYoutubeUrl)||(!lastYoutubeUrl.equals(webView.getUrl())
                        &&webView.getUrl().contains("youtube.com/watch?v"))){
                    lastYoutubeUrl = webView.getUrl();
                    new ResolutionLoader(WebBrowseActivity.this).parse(lastYoutubeUrl);
                }else if(!webView.getUrl().contains("youtube.com/watch?v") &&mLaCast.getProgress()!=0){
                    resetCastAnimation();
                }
            }else{
                // Clearing the marker means the first load after parsing is turned back on starts
                // a lookup.
                lastYoutubeUrl = "";
                resetCastAnimation();
            }
            // Recomputed on each resource load: the back arrow is fully opaque and enabled with
            // history, and dimmed to 0.2 alpha and disabled without it.
            mIvWebBack.setAlpha(agentWeb.getWebCreator().getWebView().canGoBack() ? 1.0f : 0.2f);
            mIvWebBack.setEnabled(agentWeb.getWebCreator().getWebView().canGoBack());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every page start disables the button, even for the page already looked up.
            resetCastAnimation();
        }
    };

    /**
     * Builds a MediaBean from the tapped entry, using its url as both url and path. An extension
     * of "mp4" gives the MIME type "video/mp4". Duration is set to 0. popupWindow is non-null here
     * because this listener is only set where the popup is created.
     */
    public void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        MediaBean mediaBean = new MediaBean();
        mediaBean.setUrl(this.videoLinks.get(position).url);
        mediaBean.setPath(videoLinks.get(position).url);
        mediaBean.setMimeType("video/"+videoLinks.get(position).format.extension);
        mediaBean.duration = 0L;
        // With a live cast connection the media is sent at once; otherwise it travels to
        // CastToActivity in the "MEDIA_DATA" extra.
        if(CastManager.instance.isConnected()){
            CastManager.instance.castTo(this, mediaBean, new YouTubeLaunchListener(this));
        }else{
            Intent intent = new Intent(this, CastToActivity.class);
            intent.putExtra("MEDIA_DATA", mediaBean);
            startActivity(intent);
        }
        popupWindow.dismiss();
    }

    @OnClick({R.id.la_cast, R.id.iv_web_refresh, R.id.iv_back, R.id.iv_web_back, R.id.iv_cast_web})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Receives clicks from every view wired up in WebBrowseActivity_ViewBinding and dispatches
        // them by view id.
        switch (view.getId()) {
            case R.id.iv_cast_web:
                navigateTo(CastToActivity.class);
                return;
            case R.id.iv_back:
                finish();
                return;
            case R.id.iv_web_refresh:
                resetCastAnimation();
                // Cleared so the reloaded page's links are looked up again.
                lastYoutubeUrl = "";
                agentWeb.getUrlLoader().reload();
                return;
            case R.id.la_cast:
                // Non-pro users are sent to PremiumActivity and never see the link list.
                if(!AppUtils.isProUser()) {
                    navigateTo(PremiumActivity.class);
                    return;
                }
                // The popup and adapter are created on the first tap and reused. The adapter is
                // built on videoLinks itself, and later taps hand the current list to setList.
                if (popupWindow == null) {
                    @SuppressLint("InflateParams") View contentView = getLayoutInflater().inflate(R.layout.pop_video_resolution, null);
                    // The popup is focusable, so it takes key input while it is shown.
                    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    RecyclerView rvResolution = contentView.findViewById(R.id.video_resolution_rv);
                    adapter = new VideoLinkRvAdapter(videoLinks);
                    rvResolution.setLayoutManager(new LinearLayoutManager(activityContext));
                    rvResolution.setAdapter(adapter);
                    adapter.setOnItemClickListener(this::onVideoItemClick);
                } else {
                    adapter.setList(videoLinks);
                }
                // The y offset is 254 dp turned into pixels and negated, so the popup is drawn
                // higher than directly below the anchor.
                popupWindow.showAsDropDown(view, 0, -PrefUtils.dpToPx(MyApp.appContext, 254f));
                return;
            case R.id.iv_web_back:
                resetCastAnimation();
                // After goBack the arrow's alpha and enabled state are refreshed the same way as
                // in onLoadResource.
                if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.getWebCreator().getWebView().goBack();
                    mIvWebBack.setAlpha(agentWeb.getWebCreator().getWebView().canGoBack() ? 1.0f : 0.2f);
                    mIvWebBack.setEnabled(agentWeb.getWebCreator().getWebView().canGoBack());
                }
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        // agentWeb stays null until initData builds it, hence the check. The WebView is destroyed
        // before super.onDestroy.
        if (agentWeb != null) agentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key first steps back through web history. Only when there is no history left
        // does it reach the default activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                agentWeb.getWebCreator().getWebView().goBack();
                resetCastAnimation();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onPause() {
        // Both agentWeb and its WebView are checked before the WebView is paused.
        if (agentWeb != null && agentWeb.getWebCreator().getWebView()!=null) {
            agentWeb.getWebCreator().getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null && agentWeb.getWebCreator().getWebView()!=null) {
            agentWeb.getWebCreator().getWebView().onResume();
        }
        // Refreshed on each resume so the icon shows whether CastManager is connected now, since
        // that can change while the activity is hidden.
        ivCast.setImageResource(CastManager.instance.isConnected()? R.drawable.ic_connect_succeeded: R.drawable.ic_connect_failed);
        super.onResume();
    }

    /**
     * The WatchPageParser subclass started by onLoadResource, whose results arrive in
     * onExtractionComplete. It holds the activity only through a WeakReference and stops early
     * once that reference is cleared.
     */
    public static class ResolutionLoader extends WatchPageParser {

        public final WeakReference<WebBrowseActivity> activityRef;

        @Override
        public void onExtractionComplete(SparseArray<VideoResolution> resolutions, ParseResult result) {
            // A null result leaves the button and videoLinks untouched.
            if(resolutions==null)return;
            if (activityRef.get() == null) return;
            // A non-empty map replaces videoLinks and starts the animation. The button is enabled
            // even if every entry is skipped and the list ends up empty.
            if (resolutions.size() > 0) {
                activityRef.get().videoLinks.clear();
                activityRef.get().mLaCast.playAnimation();
                // Skip entries whose format is marked with -1
                for (int i = 0; i < resolutions.size(); i++) {
                    // SparseArray.valueAt walks entries in ascending key order, so the popup lists
                    // links in that order.
                    if(!resolutions.valueAt(i).format.toString().contains("-1"))
                        activityRef.get().videoLinks.add(resolutions.valueAt(i));
                }
                activityRef.get().mLaCast.setEnabled(true);
            } else{
                // An empty map resets the button the same way resetCastAnimation does, reaching it
                // through the weak reference.
                activityRef.get().mLaCast.setProgress(0);
                activityRef.get().mLaCast.cancelAnimation();
                activityRef.get().mLaCast.setEnabled(false);
            }
        }

        public ResolutionLoader(@NonNull WebBrowseActivity activity) {
            super(activity);
            this.activityRef = new WeakReference<>(activity);
        }
    }
}

/*
 * Runs an in-app browser with two views of one screen: a search view with a query box, quick-site
 * buttons and collected bookmarks, and a page view around one AgentWeb built on the first load.
 * Each page start saves a visit, clears the videos found so far and disables the cast button. Each
 * loaded resource is then checked on a pool thread, and video events for the current page,
 * received on the main thread, enable the button again. The history and bookmark screens can
 * return an address that onActivityResult loads.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.connectsdk.etc.helper.ThreadPoolHelper;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.LollipopFixedWebView;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.adapter.RvWebHistoryAdapter;
import bridazo.tv.cast.screen.mirroring.remote.bean.BookMarkBean;
import bridazo.tv.cast.screen.mirroring.remote.bean.WebsiteBean;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AddVideoUrlEvent;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CustomEditText;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.LoadingIndicator;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.VideoUrlChecker;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.YoutubeStreamCallback;

/**
 * The general browser: a search view (search box, quick sites, collected bookmarks) and a page
 * view that keeps each visited page in history, bookmarks the page and casts the videos it loads.
 */
public class WebHistoryActivity extends BaseActivity {
    /** Set by the home screen before it opens this one. */
    public static int openFrom;

    /**
     * These views are assigned by ButterKnife from the layout ids, not by code in this class.
     */
    @BindView(R.id.rv_bookmark)
    public RecyclerView rvBookmarks;
    @BindView(R.id.cl_top)
    public ConstraintLayout clTop;
    @BindView(R.id.cl_search)
    public ConstraintLayout clSearch;
    @BindView(R.id.cl_center)
    public ConstraintLayout mClBookmarks;
    @BindView(R.id.ll_web_view_root)
    public LinearLayout mLlWebViewRoot;
    @BindView(R.id.la_cast)
    public LottieAnimationView mLaCast;
    @BindView(R.id.iv_web_back)
    public ImageView mIvWebBack;
    @BindView(R.id.iv_connect)
    public ImageView mIvConnect;
    @BindView(R.id.iv_web_collect)
    public ImageView mWebCollect;
    @BindView(R.id.iv_refresh)
    public ImageView mIvRefresh;
    @BindView(R.id.search_gray)
    public CustomEditText mSearchGray;
    @BindView(R.id.et_search)
    public CustomEditText mEtSearch;

    /**
     * Null until the first load builds it; tv_cancel, the back key and the lifecycle methods check
     * for null before using it.
     */
    public AgentWeb agentWeb;
    /**
     * Set by load and again by onPageStarted, so after a redirect it holds the address the web
     * view reports. onVideoFound, toggleCollect and search_gray all read it.
     */
    public String currentUrl = "";
    /**
     * Makes stream parsing start once per watch page, even though onLoadResource fires for every
     * resource of that page.
     */
    public String lastYoutubeUrl = "";
    /** The videos found in the current page, in the order they came. */
    public final List<AddVideoUrlEvent> videos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_history;
    }

    @Override
    public void initData() {
        rvBookmarks.setLayoutManager(new LinearLayoutManager(this));
        // Returning true for every action consumes it, so the keyboard's default action does not
        // run.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            search(mEtSearch.getText().toString().trim());
            return true;
        });
        resetCast();
        String url = getIntent().getStringExtra("current_url");
        if (TextUtils.isEmpty(url)) {
            showSearch();
        } else {
            load(url);
        }
    }

    public void showSearch() {
        clSearch.setVisibility(View.VISIBLE);
        mClBookmarks.setVisibility(View.VISIBLE);
        clTop.setVisibility(View.GONE);
        mLlWebViewRoot.setVisibility(View.GONE);
        fillBookmarks();
    }

    public void fillBookmarks() {
        // A fresh adapter is built from the stored bookmarks on each call, so changes made on
        // other screens appear once onActivityResult calls this again.
        RvWebHistoryAdapter adapter = new RvWebHistoryAdapter(AppUtils.getCollectedBookmarks());
        adapter.setOnItemClickListener((a, v, position) -> load(adapter.getItem(position).getAddress()));
        rvBookmarks.setAdapter(adapter);
    }

    public static boolean isCollected(String url) {
        // Matches by exact text, so an http form and an https form of one page count as different
        // addresses.
        for (BookMarkBean bean : AppUtils.getCollectedBookmarks()) {
            if (TextUtils.equals(bean.getAddress(), url)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the page view on the address, building the web view the first time. */
    public void load(String url) {
        // The builder runs only once; later loads reuse this web view, so its clients, settings
        // and error page stay as set here.
        if (agentWeb == null) {
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mLlWebViewRoot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    .setCustomIndicator(new LoadingIndicator(this))
                    .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                    .interceptUnkownUrl()
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setWebViewClient(webViewClient)
                    .setMainFrameErrorView(R.layout.browse_error_page, R.id.iv_error_network)
                    .setWebChromeClient(new WebChromeClient())
                    .setWebView(new LollipopFixedWebView(activityContext))
                    .createAgentWeb()
                    .ready();
        }
        currentUrl = url;
        agentWeb.getUrlLoader().loadUrl(url);
        showPage();
        mSearchGray.setText(url);
        mWebCollect.setSelected(isCollected(url));
    }

    public void showPage() {
        clSearch.setVisibility(View.GONE);
        mClBookmarks.setVisibility(View.GONE);
        clTop.setVisibility(View.VISIBLE);
        mLlWebViewRoot.setVisibility(View.VISIBLE);
    }

    /** A web address is opened (as http when it names no scheme); other text is searched for. */
    public void search(String text) {
        if (text.isEmpty()) {
            return;
        }
        if (Patterns.WEB_URL.matcher(text).matches()) {
            load(text.contains("://") ? text : "http://" + text);
            return;
        }
        try {
            // Other text becomes an encoded search query, so the words cast tv become cast+tv. The
            // catch cannot run, since every Java platform must support UTF-8.
            load("https://www.google.com/search?q=" + URLEncoder.encode(text, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void resetCast() {
        // Rewinds the animation to its first frame before stopping it, then disables the button,
        // so castVideo cannot be triggered until onVideoFound enables it.
        mLaCast.setProgress(0);
        mLaCast.cancelAnimation();
        mLaCast.setEnabled(false);
    }

    private void updateWebBack() {
        // agentWeb must already exist here. When there is no history, the button is dimmed to 0.2
        // alpha and disabled.
        boolean canGoBack = agentWeb.getWebCreator().getWebView().canGoBack();
        mIvWebBack.setAlpha(canGoBack ? 1.0f : 0.2f);
        mIvWebBack.setEnabled(canGoBack);
    }

    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start, reloads included, saves a new WebsiteBean row with the current
            // time. It also drops the previous page's videos, so castVideo never sends one from a
            // page already left.
            super.onPageStarted(view, url, favicon);
            currentUrl = url;
            videos.clear();
            resetCast();
            WebsiteBean visit = new WebsiteBean();
            visit.setAddress(url);
            visit.setTime(System.currentTimeMillis());
            // Copies the bookmark state at this moment; toggling the bookmark later leaves rows
            // already saved unchanged.
            visit.setCollect(isCollected(url));
            visit.save();
            mSearchGray.setText(url);
            mWebCollect.setSelected(visit.isCollect());
        }

        /** Each resource is checked for a video off the main thread; a watch page for its streams. */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Address and title are read now on the main thread, because the check runs later on a
            // pool thread, by which time currentUrl may have moved on.
            String page = currentUrl;
            String title = view.getTitle() == null ? "" : view.getTitle();
            ThreadPoolHelper.generateExecutor().execute(() -> new VideoUrlChecker(url, page, title).check());
            if (page.contains("youtube.com/watch?v") && !page.equals(lastYoutubeUrl)) {
                lastYoutubeUrl = page;
                new YoutubeStreamCallback(page, WebHistoryActivity.this, getApplicationContext()).parse(page);
            }
            updateWebBack();
        }
    };

    /** A video of the current page is kept once and enables the cast button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFound(AddVideoUrlEvent event) {
        // Only the main thread touches videos, here and in onPageStarted. Events for any address
        // other than currentUrl, such as late checks from a page left behind, are dropped, and
        // duplicates are judged by AddVideoUrlEvent's equals.
        if (!event.webUrl.equals(currentUrl) || videos.contains(event)) {
            return;
        }
        videos.add(event);
        mLaCast.setEnabled(true);
        mLaCast.playAnimation();
    }

    /** Casts the first video found: at once with a TV connected, else through the TV list. */
    public void castVideo() {
        // The pro check comes first, so a user without it reaches PremiumActivity even when no
        // video has been found.
        if (!AppUtils.isProUser()) {
            navigateTo(PremiumActivity.class);
            return;
        }
        if (videos.isEmpty()) {
            return;
        }
        AddVideoUrlEvent video = videos.get(0);
        MediaBean mediaBean = new MediaBean();
        mediaBean.setUrl(video.resourceUrl);
        mediaBean.setPath(video.resourceUrl);
        mediaBean.setMimeType(video.mimeType);
        mediaBean.title = video.title == null ? "" : video.title;
        // When connected, castTo sends the first video at once; otherwise the MediaBean goes as
        // the MEDIA_DATA extra to CastToActivity so a TV can be chosen.
        if (CastManager.instance.isConnected()) {
            CastManager.instance.castTo(this, mediaBean, null);
        } else {
            startActivity(new Intent(this, CastToActivity.class).putExtra("MEDIA_DATA", mediaBean));
        }
    }

    public void toggleCollect() {
        // Removing deletes no row: every BookMarkBean with this address gets collect set to 0,
        // while adding inserts a new row.
        if (isCollected(currentUrl)) {
            ContentValues values = new ContentValues();
            values.put("collect", "0");
            LitePal.updateAll(BookMarkBean.class, values, "address = ?", currentUrl);
        } else {
            BookMarkBean bean = new BookMarkBean();
            bean.setAddress(currentUrl);
            bean.setCollect(true);
            bean.save();
        }
        // The icon is set from a fresh isCollected check rather than flipped, so it follows what
        // the store reports.
        mWebCollect.setSelected(isCollected(currentUrl));
    }

    public void showMenu(View anchor) {
        @SuppressLint("InflateParams") View content = getLayoutInflater().inflate(R.layout.pop_history_bookmarks, null);
        // The popup is focusable, so a touch outside it or the back key dismisses it. Request
        // codes 1 and 2 are not told apart in onActivityResult.
        PopupWindow menu = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.tv_history).setOnClickListener(v -> {
            menu.dismiss();
            startActivityForResult(new Intent(this, HistoryActivity.class), 1);
        });
        content.findViewById(R.id.tv_bookmarks).setOnClickListener(v -> {
            menu.dismiss();
            startActivityForResult(new Intent(this, BookmarkActivity.class), 2);
        });
        menu.showAsDropDown(anchor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String url = data == null ? null : data.getStringExtra("current_url");
        // Loads an address only on RESULT_OK with a non-empty address, but rebuilds the bookmark
        // list on every return, cancelled ones included.
        if (resultCode == RESULT_OK && !TextUtils.isEmpty(url)) {
            load(url);
        }
        fillBookmarks();
    }

    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                // When a web view has been built, cancel returns to its page; when none exists
                // there is no page to return to, so the activity closes.
                if (agentWeb != null) {
                    showPage();
                } else {
                    finish();
                }
                break;
            case R.id.search_gray:
                // Reopens the search view prefilled with the current address so it can be edited.
                showSearch();
                mEtSearch.setText(currentUrl);
                break;
            case R.id.iv_refresh:
                agentWeb.getUrlLoader().reload();
                break;
            case R.id.iv_web_back:
                if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.getWebCreator().getWebView().goBack();
                    updateWebBack();
                }
                break;
            case R.id.iv_web_collect:
                toggleCollect();
                break;
            case R.id.iv_connect:
                navigateTo(CastToActivity.class);
                break;
            case R.id.la_cast:
                castVideo();
                break;
            case R.id.cast_menu:
                showMenu(view);
                break;
            // The icon id and the label id of each quick site load the same address.
            case R.id.iv_youtube:
            case R.id.tv_youtube:
                load("https://m.youtube.com");
                break;
            case R.id.iv_google:
            case R.id.tv_google:
                load("https://www.google.com");
                break;
            case R.id.iv_ted:
            case R.id.tv_ted:
                load("https://www.ted.com");
                break;
            case R.id.iv_imob:
            case R.id.tv_imdb:
                load("https://www.imdb.com");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history only while the page view is showing; otherwise the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && agentWeb != null && mLlWebViewRoot.getVisibility() == View.VISIBLE
                && agentWeb.getWebCreator().getWebView().canGoBack()) {
            agentWeb.getWebCreator().getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Pausing the web view together with the activity lets it hold its work while the screen
        // is hidden.
        if (agentWeb != null) {
            agentWeb.getWebCreator().getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebCreator().getWebView().onResume();
        }
        // The connect icon is refreshed on each resume, since the connection can change on another
        // screen.
        mIvConnect.setImageResource(CastManager.instance.isConnected() ? R.drawable.ic_connect_succeeded : R.drawable.ic_connect_failed);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy, and only if it was ever built.
        if (agentWeb != null) {
            agentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }
}

// Small working replacement for AgentWeb (com.just.agentweb, not served): builds an
// android.webkit.WebView into the given parent, with the given clients, a progress indicator over
// its top and an error page over it on a main-frame error. Only the members the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface UrlLoader {
        void loadUrl(String url);

        void reload();
    }

    private final Builder builder;
    private final FrameLayout frame;
    private View errorView;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private AgentWeb(Builder builder) {
        this.builder = builder;
        WebView webView = builder.webView != null ? builder.webView : new WebView(builder.activity);
        builder.webView = webView;
        AbsAgentWebSettings settings = builder.settings != null ? builder.settings : AbsAgentWebSettings.getInstance();
        settings.apply(webView);
        WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        WebChromeClient chrome = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        chrome.indicator = builder.indicator;
        webView.setWebChromeClient(chrome);
        frame = new FrameLayout(builder.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.indicator != null) {
            int height = (int) (3 * builder.activity.getResources().getDisplayMetrics().density);
            frame.addView(builder.indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height,
                    Gravity.TOP));
        }
        builder.parent.addView(frame, builder.layoutParams);
    }

    /**
     * This does no work because the constructor has already built, configured and attached the
     * WebView, whereas in AgentWeb, ready() is where the settings are applied.
     */
    public AgentWeb ready() {
        return this;
    }

    /** Loads the address unless it is empty. */
    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            builder.webView.loadUrl(url);
        }
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> builder.webView;
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader() {
            @Override
            public void loadUrl(String url) {
                builder.webView.loadUrl(url);
            }

            @Override
            public void reload() {
                builder.webView.reload();
            }
        };
    }

    /** Shows the error layout over the page; a tap on its click view hides it and reloads. */
    void showErrorPage() {
        // Without setMainFrameErrorView, no error page is shown at all, unlike AgentWeb, which
        // falls back to its built-in error page.
        if (builder.errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = View.inflate(builder.activity, builder.errorLayout, null);
            View retry = builder.errorClickId != 0 ? errorView.findViewById(builder.errorClickId) : null;
            (retry != null ? retry : errorView).setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                builder.webView.reload();
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    public static class Builder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        BaseIndicatorView indicator;
        AbsAgentWebSettings settings;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        WebView webView;
        int errorLayout;
        int errorClickId;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setCustomIndicator(BaseIndicatorView indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /**
         * Navigations to other schemes stay in the WebView: this replacement never hands one to
         * another app, so there is nothing more to set.
         */
        public Builder interceptUnkownUrl() {
            return this;
        }

        /** Kept only: no JavaScript interface is added. */
        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder setMainFrameErrorView(int layout, int clickId) {
            this.errorLayout = layout;
            this.errorClickId = clickId;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}

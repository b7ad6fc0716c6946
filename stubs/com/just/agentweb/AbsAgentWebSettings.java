// Part of the small AgentWeb replacement (see AgentWeb.java): the WebView settings it applies.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class AbsAgentWebSettings {
    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings();
    }

    /** JavaScript and DOM storage on. */
    void apply(WebView webView) {
        // Only these two settings are applied, unlike AgentWeb's fuller defaults.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}

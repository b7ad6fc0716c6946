// Part of the small AgentWeb replacement (see AgentWeb.java): a plain WebView.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        // The context is passed as is, unlike AgentWeb's version, which wraps it on Lollipop.
        super(context);
    }
}

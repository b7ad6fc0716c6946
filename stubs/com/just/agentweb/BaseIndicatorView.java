// Part of the small AgentWeb replacement (see AgentWeb.java): the view that shows a page's load
// progress over the top of the WebView.
package com.just.agentweb;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseIndicatorView extends FrameLayout {
    public BaseIndicatorView(Context context) {
        super(context);
    }

    /** Progress from 0 to 100. */
    public void setProgress(int newProgress) {
    }
}

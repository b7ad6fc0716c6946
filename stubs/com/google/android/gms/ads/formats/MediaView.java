// Stand-in for AdMob (not served): where a native ad's media shows.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    /**
     * AdMob also offers Context-only and style constructors.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

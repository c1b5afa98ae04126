// Stand-in for the TopOn SDK's ATNativeAdView (ad service, not served): the container a native
// ad is rendered into.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }

    /** Empties the view and drops its click; it is not to be used again. */
    public void destory() {
        removeAllViews();
        setOnClickListener(null);
    }
}

// Stand-in for the TopOn SDK's ATNativeAdRenderer (ad service, not served): the app's own layout
// for a native ad. NativeAd.renderAdView makes the view with createView, puts it into the
// ATNativeAdView and fills it with renderAdView.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer<T extends ATNativeMaterial> {
    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}

// Stand-in for the TopOn SDK's ATNative (ad service, not served): a native placement of the
// stand-in's inventory loads one NativeAd, which getNativeAd hands out once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATInventory;
import com.anythink.core.api.AdError;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd ready;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        final ATInventory.Entry entry = ATInventory.find(placementId, "native");
        final AdError error = ATInventory.loadError(placementId);
        ATInventory.post(new Runnable() {
            @Override
            public void run() {
                if (entry == null) {
                    listener.onNativeAdLoadFail(error);
                    return;
                }
                ready = new NativeAd(context, entry);
                listener.onNativeAdLoaded();
            }
        });
    }

    /** The loaded ad, or null; a loaded ad is handed out once. */
    public NativeAd getNativeAd() {
        NativeAd ad = ready;
        ready = null;
        return ad;
    }
}

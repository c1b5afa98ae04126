// Stand-in for the TopOn SDK's ATInterstitial (ad service, not served): an interstitial or
// full-video placement of the stand-in's inventory loads; a show uses the ad up and plays show,
// (for full video: video start, video end,) close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATInventory;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATInventory.Entry ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ATInventory.Entry entry = ATInventory.find(placementId, "interstitial", "fullvideo");
        final AdError error = ATInventory.loadError(placementId);
        ATInventory.post(new Runnable() {
            @Override
            public void run() {
                if (entry == null) {
                    listener.onInterstitialAdLoadFail(error);
                    return;
                }
                ready = entry;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        final ATInventory.Entry entry = ready;
        ready = null;
        ATInventory.post(new Runnable() {
            @Override
            public void run() {
                if (entry == null) {
                    listener.onInterstitialAdVideoError(new AdError("4002", "No ad ready to show", "", ""));
                    return;
                }
                // Show and close arrive together with nothing drawn; the SDK closes only when the
                // user dismisses the ad.
                listener.onInterstitialAdShow(entry.info);
                if (entry.format.equals("fullvideo")) {
                    listener.onInterstitialAdVideoStart(entry.info);
                    listener.onInterstitialAdVideoEnd(entry.info);
                }
                listener.onInterstitialAdClose(entry.info);
            }
        });
    }
}

// Stand-in for the TopOn SDK's ATRewardVideoAd (ad service, not served): a placement of the
// stand-in's inventory loads; a show uses the ad up and plays play start, reward, play end, close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATInventory;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    // Read by checkAdStatus from any thread
    private volatile ATAdInfo ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> map) {
        localExtra = new HashMap<>(map);
    }

    /** The stand-in's own reader (not in the SDK's API): the map setLocalExtra set. */
    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public void load() {
        final ATInventory.Entry entry = ATInventory.find(placementId, "rewardvideo");
        final AdError error = ATInventory.loadError(placementId);
        ATInventory.post(new Runnable() {
            @Override
            public void run() {
                if (entry == null) {
                    listener.onRewardedVideoAdFailed(error);
                    return;
                }
                ready = entry.info;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        final ATAdInfo info = ready;
        ready = null;
        ATInventory.post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    listener.onRewardedVideoAdPlayFailed(new AdError("4002", "No ad ready to show", "", ""), new ATAdInfo("", 0, "", ""));
                    return;
                }
                // The four events arrive together in one task with no video played; the SDK
                // spreads them over the real playback.
                listener.onRewardedVideoAdPlayStart(info);
                listener.onReward(info);
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}

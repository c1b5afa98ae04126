// Stand-in for the maker's ad core (com.dalrorex.core, not served): the events of a reward video
// shown through DALROREX.Ad.getRewardVideoAd().show.
package com.dalrorex.core.api.handler;

import com.dalrorex.core.api.error.AdError;
import com.dalrorex.core.api.info.QMOAdInfo;

public interface QMORewardVideoHandler {
    void onRewardedVideoAdLoaded(QMOAdInfo qmoAdInfo);

    void onRewardedVideoAdLoadFailed(AdError adError, QMOAdInfo qmoAdInfo);

    void onRewardedVideoAdPlayStart(QMOAdInfo qmoAdInfo);

    void onRewardedVideoAdPlayEnd(QMOAdInfo qmoAdInfo);

    void onRewardedVideoAdPlayFailed(AdError adError, QMOAdInfo qmoAdInfo);

    void onRewardedVideoAdClosed(QMOAdInfo qmoAdInfo);

    void onRewardedVideoAdPlayClicked(QMOAdInfo qmoAdInfo);

    void onReward(QMOAdInfo qmoAdInfo);
}

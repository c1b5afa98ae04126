// Stand-in for the maker's ad core (com.dalrorex.core, not served): the adapter base for a reward
// video; its show takes the reward video handler.
package com.dalrorex.core.api.ad.adapterbase;

import com.dalrorex.core.api.error.AdError;
import com.dalrorex.core.api.handler.QMOAdHandler;
import com.dalrorex.core.api.handler.QMORewardVideoHandler;
import com.dalrorex.core.api.info.AdParamInfo;
import com.dalrorex.core.api.info.QMOAdInfo;
import com.dalrorex.core.api.info.RewardCustomGroupInfo;

public abstract class BaseAdapterRewardVideoAd extends BaseAdapterAd {
    /** the platform's ad object */
    protected Object _ad;

    /** The group the platform tags the next load with. */
    public abstract void setCustomGroup(RewardCustomGroupInfo rewardVideoCustomGroup);

    public void show(AdParamInfo info, final QMORewardVideoHandler handler) {
        show(info, new QMOAdHandler() {
            @Override
            public void onAdLoaded(QMOAdInfo info) {
                handler.onRewardedVideoAdLoaded(info);
            }

            @Override
            public void onAdLoadFailed(AdError error, QMOAdInfo info) {
                handler.onRewardedVideoAdLoadFailed(error, info);
            }

            @Override
            public void onAdShow(QMOAdInfo info) {
                handler.onRewardedVideoAdPlayStart(info);
            }

            @Override
            public void onAdShowFailed(AdError error, QMOAdInfo info) {
                handler.onRewardedVideoAdPlayFailed(error, info);
            }

            @Override
            public void onAdClicked(QMOAdInfo info) {
                handler.onRewardedVideoAdPlayClicked(info);
            }

            @Override
            public void onAdEnd(QMOAdInfo info) {
                handler.onRewardedVideoAdPlayEnd(info);
            }

            @Override
            public void onAdClosed(QMOAdInfo info) {
                handler.onRewardedVideoAdClosed(info);
            }

            @Override
            public void onAdReward(QMOAdInfo info) {
                handler.onReward(info);
            }
        });
    }
}

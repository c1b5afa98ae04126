/*
 * Wraps a reward video ad from the DALROREX API behind the project's video ad module. It reports
 * itself as always loaded. Each show request that passes a 3-second throttle asks DALROREX for a
 * reward video and relays its load, failure, start, close and reward callbacks to the listener
 * returned by KengSDKEvents.
 */
package lib.core.libqmo;

import com.dalrorex.core.api.DALROREX;
import com.dalrorex.core.api.error.AdError;
import com.dalrorex.core.api.handler.QMORewardVideoHandler;
import com.dalrorex.core.api.info.AdParamInfo;
import com.dalrorex.core.api.info.QMOAdInfo;

import java.util.Date;

import rentebex.core.KengSDKEvents;
import rentebex.listeners.VideoAdListener;
import rentebex.utils.ZLog;

public class VideoAd extends rentebex.modules.VideoAd {
    private VideoAdListener mAdListener;
    /**
     * Epoch milliseconds of the last accepted show; starting at 0 lets the first call through.
     */
    private long lastShowTime = 0;

    @Override
    public void onInit(VideoAdListener listener) {
        ZLog.log("QMO视频广告初始化");
        mAdListener = listener;
        onLoad();
    }

    @Override
    public Boolean isLoaded() {
        // Always true, so callers never wait for a load; the request happens inside show.
        return true;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onShow() {
        Date date = new Date();
        // Ignore show requests made within 3 seconds of the previous one
        if ((date.getTime() - lastShowTime) > 3000) {
            // Stamped before showing, so a show that then fails still blocks calls for the next 3
            // seconds; e.g. if one is accepted at 10000 ms, a call at 12500 ms is dropped and one
            // at 13001 ms proceeds.
            lastShowTime = date.getTime();
            AdParamInfo paramInfo = new AdParamInfo();
            paramInfo.serial = PluginSDK.serail;
            DALROREX.Ad.getRewardVideoAd().show(paramInfo, new QMORewardVideoHandler() {

                @Override
                public void onRewardedVideoAdLoaded(QMOAdInfo qmoAdInfo) {
                    KengSDKEvents._getVideoAdListener().onDataResuest();
                }

                @Override
                public void onRewardedVideoAdLoadFailed(AdError adError, QMOAdInfo qmoAdInfo) {
                    // Load failures are reported with the fixed code 400 and a message in the form
                    // "code:desc".
                    KengSDKEvents._getVideoAdListener().onError(400,adError.code + ":" + adError.desc);
                }

                @Override
                public void onRewardedVideoAdPlayStart(QMOAdInfo qmoAdInfo) {
                    KengSDKEvents._getVideoAdListener().onShow();
                }

                @Override
                public void onRewardedVideoAdPlayEnd(QMOAdInfo qmoAdInfo) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, QMOAdInfo qmoAdInfo) {

                }

                @Override
                public void onRewardedVideoAdClosed(QMOAdInfo qmoAdInfo) {
                    KengSDKEvents._getVideoAdListener().onChannel();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(QMOAdInfo qmoAdInfo) {

                }

                @Override
                public void onReward(QMOAdInfo qmoAdInfo) {
                    ZLog.log("QMO发放奖励");
                    KengSDKEvents._getVideoAdListener().onReward();
                }
            });
        }
    }
}

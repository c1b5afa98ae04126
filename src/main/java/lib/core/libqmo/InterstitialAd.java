/*
 * Interstitial module for the QMO platform: each onShow asks the core to load and show, with a new
 * AdListenerHandler wrapping the listener from onInit.
 */
package lib.core.libqmo;

import com.dalrorex.core.api.DALROREX;
import com.dalrorex.core.api.info.AdParamInfo;

import rentebex.listeners.AdListener;
import rentebex.utils.ZLog;

/**
 * Like VideoAd, loading happens inside show: isLoaded always reports true and onLoad does nothing.
 */
public class InterstitialAd extends rentebex.modules.InterstitialAd {
    private AdListener mAdListener;

    @Override
    public void onInit(AdListener listener) {
        ZLog.log("QMO插屏广告初始化");
        mAdListener = listener;
        onLoad();
    }

    @Override
    public Boolean isLoaded() {
        return true;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onShow() {
        AdParamInfo paramInfo = new AdParamInfo();
        paramInfo.serial = PluginSDK.serail;
        // There is no onClose override, so the interstitial ends only through the core's close
        // event, which AdListenerHandler forwards to onClose.
        DALROREX.Ad.getInterstitialAd().show(paramInfo, new AdListenerHandler(mAdListener));
    }
}

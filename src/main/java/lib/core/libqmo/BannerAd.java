/*
 * Banner module for the QMO platform: it only keeps the listener from onInit and hands it, wrapped
 * in AdListenerHandler, to each banner show.
 */
package lib.core.libqmo;

import com.dalrorex.core.api.DALROREX;
import com.dalrorex.core.api.info.AdParamInfo;

import rentebex.listeners.AdListener;
import rentebex.utils.ZLog;

/**
 * Like VideoAd, loading happens inside show: isLoaded always reports true and onLoad does nothing.
 * The banner shows at the bottom of the game activity (AdParamInfo.layout left null).
 */
public class BannerAd extends rentebex.modules.BannerAd {
    private AdListener mAdListener;

    @Override
    public void onInit(AdListener listener) {
        ZLog.log("QMO横幅广告初始化");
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
        // serial stays null unless PluginSDK.serail has been assigned before the show.
        paramInfo.serial = PluginSDK.serail;
        DALROREX.Ad.getBannerAd().show(paramInfo, new AdListenerHandler(mAdListener));
    }

    @Override
    public void onClose() {
        // Closing passes no listener and a fresh AdParamInfo without a serial.
        DALROREX.Ad.getBannerAd().close(new AdParamInfo());
    }
}

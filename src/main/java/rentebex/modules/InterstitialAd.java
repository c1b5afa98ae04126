/*
 * Loadable interstitial module, resolved for a position by PublicizesHandler.showAd before onShow.
 */
package rentebex.modules;

import rentebex.listeners.AdListener;

/** 插屏广告模块 */
public abstract class InterstitialAd extends BaseAd {
    public abstract void onInit(AdListener listener);

    public abstract void onShow();
}

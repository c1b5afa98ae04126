/*
 * Loadable banner module. PublicizesHandler shows it for a position and closes it through onClose.
 */
package rentebex.modules;

import rentebex.listeners.AdListener;

/** 横幅广告模块 */
public abstract class BannerAd extends BaseAd {
    public abstract void onInit(AdListener listener);

    public abstract void onShow();

    public abstract void onClose();
}

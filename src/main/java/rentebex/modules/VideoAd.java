/*
 * Loadable rewarded video module, resolved by PublicizesHandler.showVideoAd and also checked by
 * its isAvailable.
 */
package rentebex.modules;

import rentebex.listeners.VideoAdListener;

/** 激励视频广告模块 */
public abstract class VideoAd extends BaseAd {
    public abstract void onInit(VideoAdListener listener);

    public abstract void onShow();
}

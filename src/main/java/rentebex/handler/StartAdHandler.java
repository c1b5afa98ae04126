/*
 * Lazily created singleton that picks one splash ad for each request. It reads the platform list
 * and config from PublicizesHandler, so PublicizesHandler.initAppliction must have run before a
 * request.
 */
package rentebex.handler;

import android.app.Activity;

import rentebex.config.PublicizesConfig;
import rentebex.core.KengSDK;
import rentebex.factorys.PublicizesFactory;
import rentebex.listeners.CommonCallListener;
import rentebex.modules.StartAd;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 开屏广告调度
 */
public class StartAdHandler {
    private static StartAdHandler mStartAdHandler = null;

    public static StartAdHandler getInstance() {
        if (mStartAdHandler == null) {
            mStartAdHandler = new StartAdHandler();
        }
        return mStartAdHandler;
    }

    /**
     * The first configured platform whose "start" class can be found shows on the current
     * activity; while in review, platforms that do not ignore review are left out. The ad reports
     * onSuccess when it closes and onError when it fails; with none, onError at once.
     */
    public void requestOtherStartAd(CommonCallListener listener) {
        PublicizesConfig config = PublicizesHandler.getInstance().config;
        String[] names = PublicizesConfig.adPlatfromNames;
        // A splash needs an Activity to show on. Without one, or without a platform list, the
        // listener gets the 404 error below.
        if (names != null && Utils.getContext() instanceof Activity) {
            for (String name : names) {
                String pClass = config.getStartClassName(name);
                // Platforms whose start class is not on the classpath are skipped before any
                // instance is attempted.
                if (pClass == null || !Utils.foundClass(pClass))
                    continue;
                if (KengSDK.getInstance().isInReview() && !config.isIgnoreAdReviewPlatfrom(name))
                    continue;
                // A fresh StartAd instance is created for each request; a null result moves on to
                // the next platform.
                StartAd ad = PublicizesFactory.newStartAdInstance(pClass);
                if (ad != null) {
                    ZLog.log("展示开屏广告[" + name + "]");
                    ad.onShow((Activity) Utils.getContext(), listener);
                    return;
                }
            }
        }
        listener.onError(404, "没有可用的开屏广告");
    }
}

/*
 * Central ad dispatcher kept as a single static instance. initAppliction must run first: it
 * initializes PublicizesFactory and builds the instance, whose constructor runs each configured
 * platform's init class. init then creates the interstitial, banner and video modules. The show
 * methods resolve a module for a position through getZAd, either by the position's plan or by
 * scanning platforms in config order, and they log when none is available.
 */
package rentebex.handler;

import rentebex.config.PlansConfig;
import rentebex.config.PointConfig;
import rentebex.config.PublicizesConfig;
import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PublicizesFactory;
import rentebex.modules.BannerAd;
import rentebex.modules.BaseAd;
import rentebex.modules.InterstitialAd;
import rentebex.modules.VideoAd;
import rentebex.modules.ZAd;
import rentebex.utils.ZLog;

/**
 * 广告调度。构造时运行配置中各平台的 init 类，init() 创建 ad、banner、video 模块。
 */
public class PublicizesHandler {
    /**
     * Stays null until initAppliction runs, so getInstance returns null before then.
     */
    private static PublicizesHandler mPublicizesHandler = null;
    public PublicizesConfig config = new PublicizesConfig("kengadsdkv2.config");
    public PlansHandler plans = new PlansHandler();

    public static PublicizesHandler getInstance() {
        return mPublicizesHandler;
    }

    public static void initAppliction() {
        PublicizesFactory.init();
        // A repeated call still reinitializes the factory but keeps the first handler.
        if (mPublicizesHandler == null) {
            mPublicizesHandler = new PublicizesHandler();
        }
    }

    public PublicizesHandler() {
        onInitAllAd();
    }

    private void onInitAllAd() {
        String[] arr = PublicizesConfig.adPlatfromNames;
        // The log treats a null platform list as a failed config read; no init class runs in that
        // case.
        if (arr == null) {
            ZLog.warring("读取广告映射配置表失败，配置表为空");
            return;
        }
        for (String pName : arr) {
            String pClass = config.getInitClassName(pName);
            if (pClass != null) {
                ApplicationInitFactory.initApplictionInitClass(pClass);
            }
        }
    }

    /**
     * 创建广告模块
     */
    public void init() {
        PublicizesFactory.initZAd(PublicizesConfig.adPlatfromNames, "ad");
        PublicizesFactory.initZAd(PublicizesConfig.adPlatfromNames, "banner");
        PublicizesFactory.initZAd(PublicizesConfig.adPlatfromNames, "video");
    }

    /**
     * A position with a plan lets the plan pick the platform. Otherwise the first configured
     * platform of that type whose module is loaded serves; an unloaded one is asked to load. While
     * in review, platforms that do not ignore review are left out. Null when none can serve.
     */
    private ZAd getZAd(String adPos, String type) {
        PlansConfig plan = plans.getPlanConfig(adPos);
        if (plan != null) {
            String key = plan.getWeightAdPlatformKey(type);
            // The plan's weighted pick names one platform. No fallback scan happens if that key is
            // null or its module is missing.
            return key == null ? null : PublicizesFactory.getZAdFormClass(config.getZAdClassName(key, type));
        }
        if (PublicizesConfig.adPlatfromNames == null)
            return null;
        for (String name : PublicizesConfig.adPlatfromNames) {
            String pClass = config.getZAdClassName(name, type);
            ZAd ad = pClass == null ? null : PublicizesFactory.getZAdFormClass(pClass);
            if (ad == null)
                continue;
            if (KengSDK.getInstance().isInReview() && !config.isIgnoreAdReviewPlatfrom(name))
                continue;
            // A platform that is not ready is asked to load, so a later call may find it loaded;
            // meanwhile the scan moves on to the next platform.
            if (((BaseAd) ad).isLoaded())
                return ad;
            ((BaseAd) ad).onLoad();
        }
        return null;
    }

    public void showAd(String adPos) {
        ZAd ad = getZAd(adPos, "ad");
        if (ad instanceof InterstitialAd) {
            ((InterstitialAd) ad).onShow();
        } else {
            ZLog.log("广告位[" + adPos + "]没有可用的插屏广告");
        }
    }

    public void showVideoAd(String adPos) {
        ZAd ad = getZAd(adPos, "video");
        if (ad instanceof VideoAd) {
            ((VideoAd) ad).onShow();
        } else {
            ZLog.log("广告位[" + adPos + "]没有可用的视频广告");
            // Unlike the other show methods, a missing video ad is also reported to the game's
            // video listener with code 404.
            KengSDKEvents._getVideoAdListener().onError(404, "没有可用的视频广告");
        }
    }

    public void showBannerAd(String adPos) {
        ZAd ad = getZAd(adPos, "banner");
        if (ad instanceof BannerAd) {
            ((BannerAd) ad).onShow();
        } else {
            ZLog.log("广告位[" + adPos + "]没有可用的横幅广告");
        }
    }

    /**
     * Closes the banner of every configured platform that has one created.
     */
    public void closeBannerAd() {
        if (PublicizesConfig.adPlatfromNames == null)
            return;
        for (String name : PublicizesConfig.adPlatfromNames) {
            // Uses the banner class name directly rather than getZAd, so plans and review status
            // do not affect closing.
            String pClass = config.getBannerClassName(name);
            ZAd ad = pClass == null ? null : PublicizesFactory.getZAdFormClass(pClass);
            if (ad instanceof BannerAd) {
                ((BannerAd) ad).onClose();
            }
        }
    }

    /**
     * A position with a plan answers for its own type; any other position answers for video.
     */
    public Boolean isAvailable(String adPos) {
        PointConfig point = plans.getPointConfig(adPos);
        if (point != null) {
            // The plan answers availability itself, and no module is checked here.
            return point.plan.isAvailable(point.getType());
        }
        // Example: a position with no point config returns true only when getZAd finds a loaded
        // video module. The scan may start loading on the platforms it passes.
        return getZAd(adPos, "video") != null;
    }
}

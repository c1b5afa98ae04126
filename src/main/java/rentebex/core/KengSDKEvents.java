/*
 * Holds the game's current listeners in static fields and hands SDK modules fixed wrapper
 * listeners instead. The wrappers read the static fields when an event happens, so a setter called
 * after a module has stored its listener still takes effect. The video, common and account getters
 * return the field itself, so a later set of those does not reach a module that already holds the
 * old one. init must run before any event fires, or the wrappers call through null.
 */
package rentebex.core;

import rentebex.anti.AddictionUtils;
import rentebex.listeners.AccountCallListener;
import rentebex.listeners.AdListener;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.PayListener;
import rentebex.listeners.VideoAdListener;
import rentebex.utils.ZLog;

/**
 * 游戏事件监听。init() 装上只打日志的默认监听，游戏可以用 set... 换成自己的。
 */
public class KengSDKEvents {
    private static CommonCallListener commonCallListener;
    private static PayListener payListener;
    private static AdListener interstitialAdListener;
    private static AdListener bannerAdListener;
    private static VideoAdListener videoAdListener;
    private static AccountCallListener accountCallListener;

    /** 交给支付模块的监听：支付成功先计入未成年人当月累计金额，再通知游戏 */
    private static final PayListener payModuleListener = new PayListener() {
        @Override
        public void onSuccess(int id) {
            // The purchase is counted before the game hears of it, so the total includes it even
            // if the game's listener throws.
            AddictionUtils.buyPropById(id);
            payListener.onSuccess(id);
        }

        @Override
        public void onError(int id, int code, String msg) {
            payListener.onError(id, code, msg);
        }
    };

    /** 交给广告模块的监听：事件发生时转给游戏当时设置的监听，游戏可在模块创建之后再设置 */
    private static final AdListener interstitialModuleListener = forwardAdListener(false);
    private static final AdListener bannerModuleListener = forwardAdListener(true);

    /**
     * banner chooses which static field target reads on every call:
     * forwardAdListener(true).onClick() calls bannerAdListener.onClick() as it stands at that
     * moment.
     */
    private static AdListener forwardAdListener(final boolean banner) {
        return new AdListener() {
            private AdListener target() {
                return banner ? bannerAdListener : interstitialAdListener;
            }

            @Override
            public void onShow() {
                target().onShow();
            }

            @Override
            public void onClick() {
                target().onClick();
            }

            @Override
            public void onClose() {
                target().onClose();
            }

            @Override
            public void onError(int code, String msg) {
                target().onError(code, msg);
            }
        };
    }

    /**
     * Replaces every listener with a logging default, so calling init after the game's set calls
     * throws them away; it has to run first.
     */
    public static void init() {
        commonCallListener = new CommonCallListener() {
            @Override
            public void onSuccess() {
                ZLog.log("初始化成功");
            }

            @Override
            public void onError(int errorCode, String msg) {
                ZLog.error("初始化失败[" + errorCode + "]" + msg);
            }
        };
        payListener = new PayListener() {
            @Override
            public void onSuccess(int id) {
                ZLog.log("支付成功[" + id + "]");
            }

            @Override
            public void onError(int id, int code, String msg) {
                ZLog.error("支付失败[" + id + "][" + code + "]" + msg);
            }
        };
        interstitialAdListener = logAdListener("插屏");
        bannerAdListener = logAdListener("横幅");
        videoAdListener = new VideoAdListener() {
            @Override
            public void onDataResuest() {
                ZLog.log("激励视频请求数据");
            }

            @Override
            public void onShow() {
                ZLog.log("激励视频展示");
            }

            @Override
            public void onReward() {
                ZLog.log("激励视频奖励");
            }

            @Override
            public void onChannel() {
                ZLog.log("激励视频取消");
            }

            @Override
            public void onError(int code, String msg) {
                ZLog.error("激励视频错误[" + code + "]" + msg);
            }
        };
        accountCallListener = new AccountCallListener() {
            @Override
            public void onLogin(String username) {
                ZLog.log("账号登录：" + username);
            }
        };
    }

    /**
     * type labels the ad kind in each log line: 插屏 gives lines such as 插屏广告展示.
     */
    private static AdListener logAdListener(final String type) {
        return new AdListener() {
            @Override
            public void onShow() {
                ZLog.log(type + "广告展示");
            }

            @Override
            public void onClick() {
                ZLog.log(type + "广告点击");
            }

            @Override
            public void onClose() {
                ZLog.log(type + "广告关闭");
            }

            @Override
            public void onError(int code, String msg) {
                ZLog.error(type + "广告错误[" + code + "]" + msg);
            }
        };
    }

    public static CommonCallListener _getCommonCallListener() {
        return commonCallListener;
    }

    public static PayListener _getPayListener() {
        // Returns the wrapper, never payListener itself, so buyPropById runs on every successful
        // payment.
        return payModuleListener;
    }

    public static AdListener _getInterstitialAdListener() {
        return interstitialModuleListener;
    }

    public static AdListener _getBannerAdListener() {
        return bannerModuleListener;
    }

    public static VideoAdListener _getVideoAdListener() {
        // Returns the current field value; a module that keeps it will not see a later
        // setVideoAdListener.
        return videoAdListener;
    }

    public static AccountCallListener _getAccountCallListener() {
        return accountCallListener;
    }

    public static void setCommonCallListener(CommonCallListener listener) {
        // Null is stored as given; the next event that reaches this field then throws
        // NullPointerException.
        commonCallListener = listener;
    }

    public static void setPayListener(PayListener listener) {
        // Also applies to payments already in progress, since payModuleListener reads payListener
        // only when the result arrives.
        payListener = listener;
    }

    public static void setInterstitialAdListener(AdListener listener) {
        // Takes effect at once for modules already holding interstitialModuleListener.
        interstitialAdListener = listener;
    }

    public static void setBannerAdListener(AdListener listener) {
        bannerAdListener = listener;
    }

    public static void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public static void setAccountCallListener(AccountCallListener listener) {
        accountCallListener = listener;
    }
}

// Stand-in for the maker's ad core entry DALROREX (com.dalrorex.core, not served). init starts it
// on an activity with the game id: TopOn through TOPONMgr (once) and the TOPON adapters of
// CoreData's placements on that activity, which Ad hands out. APKLink serves CoreData's suggest
// list and downloads its apps, Account the local player id, UMSConfig CoreData's ecpm groups;
// reports are only logged.
package com.dalrorex.core.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrorex.adapter.topon.TOPONMgr;
import com.dalrorex.adapter.topon.ads.TOPONAdapterBannerAd;
import com.dalrorex.adapter.topon.ads.TOPONAdapterInterstitialAd;
import com.dalrorex.adapter.topon.ads.TOPONAdapterRewardVideoAd;
import com.dalrorex.adapter.topon.ads.TOPONAdapterSplashAd;
import com.dalrorex.core.CoreData;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterBannerAd;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterInterstitialAd;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterRewardVideoAd;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterSplashAd;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.def.GlobalStruct;
import com.dalrorex.core.api.error.FailError;
import com.dalrorex.core.api.handler.QMOLinkAdDownLoadHandler;
import com.dalrorex.core.api.utils.LogUtils;
import com.dalrorex.core.mpsdk.MpsdkMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DALROREX {
    private static final String TAG = GlobalDefine.TAG_FRONT + "DALROREX";
    private static boolean started = false;

    /** Starts the core on activity (again on each new activity: the ads then show there). */
    public static void init(Activity activity, String gameId) {
        LogUtils.i(TAG, "init: " + activity.getClass().getName() + " gameId: " + gameId);
        GlobalStruct.activity = activity;
        GlobalStruct.gameId = gameId;
        if (!started) {
            started = true;
            TOPONMgr.getInst().InitSDK(CoreData.TOPON_APPID, CoreData.TOPON_APPKEY);
            TOPONMgr.getInst().InitAfterLogin();
            UMSConfig.config = new UMSConfig();
        }
        Ad.make(activity);
    }

    public static String getGameId() {
        return GlobalStruct.gameId;
    }

    public static void reportEvent(String event, String key, String value) {
        LogUtils.i(TAG, "reportEvent: " + event + " " + key + " " + value);
    }

    /** The adapters of the activity the core was last started on; null before init. */
    public static class Ad {
        private static BaseAdapterRewardVideoAd rewardVideoAd;
        private static BaseAdapterInterstitialAd interstitialAd;
        private static BaseAdapterBannerAd bannerAd;
        private static BaseAdapterSplashAd splashAd;

        private static void make(Activity activity) {
            rewardVideoAd = new TOPONAdapterRewardVideoAd();
            rewardVideoAd.Init(activity, CoreData.REWARD_VIDEO);
            interstitialAd = new TOPONAdapterInterstitialAd();
            interstitialAd.Init(activity, CoreData.INTERSTITIAL);
            bannerAd = new TOPONAdapterBannerAd();
            bannerAd.Init(activity, CoreData.BANNER);
            splashAd = new TOPONAdapterSplashAd();
            splashAd.Init(activity, CoreData.SPLASH);
        }

        public static BaseAdapterRewardVideoAd getRewardVideoAd() {
            return rewardVideoAd;
        }

        public static BaseAdapterInterstitialAd getInterstitialAd() {
            return interstitialAd;
        }

        public static BaseAdapterBannerAd getBannerAd() {
            return bannerAd;
        }

        public static BaseAdapterSplashAd getSplashAd() {
            return splashAd;
        }
    }

    public static class Account {
        public static long getAccountCreatTime() {
            return MpsdkMgr.getInst().getAccountCreatTime();
        }

        public static String getOpenIdOrUUId() {
            return MpsdkMgr.getInst().getOpenIdOrUUId();
        }
    }

    /** The UMS config; null until the core has started. */
    public static class UMSConfig {
        private static UMSConfig config;
        private final CustomGroupInfo customGroupInfo = new CustomGroupInfo();

        public static UMSConfig getConfig() {
            return config;
        }

        public CustomGroupInfo getCustomGroupInfo() {
            return customGroupInfo;
        }
    }

    public static class CustomGroupInfo {
        public int getTypeByEcpm(double ecpm) {
            for (int i = 0; i < CoreData.GROUP_ECPM.length; i++) {
                if (ecpm >= CoreData.GROUP_ECPM[i]) {
                    return CoreData.GROUP_TYPE[i];
                }
            }
            return CoreData.GROUP_TYPE[CoreData.GROUP_TYPE.length - 1];
        }
    }

    /** The QMO link ads: the apps of CoreData.SUGGEST. */
    public static class APKLink {
        /**
         * The suggest list in its order: with needBanner only apps that have a banner image, at most
         * limit of them (0: all), leaving out the adids in exclude (may be null).
         */
        public static List<com.talretia.game.mpsdk.base.Ad> getSuggestList(boolean needBanner, int limit, List<String> exclude) {
            List<com.talretia.game.mpsdk.base.Ad> list = new ArrayList<>();
            for (com.talretia.game.mpsdk.base.Ad ad : CoreData.SUGGEST) {
                if (needBanner && (ad.getBanner() == null || ad.getBanner().isEmpty())) continue;
                if (exclude != null && exclude.contains(ad.getAdid())) continue;
                if (limit > 0 && list.size() >= limit) break;
                list.add(ad);
            }
            return list;
        }

        /**
         * Downloads the app of adid to the cache dir as <adid>.apk, trying again up to retry times;
         * the handler hears on the main thread.
         */
        public static void downLoadQMOLink(Context context, final String adid, final int retry, final QMOLinkAdDownLoadHandler handler) {
            final Handler main = new Handler(Looper.getMainLooper());
            com.talretia.game.mpsdk.base.Ad found = null;
            for (com.talretia.game.mpsdk.base.Ad ad : CoreData.SUGGEST) {
                if (ad.getAdid().equals(adid)) found = ad;
            }
            if (found == null) {
                main.post(() -> handler.onFail(new FailError(-1, "no such ad: " + adid)));
                return;
            }
            final String url = found.getDownloadUrl();
            final File file = new File(context.getCacheDir(), adid + ".apk");
            new Thread(() -> {
                for (int i = 0; ; i++) {
                    try {
                        download(url, file, main, handler);
                        LogUtils.i(TAG, "downLoadQMOLink: " + url + " -> " + file);
                        main.post(handler::onSuccess);
                        return;
                    } catch (IOException e) {
                        LogUtils.e(TAG, "downLoadQMOLink: " + url + " " + e);
                        if (i >= retry) {
                            main.post(() -> handler.onFail(new FailError(-1, "" + e.getMessage())));
                            return;
                        }
                    }
                }
            }).start();
        }

        private static void download(String url, File file, Handler main, final QMOLinkAdDownLoadHandler handler) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                long total = conn.getContentLengthLong();
                long done = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            final float progress = done / (float) total;
                            main.post(() -> handler.onProgress(progress));
                        }
                    }
                }
            } finally {
                conn.disconnect();
            }
        }
    }
}

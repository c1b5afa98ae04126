/*
 * onInit reports success at once without touching the core; the core starts only when an activity
 * is supplied, through onActivitysInit or StartAd, both going through startCore.
 */
package lib.core.libqmo;

import android.app.Activity;

import ad.info.parse.for_.GameConfigLoader;
import com.dalrorex.core.api.DALROREX;

import rentebex.listeners.CommonCallListener;
import rentebex.modules.ActivitysInit;
import rentebex.utils.ZLog;

/**
 * The QMO platform's init module: on the game activity it starts the QMO core with that activity
 * and the game id of the game config, so later ads show there.
 */
public class PluginSDK implements ActivitysInit {
    /** handed to the core with each ad show (AdParamInfo.serial) */
    public static String serail;

    @Override
    public void onInit(CommonCallListener listener) {
        ZLog.log("QMO插件初始化");
        listener.onSuccess();
    }

    @Override
    public void onActivitysInit(Activity activity) {
        startCore(activity);
    }

    /**
     * Starts the core on activity; the start ad does so on the startup page, before any game
     * activity exists.
     */
    static void startCore(Activity activity) {
        ZLog.log("QMO核心启动：" + activity.getClass().getName());
        // Runs for each activity passed in, so after StartAd it runs again on the game activity;
        // the game id is read from GameConfigLoader on every call.
        DALROREX.init(activity, GameConfigLoader.getGameId());
    }
}

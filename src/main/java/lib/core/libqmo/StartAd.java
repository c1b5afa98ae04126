/*
 * Shows the QMO splash ad and turns its outcome into the caller's CommonCallListener result: a
 * failure to load or show gives onError, and closing gives onSuccess.
 */
package lib.core.libqmo;

import android.app.Activity;

import com.dalrorex.core.api.DALROREX;
import com.dalrorex.core.api.error.AdError;
import com.dalrorex.core.api.handler.QMOAdHandler;
import com.dalrorex.core.api.info.AdParamInfo;
import com.dalrorex.core.api.info.QMOAdInfo;

import rentebex.listeners.CommonCallListener;
import rentebex.utils.ZLog;

/**
 * The start ad shows before any game activity exists, so it starts the QMO core on the activity it
 * is shown on; the game activity starts it again there later (PluginSDK).
 */
public class StartAd extends rentebex.modules.StartAd {

    @Override
    public void onShow(Activity activity, final CommonCallListener listener) {
        ZLog.log("QMO开屏广告展示");
        // The core must be started before getSplashAd is used, since no game activity has started
        // it yet.
        PluginSDK.startCore(activity);
        AdParamInfo paramInfo = new AdParamInfo();
        paramInfo.serial = PluginSDK.serail;
        // Only the failure and close callbacks are overridden; a show or click does not reach the
        // listener, so the caller goes on only after the close or an error.
        DALROREX.Ad.getSplashAd().show(paramInfo, new QMOAdHandler() {
            @Override
            public void onAdLoadFailed(AdError error, QMOAdInfo info) {
                listener.onError(400, error.code + ":" + error.desc);
            }

            @Override
            public void onAdShowFailed(AdError error, QMOAdInfo info) {
                listener.onError(400, error.code + ":" + error.desc);
            }

            @Override
            public void onAdClosed(QMOAdInfo info) {
                listener.onSuccess();
            }
        });
    }
}

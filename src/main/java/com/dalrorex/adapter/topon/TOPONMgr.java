/*
 * Holds one shared manager that starts the ATSDK ad library once and, after login, tags the
 * library with a channel built from the game id and listens for detection results. Each successful
 * detection request id is sent by reportDid as an HTTP GET to reportUrl, along with the game id,
 * the open id and the app id saved at init. InitSDK must run before InitAfterLogin, or _appid is
 * still null when the detection callback reads it.
 */
package com.dalrorex.adapter.topon;

import com.anythink.core.api.ATDetectionResultCallback;
import com.anythink.core.api.ATSDK;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.def.GlobalStruct;
import com.dalrorex.core.api.utils.LogUtils;
import com.dalrorex.core.mpsdk.MpsdkMgr;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TOPONMgr {
    private static TOPONMgr _inst;
    private static String TAG = GlobalDefine.TAG_FRONT + "TOPONMgr";
    /**
     * Static, so it guards the library init for the whole process. It is set only after init has
     * run, so a call that returns early on a null appid can be retried.
     */
    private static boolean inited = false;
    /** Where reportDid sends the detection results. */
    public static String reportUrl = "https://rta-report.example/MiniAliYunUserCheck/data/rta/report/v1";
    /**
     * Saved by InitSDK and read later inside the detection callback, which hands it to reportDid.
     */
    private String _appid;

    public static TOPONMgr getInst() {
        if (null == _inst) {
            _inst = new TOPONMgr();
        }
        return _inst;
    }

    public TOPONMgr() {

    }

    /**
     * Runs at most once, because later calls return at the first check. GlobalStruct.activity must
     * already be set, since it is the context passed to the library.
     */
    public void InitSDK(String appid, String appkey) {
        if (inited) return;
        if (null == appid) {
            LogUtils.e(TAG, "appid获取失败");
            return;
        }

        _appid = appid;
        ATSDK.init(GlobalStruct.activity, appid, appkey);
        ATSDK.setNetworkLogDebug(false);

        LogUtils.i(TAG, "初始化完成,版本号:" + ATSDK.getSDKVersionName());
        inited = true;
    }

    public void InitAfterLogin() {
        LogUtils.i(TAG, "InitAfterLogin");

        // The channel is the game id with an fk_ prefix, so game id 1001 gives fk_1001.
        String channel = "fk_" + GlobalStruct.gameId;
        final Map<String, Object> customMap = new HashMap<>();
        customMap.put("channel", channel);
        ATSDK.initCustomMap(customMap);

        // The request id given to onSucess is forwarded as the did. An error is only logged, and
        // nothing is reported.
        ATSDK.setDetectionListener(new ATDetectionResultCallback() {
            @Override
            public void onSucess(String requestId) {
                LogUtils.i(TAG, "ATDetectionResultCallback: " + requestId);
                // Report the received did together with the app id
                reportDid(_appid, requestId);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(TAG, "ATDetectionResultCallback(error): " + errorMsg);
            }
        });


    }

    /**
     * Sends the report asynchronously. The outcome, success or failure, is only logged and never
     * retried.
     */
    private void reportDid(String appid, String did) {
        OkHttpUtils
                .get()
                .url(reportUrl)
                .addParams("gameId", GlobalStruct.gameId)
                .addParams("openId", MpsdkMgr.getInst().getOpenIdOrUUId())
                .addParams("did", did)
                .addParams("appId", appid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(TAG, "上报失败:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String resp, int id) {
                        LogUtils.i(TAG, "reportEvent appid:" + appid + " did" + did + ", response" + resp);
                    }
                });
    }
}

/*
 * Reports an app launch to the statistics server at most once per calendar day per version code,
 * labelled by a stored action or else "new" or "update". It reads flags from SharedObject and
 * compares today's date with the last stored report date. It then posts through ApiHandler to
 * either the v3 endpoint or the older one. Only a response with code 0 writes the flags and the
 * date back, so a failed post is sent again on the next call.
 */
package rentebex.handler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.core.KengSDK;
import rentebex.listeners.PostListener;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class ClientEvent {
    //上报客户端打开操作
    public static void reportClientAction() {
        // The per-version key holds "active" once this version has reported. If that key is
        // absent, the global "sdk_new" flag means an earlier version reported, giving "update";
        // with neither flag set, the action is "new". Example: after a success on version 5 and an
        // upgrade to 6, "sdk_new" is "active" but "sdk_new_6" is null, so the action is "update".
        final String sdk_new = SharedObject.getString("sdk_new");
        String action = SharedObject.getString("sdk_new_" + Utils.getVersionCode());
        if (action == null) {
            if (sdk_new != null) {
                action = "update";
            } else {
                action = "new";
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // Uses the device's default time zone. Once this day string is stored for the version,
        // later calls on the same day only log.
        final String nowDay = formatter.format(curDate);
        String oldDay = SharedObject.getString("old_day_" + Utils.getVersionCode());
        ZLog.log("[report]" + nowDay + "," + oldDay);

        if (!nowDay.equals(oldDay)) {

            ZLog.log("[report upload]" + action);

            HashMap<String, Object> map = new HashMap<>();
            PostListener listener = new PostListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    try {
                        ZLog.log("[report uploaded]" + data.getInt("code"));
                        // Only code 0 persists state; any other code, or a missing "code" field,
                        // leaves every key unchanged so the report is sent again.
                        if (data.getInt("code") == 0) {
                            SharedObject.updateKey("sdk_new_" + Utils.getVersionCode(), "active");
                            SharedObject.updateKey("sdk_new", "active");
                            SharedObject.updateKey("old_day_" + Utils.getVersionCode(), nowDay);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    ZLog.log("[report error]" + err);
                }
            };

            // The v3 payload uses numeric count and value plus the app key from metadata, while
            // the older payload sends "action" with count as a string.
            if (KengSDK.getInstance().isV3Support()) {
                map.put("key", action);
                map.put("count", 1);
                map.put("value", 0);
                ApiHandler.post(ApiHandler.rootv3 + "statistics/nl/report/event", map, listener, Utils.getMetaDataKey("KENG_V3_APPKEY"));
            } else {
                map.put("action", action);
                map.put("count", "1");
                ApiHandler.post("statistics/api/reportClientAction", map, listener);
            }


        } else {
            ZLog.log("[reported]");
        }
    }
}

/*
 * Fetches the online parameter list once, in the constructor, and sorts each entry by its numeric
 * type into four maps. The types are plain values (0), per-ad-point AdParmasConfig groups (1),
 * system values (2) and boolean switches (3). The request is asynchronous, so until it succeeds
 * every getter returns null, or false for switches. A response whose code is not 0 leaves all maps
 * empty.
 */
package rentebex.handler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.config.AdParmasConfig;
import rentebex.core.KengSDK;
import rentebex.listeners.PostListener;
import rentebex.utils.ZLog;

public class OnlineHandler {
    private Map<String, String> _onlineMaps = new HashMap<>();
    private Map<String, AdParmasConfig> _adOnlineMaps = new HashMap<>();
    private Map<String, String> _systemOnlineMaps = new HashMap<>();
    private Map<String, Boolean> _switchOnlineMaps = new HashMap<>();

    private JSONObject _onlineData;

    public OnlineHandler() {
        Map<String, Object> params = new HashMap<>();
        // Type "-1" is sent as the filter, and the loop below handles types 0 to 3, ignoring any
        // other type.
        params.put("type", "-1");
        ApiHandler.post("kengsdk/api/getParamsOnlineList", params, new PostListener() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    int code = data.getInt("code");
                    if (code == 0) {
                        _onlineData = data;

                        // The catch sits outside the loop, so a malformed entry stops parsing of
                        // the entries after it, while entries already stored stay.
                        JSONArray array = _onlineData.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            if (obj.getInt("type") == 0) {
                                _onlineMaps.put(obj.getString("paramKey"), obj.getString("paramValue"));
                                ZLog.log("在线参数[" + obj.getString("paramKey") + "','" + obj.getString("paramValue") + "]");
                            } else if (obj.getInt("type") == 1) {

                                // Rows are grouped by adPointKey, and an existing config is
                                // reused. Example: two rows with adPointKey "a" and paramKeys "x"
                                // and "y" produce one config holding both.
                                AdParmasConfig config = getAdParmasConfig(obj.getString("adPointKey"));
                                if (config == null) {
                                    config = new AdParmasConfig(obj.getString("adPointKey"));
                                    _adOnlineMaps.put(obj.getString("adPointKey"), config);
                                }

                                config.put(obj.getString("paramKey"), obj.getString("paramValue"));

                            } else if (obj.getInt("type") == 2) {
                                _systemOnlineMaps.put(obj.getString("paramKey"), obj.getString("paramValue"));
                            } else if (obj.getInt("type") == 3) {
                                // Only the exact string "1" gives true; "true", "01" or an empty
                                // value give false.
                                _switchOnlineMaps.put(obj.getString("paramKey"), "1".equals(obj.getString("paramValue")));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logs the raw response and the review state whatever the code was, including
                // after a parse failure.
                ZLog.log("在线参数：" + data.toString());
                ZLog.log("审核状态[" + (KengSDK.getInstance().isInReview() ? "开" : "关") + "]");

            }

            @Override
            public void onError(String err) {
                ZLog.log("在线参数加载出错：" + err);
            }
        });
    }

    public String getOnlieValue(String key) {
        if (_onlineMaps.containsKey(key)) {
            return _onlineMaps.get(key);
        }
        return null;
    }

    public AdParmasConfig getAdParmasConfig(String key) {
        if (_adOnlineMaps.containsKey(key)) {
            return _adOnlineMaps.get(key);
        }
        return null;
    }

    public String getSystemOnlineValue(String key) {
        if (_systemOnlineMaps.containsKey(key)) {
            return _systemOnlineMaps.get(key);
        }
        return null;
    }

    public Boolean getSwitchOnlineValue(String key) {
        if (_switchOnlineMaps.containsKey(key)) {
            return _switchOnlineMaps.get(key);
        }
        // An unknown key gives false rather than null, so switches default to off.
        return false;
    }
}

/*
 * Reports payment orders to the order server and checks them. The detailed client overloads first
 * record the order through PayOrderIDHandler and then build a parameter map. The map holds the app
 * key, version, commodity, delivery state, network type, a timestamp and the device id, and the
 * money variant adds the price and channel. The map-based client signs that map, appends the sign
 * and posts JSON on ApiHandler's Volley queue. verify signs only the orderId and sends a GET with
 * the id and sign in the path.
 */
package rentebex.handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.data.ProductData;
import rentebex.listeners.PayApiListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class PayApiHandler {


    public static String PayApiHandlerAA = "kd", PayApiHandlerbb = "yx";

    public static String API = "https://api.paysdk.example/";

    /**
     * The payid must exist in PayHandler's payCodes, because its name and price are read from
     * there. isMessage chooses the variant that also sends money and channel.
     */
    public static void client(final String orderId, final int payid, final int state, Boolean isMessage, final PayApiListener call) {
        ProductData data = PayHandler.getInstance().payCodes.getProductData(payid);
        if (isMessage) {
            client(orderId, payid, data.getName(), data.getPrice(), state, call);
        } else {
            client(orderId, payid, data.getName(), state, call);
        }
    }

    public static void client(final String orderId, final int payid, String payname, final int state, final PayApiListener call) {
        ZLog.log("输出当前orderId:" + orderId + "--" + payid + "--" + state);
        // The order is recorded before the request is sent, so it is stored even if the request
        // later fails.
        PayOrderIDHandler.pushOrderID(orderId, payid, state);
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", Utils.getMetaDataKey("KENG_APPKEY"));
        params.put("appVersion", Utils.getVersionCode());
        params.put("commodityId", payid);
        params.put("commodityName", payname);
        params.put("deliveryState", state);
        params.put("networkingWay", Utils.getNetworkType());
        // Milliseconds since the epoch at the moment the map is built, not when the order was
        // created elsewhere.
        params.put("orderCreateTime", new Date().getTime());//时间
        params.put("orderId", orderId);
        params.put("userPhoneId", Utils.getDeviceId());

        client(params, call);
    }

    public static void client(final String orderId, final int payid, String payname, float money, final int state, final PayApiListener call) {
        PayOrderIDHandler.pushOrderID(orderId, payid, state);
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", Utils.getMetaDataKey("KENG_APPKEY"));
        params.put("appVersion", Utils.getVersionCode());
        params.put("commodityId", payid);
        params.put("commodityName", payname);
        params.put("deliveryState", state);
        // Sent as the float's string form, so a price of 6 becomes "6.0".
        params.put("money", String.valueOf(money));
        params.put("networkingWay", Utils.getNetworkType());
        params.put("orderCreateTime", new Date().getTime());//时间
        params.put("orderId", orderId);
        params.put("userPhoneId", Utils.getDeviceId());
        params.put("channelId", Utils.getMetaDataKey("KENG_CHANNEL"));


        client(params, call);
    }

    public static void client(Map<String, Object> params, final PayApiListener call) {
        // The sign is computed over the map before "sign" is added, then upper-cased. verify does
        // not upper-case its sign.
        String sign = ClientGetSignatureUtils.getSign(params).toUpperCase();
        JSONObject json = getParams(params, sign);
        ZLog.log("client.json=" + json.toString());
        JsonObjectRequest newMissRequest = new JsonObjectRequest(Request.Method.POST, API + "api/order/client", json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonobj) {
                ZLog.log("支付请求完成：" + jsonobj.toString());
                if (call != null) {
                    // The first argument is the response object's hashCode, not a status code.
                    // verify passes the response's "code" field instead.
                    call.onCallBack(jsonobj.hashCode(), jsonobj.toString());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (call != null) {
                    call.onError(error.hashCode(), "无法产生订单：" + error.getMessage());
                }
            }
        });
        ApiHandler.getRequestQueue().add(newMissRequest);
    }

    public static void verify(final String orderId, final PayApiListener callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        String sign = ClientGetSignatureUtils.getSign(params);
        ZLog.log("订单系统兑换中，输出orderId：" + orderId + "，输出params：" + params + "，输出sign：" + sign);
        ZLog.log("订单系统兑换中，输出api地址：" + API + "api/order/verify/" + orderId + "/" + sign);
        // The sign is placed in the path as returned, and orderId is concatenated without
        // encoding.
        JsonObjectRequest newMissRequest = new JsonObjectRequest(Request.Method.GET, API + "api/order/verify/" + orderId + "/" + sign, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonobj) {
                ZLog.log("订单系统兑换中，输出jsonobj：" + jsonobj);
                if (callback != null) {
                    try {
                        // If "code" is missing, the exception is caught and the callback is never
                        // called.
                        callback.onCallBack(jsonobj.getInt("code"), jsonobj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onError(error.hashCode(), error.getMessage());
                }
            }
        });
        ApiHandler.getRequestQueue().add(newMissRequest);
    }

    public static void delivery(final String orderId) {
    }

    /**
     * Copies every map entry into a JSON object and then adds "sign", which replaces any "sign"
     * key already in the map. Returns null if a value cannot be stored.
     */
    public static JSONObject getParams(Map<String, Object> map, String sign) {
        try {
            JSONObject params = new JSONObject();
            for (Iterator<String> it = map.keySet().iterator(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, map.get(key));
            }
            params.put("sign", sign);
            return params;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}

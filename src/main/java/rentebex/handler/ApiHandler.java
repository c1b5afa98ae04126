/*
 * Sends JSON POST requests through a single Volley queue. post and postv3 add app, channel,
 * device, version and apiVersion fields to the caller's map, sign it with SignUtils and add the
 * signature; postMeitu only signs. All three end in basePost, which prefixes relative URLs with
 * root, logs an equivalent curl command and calls the listener. The params map is changed in
 * place.
 */
package rentebex.handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONObject;

import rentebex.listeners.PostListener;
import rentebex.utils.SignUtils;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 与服务器交互处理器
 */
public class ApiHandler {
	public static String ApiHandlerAA = "game";
	public static String ApiHandlerbb = "api";
	/**
	 * Both hosts are built by joining the two fields above, so changing either field changes both
	 * hosts.
	 */
	public static String root = "https://api." + ApiHandlerAA + ApiHandlerbb + ".example/";
	public static String rootv3 = "https://api.v3." + ApiHandlerAA + ApiHandlerbb + ".example/";
	public static int apiVersion = 1001;
	public static int v3ApiVersion = 1000;
	private static RequestQueue requestQueue = null;

	/**
	 * 开启服务器请求
	 * @param url  网址
	 * @param params 参数值
	 * @param listener 监听器 回调处理
	 * @param signkey 用于签名的密钥
	 */
	public static void post(String url, Map<String, Object> params, PostListener listener, String signkey) {
		if (params != null) {
			params.put("appId", Utils.getAppID());
			params.put("channel", Utils.getChannel());
			params.put("deviceId", Utils.getDeviceId());
			params.put("version", String.valueOf(Utils.getVersionCode()));
			params.put("apiVersion", String.valueOf(ApiHandler.apiVersion));
			String sign = SignUtils.getSign(params, signkey);
			params.put("signature", sign);
		}
		ApiHandler.basePost(url, params, listener);
	}

	public static void post(String url, Map<String, Object> params, PostListener listener) {
		// Uses the default signing key; callers that need another key use the four-argument form.
		ApiHandler.post(url, params, listener, "YOUR_SIGN_KEY");
	}

	public static void postv3(String url, Map<String, Object> params, PostListener listener) {
		// Relative URLs get the v3 host here, so basePost does not add the v1 root to them.
		if (url != null && !url.contains(ApiHandler.rootv3)) {
			url = ApiHandler.rootv3 + url;
		}
		if (params != null) {
			// A caller-supplied apiVersion is read as a number and raised to at least
			// v3ApiVersion. With none the version is 1000 and the fixed key is used; with 1002 the
			// version stays 1002 and the KENG_V3_APPKEY meta-data value is the key.
			int apiVersion = (params.get("apiVersion") == null) ? 0 : (int) params.get("apiVersion");

			if (apiVersion < ApiHandler.v3ApiVersion) {
				apiVersion = ApiHandler.v3ApiVersion;
			}
			params.put("appId", Utils.getAppID());
			params.put("channel", Utils.getChannel());
			params.put("deviceId", Utils.getDeviceId());
			params.put("version", String.valueOf(Utils.getVersionCode()));
			// The version is stored as a string before signing, so the signature covers the string
			// form.
			params.put("apiVersion", String.valueOf(apiVersion));
			String sign = SignUtils.getSign(params,
					(apiVersion >= 1002 ? Utils.getMetaDataKey("KENG_V3_APPKEY")
							: "YOUR_V3_SIGN_KEY"));
			params.put("signature", sign);
		}
		ApiHandler.basePost(url, params, listener);
	}

	public static void postMeitu(String url, Map<String, Object> params, PostListener listener) {
		if (params != null) {
			String sign = SignUtils.getSign(params, "YOUR_SIGN_KEY");
			params.put("signature", sign);
		}
		ApiHandler.basePost(url, params, listener);
	}


	private static void basePost(String url, Map<String, Object> params, final PostListener listener) {
		// The body is built before the URL is adjusted; a null map sends no body object, and the
		// log shows {} for it.
		final JSONObject obj = (params == null) ? null : new JSONObject(params);
		// Any URL containing "http" anywhere is taken as absolute; for example, "user/login"
		// becomes root followed by "user/login".
		if (url.indexOf("http") == -1) {
			url = ApiHandler.root + url;
		}
		ZLog.warring("curl -X POST '" + url + "' -H 'accept: */*' " + "-H 'Content-Type: application/json' -d '"
				+ ((obj == null) ? "{}" : obj.toString()) + "'");
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, obj,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonobj) {
						if (listener != null) {
							listener.onSuccess(jsonobj);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (listener != null) {
							// Reports the string form of networkResponse when one exists, and
							// otherwise the error's localized message.
							if (error.networkResponse != null) {
								listener.onError(error.networkResponse.toString());
							} else {
								listener.onError("VolleyError post " + error.getLocalizedMessage());
							}

						}
					}
				});
		getRequestQueue().add(request);
	}

	/** The one request queue of the app's Volley requests, made on first use. */
	public static RequestQueue getRequestQueue() {
		if (ApiHandler.requestQueue == null) {
			// The queue is built from the context that Utils returns, so Utils must be set up
			// before the first request.
			ApiHandler.requestQueue = Volley.newRequestQueue(Utils.getContext());
		}
		return ApiHandler.requestQueue;
	}
}

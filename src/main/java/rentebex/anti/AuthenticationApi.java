package rentebex.anti;

import java.util.HashMap;
import java.util.Map;

import rentebex.handler.ApiHandler;
import rentebex.listeners.PostListener;

public class AuthenticationApi {
	
	/**
	 * 实名认证提交接口
	 * @param idNum
	 * @param name
	 * @param listener
	 */
	public static void check(String idNum, String name, PostListener listener){
		// The name is sent under the key "name". All three calls send apiVersion 1003.
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("idNum", idNum);
		params.put("name", name);
		params.put("apiVersion", 1003);
		ApiHandler.postv3("third/nl/idCard/check", params, listener);
	}
	
	/**
	 * 查询实名认证结果
	 * @param checkId
	 * @param listener
	 */
	public static void query(String checkId, PostListener listener){
		// Takes a checkId as its only lookup key besides apiVersion.
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("checkId", checkId);
		params.put("apiVersion", 1003);
		ApiHandler.postv3("third/nl/idCard/query", params, listener);
	}
	
	/**
	 * 上报用户的登录或者退出情况
	 * @param checkType 必填
	 * @param checkPi 为null时不上报
	 * @param loginTime 登录时间
	 * @param logoutTime 退出时间
	 * @param listener
	 */
	public static void wclLoginout(int checkType, String checkPi, long loginTime, long logoutTime, PostListener listener){
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("checkType", checkType);
		// A null checkPi leaves the key out of the request entirely instead of sending null.
		if(checkPi != null)
			params.put("checkPi", checkPi);
		// Both times are forwarded unchanged, so their unit is whatever the caller passes.
		params.put("loginTime", loginTime);
		params.put("logoutTime", logoutTime);
		ApiHandler.postv3("third/nl/idCard/wclLoginout", params, listener);
		
	}

}

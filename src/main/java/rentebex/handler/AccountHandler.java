/*
 * Keeps a local account list as one JSON document whose "data" array holds objects with "name",
 * "password" and, once set, "age". init loads the document from the stored "keng_account" value,
 * or on first run from the asset kengaccount.config, which it then stores. login, register and
 * addictionAge read or change the in-memory document, and the ones that change it write the whole
 * document back to "keng_account". Every other method needs init to have succeeded, since
 * accountData stays null otherwise.
 */
package rentebex.handler;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.listeners.CommonCallListener;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class AccountHandler {
	private static JSONObject accountData;

	public static void init() {
		// The stored copy wins over the asset; if it fails to parse, accountData stays null and
		// the asset is not tried.
		if (SharedObject.getString("keng_account") != null) {
			try {
				accountData = new JSONObject(SharedObject.getString("keng_account"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (Utils.isFileExists("kengaccount.config")) {
			try (InputStream is = Utils.getContext().getResources().getAssets().open("kengaccount.config")) {
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				String json = new String(buffer, "utf-8"); // json文件
				accountData = new JSONObject(json);
				// The asset text is saved only after it parses, so a file that fails to parse is
				// read again on the next init.
				SharedObject.updateKey("keng_account", json);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static void login(String name, String password, CommonCallListener listener) {
		if (accountData == null) {
			listener.onError(505, "账号系统未初始化成功，无法登录");
			return;
		}
		try {
			JSONArray array = accountData.getJSONArray("data");
			JSONObject obj;
			// The first entry whose name matches decides the result and returns. A missing "data"
			// array or a bad entry ends in the catch and is reported as a missing account.
			for (int i = 0; i < array.length(); i++) {
				obj = array.getJSONObject(i);
				if (name.equals(obj.getString("name"))) {
					if (password.equals(obj.getString("password"))) {
						listener.onSuccess();
					} else {
						listener.onError(500, "密码不正确");
					}
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		listener.onError(500, "账号不存在");
	}

	public static void register(String name, String password, String password2, CommonCallListener listener) {
		if (accountData == null) {
			listener.onError(505, "账号系统未初始化成功，无法注册");
			return;
		}
		// The checks run in this order and stop at the first failure: the passwords match, the
		// password is 6 to 18 characters, and the name is 6 to 15 characters, all bounds
		// inclusive. For example, a 5-character password fails before the name is checked.
		if (password == null || password2 == null || !password.equals(password2)) {
			listener.onError(505, "两次输入的密码不相同");
			return;
		}
		if (password.length() < 6 || password.length() > 18) {
			listener.onError(505, "输入的密码少于6位或者大于18位");
			return;
		}
		if (name.length() < 6 || name.length() > 15) {
			listener.onError(505, "输入的账号少于6位或者大于15位");
			return;
		}
		try {
			JSONArray array = accountData.getJSONArray("data");
			JSONObject obj;
			for (int i = 0; i < array.length(); i++) {
				obj = array.getJSONObject(i);
				if (name.equals(obj.getString("name"))) {
					listener.onError(500, "账号已存在");
					return;
				}
			}
			JSONObject newaccount = new JSONObject();
			newaccount.put("name", name);
			newaccount.put("password", password);
			// array is the same object held inside accountData, so appending here changes the
			// document that is saved next.
			array.put(newaccount);
			SharedObject.updateKey("keng_account", accountData.toString());
			listener.onSuccess();
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onError(500, "账号注册失败");
		}
	}

	public static void addictionAge(String name, int age) {
		ZLog.log("addictionAge");
		// getUserData returns the live entry inside accountData, so setting the age on it and
		// saving accountData persists the change. An unknown name or an uninitialised store does
		// nothing.
		JSONObject userData = AccountHandler.getUserData(name);
		if (userData == null) {
			return;
		}
		try {
			userData.put("age", age);
			SharedObject.updateKey("keng_account", accountData.toString());
			ZLog.warring("用户注册年龄：" + age);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static JSONObject getUserData(String name) {
		if (accountData == null) {
			return null;
		}
		JSONArray array;
		try {
			array = accountData.getJSONArray("data");
			JSONObject obj;
			for (int i = 0; i < array.length(); i++) {
				obj = array.getJSONObject(i);
				if (name.equals(obj.getString("name"))) {
					return obj;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}

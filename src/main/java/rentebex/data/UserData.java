/*
 * Holds the logged-in user as a static singleton. init stores the user and, when a dataListener is
 * set, reports onLogin for a non-null user or onError for null.
 */
package rentebex.data;

import rentebex.listeners.LoginDataListener;

public class UserData {
	public static UserData userData;
	public String openid;
	public String nickName;
	public String sex;
	public String avatar;
	public static LoginDataListener dataListener;
	public static void init(UserData data) {
		userData = data;
		if (dataListener == null) return ;
		if (userData != null) {
			dataListener.onLogin();
		}else {
			dataListener.onError();
		}
	}
}

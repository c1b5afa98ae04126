/*
 * Login-data result callbacks with no payload on either success or failure.
 */
package rentebex.listeners;

/** 用户数据登录回调 */
public interface LoginDataListener {
    void onLogin();

    void onError();
}

/*
 * Single callback a login flow uses to hand back the logged-in username.
 */
package rentebex.listeners;

/** 账号登录回调 */
public interface AccountCallListener {
    void onLogin(String username);
}

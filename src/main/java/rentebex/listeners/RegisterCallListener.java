/*
 * Registration callbacks; success hands back the new credentials, failure a code and message.
 */
package rentebex.listeners;

/** 注册回调：成功时给出账号与密码 */
public interface RegisterCallListener {
    void onSuccess(String username, String password);

    void onError(int errorCode, String msg);
}

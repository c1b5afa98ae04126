/*
 * Reports whether the player stays a guest or completes identity verification.
 */
package rentebex.listeners;

/** 实名认证回调 */
public interface AuthenticationListener {
    void onGuest();

    void onAuthentication();
}

/*
 * Interstitial and banner ad events; a failure carries a code and message.
 */
package rentebex.listeners;

/** 插屏与横幅广告回调 */
public interface AdListener {
    void onShow();

    void onClick();

    void onClose();

    void onError(int code, String msg);
}

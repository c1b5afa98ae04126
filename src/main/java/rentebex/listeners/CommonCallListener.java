/*
 * Generic result callback; a failure carries a numeric code and message.
 */
package rentebex.listeners;

/** 通用结果回调 */
public interface CommonCallListener {
    void onSuccess();

    void onError(int errorCode, String msg);
}

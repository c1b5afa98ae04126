/*
 * Payment server responses: a code with raw string data, or an error code with a message.
 */
package rentebex.listeners;

/** 支付服务器接口回调 */
public interface PayApiListener {
    void onCallBack(int code, String data);

    void onError(int code, String msg);
}

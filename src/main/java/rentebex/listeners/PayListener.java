/*
 * Payment outcome callbacks keyed by the item id passed to BasePay.pay.
 */
package rentebex.listeners;

/** 支付结果回调 */
public interface PayListener {
    void onSuccess(int id);

    void onError(int id, int code, String msg);
}

/*
 * Payment module contract taking a result listener at init and an item id per payment.
 */
package rentebex.modules;

import rentebex.listeners.PayListener;

/** 支付模块 */
public interface BasePay {
    void onInit(PayListener listener);

    void pay(int id);
}

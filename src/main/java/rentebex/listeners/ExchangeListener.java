/*
 * Redeem-code result callbacks; success carries JSON data, cancellation carries nothing.
 */
package rentebex.listeners;

import org.json.JSONObject;

/** 兑换码回调：成功时给出兑换到的商品 */
public interface ExchangeListener {
    void onSuccess(JSONObject data);

    void onChannel();
}

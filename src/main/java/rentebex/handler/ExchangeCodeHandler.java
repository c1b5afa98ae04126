/*
 * Handles gift-code redemption through a singleton created by initAppliction. showExchangeCode
 * opens an input alert, and on OK it shows a loading alert and sends the typed code through
 * exchage. A response with code 0 hands the data to the ExchangeListener and closes the input
 * alert. Any other code shows the server's message, and a request error shows a network alert.
 * Cancel calls onChannel on the listener.
 */
package rentebex.handler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.baseframe.kengsdk.R;
import rentebex.dialog.Alert;
import rentebex.dialog.InputAlert;
import rentebex.listeners.AlertCallListener;
import rentebex.listeners.ExchangeListener;
import rentebex.listeners.PostListener;
import rentebex.utils.ZLog;

public class ExchangeCodeHandler {
    private static ExchangeCodeHandler mExchangeCodeHandler;

    public static ExchangeCodeHandler getInstance() {
        return mExchangeCodeHandler;
    }

    public static void initAppliction() {
        if (mExchangeCodeHandler == null) {
            mExchangeCodeHandler = new ExchangeCodeHandler();
        }
    }

    public ExchangeCodeHandler() {
    }

    /**
     * The listener is called without a null check, so callers must pass one.
     */
    public void showExchangeCode(final ExchangeListener listener) {
        InputAlert.show("礼包兑换", "在此输入兑换码", "确定", "取消", new AlertCallListener() {
            @Override
            public Boolean onOk(final Alert alert) {
                // This loading alert is dismissed on every response path except a JSON parse
                // failure.
                final Alert loading = Alert.show("兑换", "兑换中...", null);
                String exchangeCode = alert.findEditTextById(R.id.edit).getEditableText().toString();
                exchage(exchangeCode, new PostListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        loading.dismiss();
                        try {
                            int code = data.getInt("code");
                            if (code == 0) {
                                ZLog.log("输出当前兑换码数据格式：" + data);
                                listener.onSuccess(data);
                                alert.dismiss();
                            } else {
                                Alert.show("兑换失败", data.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        Alert.show("兑换失败", "请检查网络或兑换码，无法进行兑换");
                        loading.dismiss();
                    }
                });
                // Returns false, and the input alert is dismissed explicitly only in the success
                // branch, so the user can retry after a failure.
                return false;
            }

            @Override
            public Boolean onCannel(Alert alert) {
                listener.onChannel();
                return true;
            }
        });
    }

    public void exchage(String code, PostListener listener) {
        // A null or empty code fails through onError without any request. Through
        // showExchangeCode, that shows the generic failure alert and closes the loading alert.
        if (code == null || code.length() == 0) {
            listener.onError("请填写兑换码");
            return;
        }

        Map<String, Object> mapParams = new HashMap<>();
        // The redemption flag is sent as the string "true", not as a boolean.
        mapParams.put("redemption", "true");
        mapParams.put("code", code);
        ApiHandler.post("kengsdk/api/getRedemptionCodeProduct", mapParams, listener);
    }
}

/*
 * Stand-in for the pay channel's SDK (its billing and sign-in service, not here), named in
 * assets/kengpaysdkv2.config. pay(id) makes an order through PayOrderIDHandler and the pay server
 * and answers unpaid; only a test's own call answerPaid(true) makes it answer paid, which delivers
 * the order. Sign-in hands over to KengSDK's own account dialog.
 */
package kengchannel;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.baseframe.kengsdk.R;
import rentebex.dialog.Login;
import rentebex.handler.PayApiHandler;
import rentebex.handler.PayHandler;
import rentebex.handler.PayOrderIDHandler;
import rentebex.listeners.PayApiListener;
import rentebex.listeners.PayListener;
import rentebex.modules.ExtendPay;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class ChannelPay implements ExtendPay {
    private static boolean paid = false;
    private PayListener listener;
    private Login login;

    /** A test's own call: the channel answers paid (true) or unpaid (false) from now on. */
    public static void answerPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    public void onInit(PayListener listener) {
        this.listener = listener;
        ZLog.log("渠道支付初始化完成");
    }

    @Override
    public void pay(final int id) {
        // The channel bills by its own pay code (kengpay.config under the channel's key).
        String payCode = PayHandler.getInstance().payCodes.getStringPayCode(Utils.getChannel(), id);
        if (payCode == null || PayHandler.getInstance().payCodes.getProductData(id) == null) {
            listener.onError(id, 2001, "计费点不存在");
            return;
        }
        final String orderId = PayOrderIDHandler.getOrderID();
        ZLog.log("渠道支付：" + payCode + "，订单：" + orderId);
        PayApiHandler.client(orderId, id, 0, false, new PayApiListener() {
            @Override
            public void onCallBack(int code, String data) {
                try {
                    JSONObject reply = new JSONObject(data);
                    if (reply.getInt("code") != 0) {
                        listener.onError(id, reply.getInt("code"), reply.optString("message"));
                        return;
                    }
                } catch (JSONException e) {
                    listener.onError(id, 500, "订单回复无效：" + data);
                    return;
                }
                if (!paid) {
                    listener.onError(id, 1, "支付未完成");
                    return;
                }
                PayOrderIDHandler.deliveryOrderID(orderId);
                listener.onSuccess(id);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(id, code, msg);
            }
        });
    }

    @Override
    public Boolean onLogin() {
        // login() and loginCall() may both ask: while the dialog is up (its window's root view has
        // a parent) no other opens.
        if (login == null || login.findViewById(R.id.username).getRootView().getParent() == null) {
            login = new Login();
        }
        return true;
    }

    @Override
    public boolean onOpenMoreGame() {
        ZLog.log("渠道更多游戏");
        return true;
    }

    @Override
    public boolean onExit() {
        return false;
    }
}

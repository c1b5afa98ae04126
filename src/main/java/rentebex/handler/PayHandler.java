/*
 * Provides the payment entry point as a singleton. initAppliction calls PayFactory.init before
 * creating the instance. The constructor loads the "kengpaysdkv2.config" mapping and runs the
 * application-init class for each configured platform name. init() registers the platform payment
 * objects later. pay() runs the anti-addiction check and then goes to the default payment, or
 * shows a notice dialog when no default payment exists.
 */
package rentebex.handler;

import rentebex.anti.AddictionUtils;
import rentebex.config.PayCodeConfig;
import rentebex.config.PayConfig;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PayFactory;
import rentebex.utils.ZLog;

public class PayHandler {
    private static PayHandler mPayHandler = null;
    public PayConfig config = new PayConfig("kengpaysdkv2.config");
    public PayCodeConfig payCodes = new PayCodeConfig();

    public static PayHandler getInstance() {
        return mPayHandler;
    }

    public static void initAppliction() {
        PayFactory.init();
        if (mPayHandler == null) {
            mPayHandler = new PayHandler();
        }

    }

    public PayHandler() {
        onInitAllPay();
    }

    private void onInitAllPay() {
        // 获取哪些SDK重载了Application
        String[] arr = config.getInitPayformName();
        // A missing name list logs a warning and skips every init class, but the instance is still
        // created.
        if (arr == null) {
            ZLog.warring("读取支付映射配置表失败，配置表为空");
            return;
        }
        for (String pName : arr) {
            String pClass = config.getInitClassName(pName);
            // Platforms with no mapped init class are skipped.
            if (pClass != null) {
                ApplicationInitFactory.initApplictionInitClass(pClass);
            }
        }
    }

    /**
     * 启动支付模块
     */
    public void init() {
        // 注册支付对象
        String[] array = config.getSDKPlatformNames();
        PayFactory.initPay(array);
    }

    public void pay(int payCode) {
        if (PayFactory.getDefaultPay() != null) {
            // When the check refuses the purchase, nothing further happens here.
            if (AddictionUtils.cheakCanBuy(payCode)) {
                PayFactory.getDefaultPay().pay(payCode);
            }
        } else {
            // Relies on DialogHandler.initAppliction having already run.
            DialogHandler.getInstance().showDialog("温馨提醒", "该游戏的支付通道已关闭或不可用。");
        }
    }
}

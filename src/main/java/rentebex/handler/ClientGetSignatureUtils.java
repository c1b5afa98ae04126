/*
 * Signs payment server parameters by delegating to SignUtils.getSign with a fixed key.
 */
package rentebex.handler;

import java.util.Map;

import rentebex.utils.SignUtils;

/**
 * 支付服务器的签名，规则同SignUtils。
 */
public class ClientGetSignatureUtils {
    public static String getSign(Map<String, Object> params) {
        return SignUtils.getSign(params, "YOUR_PAY_SIGN_KEY");
    }
}

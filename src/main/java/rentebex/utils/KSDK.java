/*
 * Holds the debug switch read from the build configuration and sends payment errors, together with
 * a hint, to the error log.
 */
package rentebex.utils;

import rentebex.baseframe.kengsdk.BuildConfig;

/**
 * SDK开发辅助：调试开关与支付错误提示。
 */
public class KSDK {
    /**
     * Set when the class loads and set again by init; it is public and mutable, so other code can
     * change it between those points.
     */
    public static boolean isDebug = BuildConfig.DEBUG;

    public static void init() {
        isDebug = BuildConfig.DEBUG;
        ZLog.log("调试模式[" + isDebug + "]");
    }

    /** 输出支付错误及其处理提示 */
    public static void errorPay(int code, String msg, String tips) {
        // Produces a single log line of the form 支付错误[code]msg（tips）.
        ZLog.error("支付错误[" + code + "]" + msg, tips);
    }
}

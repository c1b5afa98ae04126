/*
 * Triggers loading of every flow ad registered in PublicizesFactory that is also a BaseAd, skips
 * the rest, and logs how many were started.
 */
package rentebex.nativesdk;

import rentebex.factorys.PublicizesFactory;
import rentebex.modules.BaseAd;
import rentebex.modules.FlowAd;
import rentebex.utils.ZLog;

/**
 * 信息流广告：让已注册的信息流广告预加载。
 */
public class NativeADSDK {
    public static void init() {
        int count = 0;
        for (FlowAd ad : PublicizesFactory.getAllFlowAd().values()) {
            if (ad instanceof BaseAd) {
                ((BaseAd) ad).onLoad();
                count++;
            }
        }
        ZLog.log("信息流广告加载数量：" + count);
    }
}

/*
 * Creates payment modules by reflection from platform names and keeps them in static state: a map
 * by class name, the list of ExtendPay modules and a default. init must run before initPay so the
 * map and list exist. initPay runs its loop only once because of the inited flag, which init does
 * not reset. Each instance is added to ActivityLifeCycleHandler if it implements
 * ActivityLifeCycle, then stored and given the pay listener through onInit.
 */
package rentebex.factorys;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rentebex.core.KengSDKEvents;
import rentebex.handler.ActivityLifeCycleHandler;
import rentebex.handler.PayHandler;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.modules.BasePay;
import rentebex.modules.ExtendPay;
import rentebex.utils.SDKUtils;
import rentebex.utils.ZLog;

public class PayFactory {
    public static Boolean inited = false;
    private static Map<String, BasePay> _paymap ;
    private static ArrayList<ExtendPay> _extendPayList ;
    /**
     * The first module to initialize; it is set only while null, and init does not clear it.
     */
    private static BasePay _defaultBasePay;

    public static void init() {
        _paymap = new HashMap();
        _extendPayList = new ArrayList();
    }

    /////////////////////支付实例//////////////////////////////////////
    private static void initBasePay(String pClass, BasePay basePay) {
        if (basePay != null) {
            _paymap.put(pClass, basePay);
            basePay.onInit(KengSDKEvents._getPayListener());
            // Example: for names a and b where a's class is missing, newPayInstance returns null,
            // a is skipped and b becomes the default.
            if (_defaultBasePay == null) {
                _defaultBasePay = basePay;
            }

            if (basePay instanceof ExtendPay) {
                // A duplicate class name replaces the map entry, but it adds a second ExtendPay
                // entry and leaves the default on the first instance.
                _extendPayList.add((ExtendPay) basePay);
            }

        }
    }


    public static BasePay getDefaultPay() {
        return _defaultBasePay;
    }

    public static ArrayList<ExtendPay> getExtendPayList() {
        return _extendPayList;
    }


    public static BasePay getPayFormClass(String pClass) {
        if (_paymap.containsKey(pClass)) {
            return (_paymap.get(pClass));
        }
        return null;
    }

    public static void initPay(String[] payPlatfromNames) {
        // A null array returns before inited is set, so a later call with a real array still runs.
        if (payPlatfromNames == null) {
            return;
        }
        if (inited) return;
        inited = true;

        for (int i = 0; i < payPlatfromNames.length; i++) {
            String payPlatfromName = payPlatfromNames[i];
            // Names the config cannot map to a class are skipped silently.
            String pClass = PayHandler.getInstance().config.getPayClassName(payPlatfromName);
            if (pClass != null) {
                ZLog.log("开始初始化支付：" + pClass);
                BasePay basePay = newPayInstance(pClass);
                if (basePay != null && basePay instanceof ActivityLifeCycle) {
                    ActivityLifeCycleHandler.getInstance().addActivityLifeCycle((ActivityLifeCycle) basePay);
                }
                initBasePay(pClass, basePay);
            }
        }
    }

    /**
     * Returns null when the class is missing or has no public no-argument constructor, or that
     * constructor fails. Errors are only logged.
     */
    public static BasePay newPayInstance(String fullClassName) {
        BasePay basePay = null;
        try {
            Class<?> cls = Class.forName(fullClassName);        //得到Class
            try {
                // 调用空构造函数，得到对象
                basePay = (BasePay) cls.getConstructor().newInstance();
            } catch (InstantiationException | NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ZLog.log("支付类不存在：" + fullClassName);
        }
        return basePay;
    }

    public static ArrayList<String> getInstanceArrayList() {
        return SDKUtils.mapToArrayList(_paymap);
    }
}

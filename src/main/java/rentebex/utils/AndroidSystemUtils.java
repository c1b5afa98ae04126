/*
 * Reads Android system properties by reflection, because SystemProperties is not part of the
 * public SDK.
 */
package rentebex.utils;

import android.text.TextUtils;

public class AndroidSystemUtils {
    /** 是否为MIUI系统 */
    public static boolean isMIUI() {
        return !TextUtils.isEmpty(getProperty("ro.miui.ui.version.name", ""));
    }

    /** 读取系统属性（android.os.SystemProperties），读不到时为默认值 */
    public static String getProperty(String key, String defaultValue) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            return (String) cls.getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
        } catch (Exception e) {
            // Any reflection failure, such as the class or method being absent, returns the
            // default instead of throwing.
            return defaultValue;
        }
    }
}

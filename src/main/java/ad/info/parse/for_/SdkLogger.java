/*
 * Logs at info level under tags prefixed with MPSDK::.
 */
package ad.info.parse.for_;

import android.util.Log;

/**
 * mpsdk 日志
 */
public class SdkLogger {

    public static void log(String tag, String msg) {
        Log.i("MPSDK::" + tag, msg);
    }
}

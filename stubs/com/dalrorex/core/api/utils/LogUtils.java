// Stand-in for the maker's ad core (com.dalrorex.core, not served): its log.
package com.dalrorex.core.api.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

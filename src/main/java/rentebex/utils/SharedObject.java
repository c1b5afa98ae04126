/*
 * Static wrapper around one private preferences file named "kengsdk". init must run before any get
 * or update, because every method reads the _prefs field it sets.
 */
package rentebex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（SharedPreferences）。
 */
public class SharedObject {
    /**
     * Set only by init; every other method dereferences it.
     */
    private static SharedPreferences _prefs;

    public static void init(Context context) {
        _prefs = context.getSharedPreferences("kengsdk", Context.MODE_PRIVATE);
    }

    /** 不存在时返回null */
    public static String getString(String key) {
        return _prefs.getString(key, null);
    }

    /** 不存在时返回0 */
    public static int getInt(String key) {
        return _prefs.getInt(key, 0);
    }

    public static void updateKey(String key, String value) {
        // apply saves the change in memory at once and writes it to disk in the background, so a
        // read right after the update already sees the new value.
        _prefs.edit().putString(key, value).apply();
    }

    public static void updateKey(String key, int value) {
        _prefs.edit().putInt(key, value).apply();
    }
}

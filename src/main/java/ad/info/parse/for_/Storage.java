/*
 * Keeps key-value data in the host app's private SharedPreferences file mpsdk_prefs, reached
 * through the single PrefsStore.INSTANCE; each call fetches the preferences afresh from AppHost's
 * context.
 */
package ad.info.parse.for_;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.game.platform.core.host.AppHost;

/**
 * mpsdk 本地存储, 存于宿主应用的 SharedPreferences
 */
public class Storage {

    public enum PrefsStore {
        INSTANCE;

        public final Prefs prefs = new Prefs("mpsdk_prefs");
    }

    public static class Prefs {
        private final String name;

        Prefs(String name) {
            this.name = name;
        }

        private SharedPreferences sp() {
            return AppHost.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        /**
         * 读取 key 对应的值, 没有时返回 def
         */
        public Object get(String key, Object def) {
            Object value = sp().getAll().get(key);
            return value == null ? def : value;
        }

        public void put(String key, Object value) {
            // Every value is stored as its String.valueOf text, so get later returns a String, and
            // a null value is stored as the text null.
            sp().edit().putString(key, String.valueOf(value)).apply();
        }
    }
}

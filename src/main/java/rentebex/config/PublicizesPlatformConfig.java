/*
 * Holds one ad platform's name and its string settings. Settings are looked up by key with an
 * optional default, and printed as a label line followed by key=value lines.
 */
package rentebex.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PublicizesPlatformConfig {

    public String name;

    private Map<String, String> _keys;

    public PublicizesPlatformConfig() {
        _keys = new HashMap<String, String>();
    }

    public void put(String key, String value) {
        _keys.put(key, value);
    }

    public String getValue(String key) {
        return getValue(key, null);
    }

    public String getValue(String key, String defaultValue) {
        // Uses containsKey rather than a null check, so a key stored with a null value returns
        // null instead of the default.
        if (_keys.containsKey(key))
            return _keys.get(key);
        return defaultValue;
    }

    public String toString() {
        String str = "";
        for (Iterator<String> it = _keys.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            // The newline goes only between pairs, so {a=1, b=2} prints "a=1\nb=2", in HashMap
            // iteration order.
            str += key + "=" + _keys.get(key) + (it.hasNext() ? "\n" : "");
        }

        return "广告标示:" + name + "\n" + str;
    }

}

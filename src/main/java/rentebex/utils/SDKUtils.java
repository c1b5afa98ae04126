/*
 * Turns a map into one "key:value" line per entry for display.
 */
package rentebex.utils;

import java.util.ArrayList;
import java.util.Map;

public class SDKUtils {
    /** 每个条目一行“键:值”，供调试面板显示 */
    public static ArrayList<String> mapToArrayList(Map<?, ?> map) {
        ArrayList<String> list = new ArrayList<>();
        // A null map gives an empty list; line order follows the map's own iteration order.
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                list.add(entry.getKey() + ":" + entry.getValue());
            }
        }
        return list;
    }
}

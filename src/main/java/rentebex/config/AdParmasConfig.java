/*
 * Stores named string parameters in a map under a config name; getParmas returns the stored value
 * for a key, or the caller's default when that key was never put.
 */
package rentebex.config;

import java.util.HashMap;
import java.util.Map;

public class AdParmasConfig {
    private Map<String, String> _adOnlineMaps;
    public String name;
    public AdParmasConfig(String pName){
        name=pName;
        _adOnlineMaps=new HashMap<String, String>();
    }
    public void put(String key,String value){
        _adOnlineMaps.put(key,value);
    }
    public String getParmas(String key,String defaultValue)
    {
        if(_adOnlineMaps.containsKey(key)){
            return _adOnlineMaps.get(key);
        }
        return defaultValue;
    }

}

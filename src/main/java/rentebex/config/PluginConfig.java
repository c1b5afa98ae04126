/*
 * Maps plugin names to class names read from a JSON asset whose "Plugin" array holds entries with
 * a "name" and optional "init" and "plugin" class names. The asset is decoded as GB2312 and passed
 * through Utils.decrypt when it has no opening brace. Each instance keeps its own two maps, built
 * by getTypeList from the static array that its constructor has just parsed. Lookups by type or
 * name read those maps, and the name-list methods return their keys as arrays.
 */
package rentebex.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.utils.Utils;

public class PluginConfig {
    private static JSONArray _array;
    private Map<String, String> mPluginFullClassName;
    private Map<String, String> mAppInitClassName;

    public PluginConfig(String path) {
        if (mPluginFullClassName != null) {
            return;
        }
        // The maps are set to empty before the read, so a missing asset, bad JSON or a missing
        // "Plugin" array leaves them empty and every lookup returns null.
        mPluginFullClassName = new HashMap<>();
        mAppInitClassName = new HashMap<>();
        try (InputStream readStream = Utils.getContext().getResources().getAssets().open(path)) {
            int size = readStream.available();
            byte[] buffer = new byte[size];
            readStream.read(buffer);
            String fileContent = new String(buffer, "GB2312");
            // Plain JSON always contains a brace, so text without one is treated as encrypted.
            if(!fileContent.contains("{")){
                fileContent=Utils.decrypt(fileContent);
            }
            JSONObject jsonObject = new JSONObject(fileContent);
            _array = jsonObject.getJSONArray("Plugin");
            // getTypeList reads the static _array assigned just above, so these two calls must
            // stay after that assignment.
            mAppInitClassName = getTypeList("init");
            mPluginFullClassName = getTypeList("plugin");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects name to value for entries that carry the given field; an entry that is not an
     * object or lacks "name" is logged and skipped, and a later duplicate name overwrites the
     * earlier one.
     */
    private static HashMap<String, String> getTypeList(String type) {
        HashMap<String, String> maps = new HashMap<String, String>();
        if (_array != null) {
            for (int i = 0; i < _array.length(); i++) {
                try {
                    JSONObject obj = _array.getJSONObject(i);
                    if (obj.has(type)) {
                        maps.put(obj.getString("name"), obj.getString(type));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return maps;
    }

    public String getPluginFullClassName(String pluginPlatfromName, String type) {

        // Only "init" and "plugin" are recognised; any other type returns null.
        switch (type) {
            case "init":
                return this.getInitClassName(pluginPlatfromName);
            case "plugin":
                return this.getPluginClassName(pluginPlatfromName);
        }
        return null;
    }

    public String getInitClassName(String initAppfromName) {
        if (mAppInitClassName == null) {
            return null;
        }
        return mAppInitClassName.get(initAppfromName);
    }

    public String getPluginClassName(String pluginPlatfromName) {
        if (mPluginFullClassName == null) {
            return null;
        }
        return mPluginFullClassName.get(pluginPlatfromName);
    }

    /**
     * 包体配置的插件集
     *
     * @return 返回当前包体的插件集合
     */
    public String[] getSDKPlatformNames() {
        if (mPluginFullClassName == null) {
            return null;
        }
        // Keys are joined with commas, the trailing comma cut, then split again; order follows
        // HashMap iteration, and an empty map yields a one-element array holding an empty string.
        String pStrings = "";
        Iterator<String> names = mPluginFullClassName.keySet().iterator();
        while (names.hasNext()) {
            pStrings += names.next() + ",";
        }
        if (pStrings.length() != 0) {
            pStrings = pStrings.substring(0, pStrings.length() - 1);
        }
        return pStrings.split(",");
    }

    /**
     * 包体支持的插件初始化
     *
     * @return 返回当前包体的支持集合
     */
    public String[] getInitPayformName() {
        if (mAppInitClassName == null) {
            return null;
        }
        // Same join and split as getSDKPlatformNames, over the init map instead.
        String pStrings = "";
        Iterator<String> names = mAppInitClassName.keySet().iterator();
        while (names.hasNext()) {
            pStrings += names.next() + ",";
        }
        if (pStrings.length() != 0) {
            pStrings = pStrings.substring(0, pStrings.length() - 1);
        }
        return pStrings.split(",");
    }


}

/*
 * Creates plugins by reflection from platform names and keeps them in a static map keyed by class
 * name. init must run first to create the map. Each plugin is added to ActivityLifeCycleHandler if
 * it implements ActivityLifeCycle, then stored and given the common call listener through onInit.
 * callExit later lets ExtendPlugin instances claim an exit request.
 */
package rentebex.factorys;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rentebex.core.KengSDKEvents;
import rentebex.handler.ActivityLifeCycleHandler;
import rentebex.handler.PluginHandler;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.modules.ExtendPlugin;
import rentebex.modules.Plugin;
import rentebex.utils.SDKUtils;
import rentebex.utils.ZLog;

public class PluginFactory {
    private static Map<String, Plugin> _pluginmap;

    /**
     * Calling init again drops every registered plugin.
     */
    public static void init() {
        _pluginmap = new HashMap();
    }

    private static void initPlugin(String pClass, Plugin plugin) {
        if (plugin != null) {
            // Registering the same class twice replaces the entry and calls onInit on the new
            // instance.
            _pluginmap.put(pClass, plugin);
            plugin.onInit(KengSDKEvents._getCommonCallListener());
        }
    }

    public static Plugin getPluginFormClass(String pClass) {
        if (_pluginmap.containsKey(pClass)) {
            return (_pluginmap.get(pClass));
        }
        return null;
    }

    /**
     * Unlike PayFactory.initPay this has no once-only guard, so each call builds fresh instances
     * for every resolvable name and replaces entries with the same class name.
     */
    public static void initPlugin(String[] pluginPlatfromNames) {
        ZLog.log("开始初始插件");
        if (pluginPlatfromNames == null) {
            return;
        }

        for (int i = 0; i < pluginPlatfromNames.length; i++) {
            String pluginPlatfromName = pluginPlatfromNames[i];
            String pClass = PluginHandler.getInstance().config.getPluginClassName(pluginPlatfromName);
            // This log line is written even when the config has no class for the name; such names
            // are then skipped.
            ZLog.log("初始化:" + pluginPlatfromName + ":" + pClass);
            if (pClass != null) {
                Plugin plugin = newPluginInstance(pClass);
                if (plugin != null && plugin instanceof ActivityLifeCycle) {
                    ActivityLifeCycleHandler.getInstance().addActivityLifeCycle((ActivityLifeCycle) plugin);
                }
                initPlugin(pClass, plugin);
            }

        }
    }

    /**
     * Returns null when the class is missing or has no public no-argument constructor, or that
     * constructor fails. Failures are only logged.
     */
    public static Plugin newPluginInstance(String fullClassName) {
        Plugin plugin = null;
        try {
            Class<?> cls = Class.forName(fullClassName);        //得到Class
            try {
                // 调用空构造函数，得到对象
                plugin = (Plugin) cls.getConstructor().newInstance();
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
            ZLog.log("拓展插件类不存在：" + fullClassName);
        }
        return plugin;
    }

    public static ArrayList<String> getInstanceArrayList() {
        return SDKUtils.mapToArrayList(_pluginmap);
    }

    public static Map<String, Plugin> getPlugins() {
        return _pluginmap;
    }

    public static Boolean callExit() {
        Iterator<String> keys = _pluginmap.keySet().iterator();
        Plugin plugin;
        // HashMap order decides which ExtendPlugin is asked first; the first onExit that returns
        // true ends the loop and the rest are not asked. false means no plugin claimed the exit,
        // including when the map is empty.
        while (keys.hasNext()) {
            plugin = _pluginmap.get(keys.next());
            if (plugin instanceof ExtendPlugin) {
                if (((ExtendPlugin) plugin).onExit()) return true;
            }

        }
        return false;
    }
}

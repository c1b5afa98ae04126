/*
 * Keeps a static registry of ApplicationInit modules keyed by fully qualified class name, creating
 * each module by reflection from that name. initAppliction must run first because it creates the
 * map that every other method here reads. Registering a name instantiates the class, adds it to
 * ActivityLifeCycleHandler when it implements ActivityLifeCycle, stores it and calls onInit with
 * the common call listener, in that order. The initActivity and initAddictionApplictionInit passes
 * later call the matching hooks on stored modules.
 */
package rentebex.factorys;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rentebex.core.KengSDKEvents;
import rentebex.handler.ActivityLifeCycleHandler;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.modules.ActivitysInit;
import rentebex.modules.AntiApplictionInit;
import rentebex.modules.ApplicationInit;
import rentebex.utils.SDKUtils;
import rentebex.utils.ZLog;

public class ApplicationInitFactory {
    /**
     * Null until initAppliction runs; calling initAppliction again drops every registered module.
     */
    private static Map<String, ApplicationInit> _applicationinitmap ;

    public static void initAppliction()
    {
        _applicationinitmap = new HashMap();
    }

    private static void initApplicationInit(String pClass,ApplicationInit applicationInit)
    {
        if(applicationInit != null){
            // The same class name registered twice replaces the stored entry and runs onInit on
            // the new instance.
            _applicationinitmap.put(pClass,applicationInit);
            applicationInit.onInit(KengSDKEvents._getCommonCallListener());
        }
    }

    public static Map<String,ApplicationInit> getApplictionInitList()
    {
        // The map itself is returned, so changes made by the caller affect the registry.
        return _applicationinitmap;
    }

    public static void initActivity(Activity context)
    {
        // HashMap order is unspecified, so modules are not visited in registration order; only
        // ActivitysInit instances get the call.
        for (String key : _applicationinitmap.keySet()) {
            ApplicationInit applicationInit = _applicationinitmap.get(key);
            if(applicationInit instanceof ActivitysInit){
                ((ActivitysInit)applicationInit).onActivitysInit(context);
            }
        }
    }

    public static void initAddictionApplictionInit(Activity context)
    {
        ZLog.log("initAddictionApplictionInit");
        for (String key : _applicationinitmap.keySet()) {
            ApplicationInit applicationInit = _applicationinitmap.get(key);
            // Only AntiApplictionInit instances receive the addiction hook; the rest are skipped.
            if(applicationInit instanceof AntiApplictionInit){
                ((AntiApplictionInit)applicationInit).onAddictionApplictionInit(context);
            }
        }
    }

    public static ApplicationInit getApplictionInitFormClass(String pClass){
        if(_applicationinitmap.containsKey(pClass))
        {
            return(_applicationinitmap.get(pClass));
        }
        return null;
    }

    public static void  initApplictionInitClass(String pClass){
        // A null name is ignored; a name that cannot be instantiated is logged and leaves the
        // registry unchanged.
        if(pClass==null){return;}

        if(pClass != null){
            ZLog.log("开始初始化SDKapplication初始化：" + pClass);
            ApplicationInit applicationInit = newAppInitInstance(pClass);
            // Lifecycle registration happens before onInit, so the handler already holds the
            // module while it initializes.
            if(applicationInit != null && applicationInit instanceof ActivityLifeCycle){
                ActivityLifeCycleHandler.getInstance().addActivityLifeCycle((ActivityLifeCycle)applicationInit);
            }
            initApplicationInit(pClass,applicationInit);
        }
    }


    private static ApplicationInit newAppInitInstance(String fullClassName) {
        ApplicationInit applicationInit = null;
        try {
            Class<?> cls = Class.forName(fullClassName);   //得到Class
            try {
                // The public no-argument constructor is called. Without one, NoSuchMethodException
                // is caught and null returned.
                applicationInit = (ApplicationInit) cls.getConstructor().newInstance();// 调用空构造函数，得到对象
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
            ZLog.log("SDKapplication初始化类不存在：" + fullClassName);
        }
        return applicationInit;
    }

    public static ArrayList<String> getInstanceArrayList()
    {
        return SDKUtils.mapToArrayList(_applicationinitmap);
    }




}

/*
 * Holds a single plugin handler and routes calls to plugins by reflection. initAppliction prepares
 * PluginFactory and then builds the handler. Building it reads the "kengpluginv2.config" file and
 * registers each configured application-init class with ApplicationInitFactory. A later init call,
 * honoured once, starts the SDK platform plugins. The call methods look up, on each plugin from
 * PluginFactory.getPlugins, a public method with the given name and one String parameter per
 * argument, for zero to five arguments.
 */
package rentebex.handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import rentebex.config.PluginConfig;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PluginFactory;
import rentebex.modules.ApplicationInit;
import rentebex.modules.Plugin;
import rentebex.modules.StartInit;
import rentebex.utils.ZLog;

public class PluginHandler {
	
	public PluginConfig config;
	
	private static PluginHandler mPluginHandler;
	/**
	 * Returns null until initAppliction has run.
	 */
	public static PluginHandler getInstance(){
		return mPluginHandler;
	}
	
	public static void initAppliction(){
		PluginFactory.init();
		if( null == mPluginHandler ) mPluginHandler = new PluginHandler();
	}
	
	/**
	 * Reading the config and registering the init classes both happen here, so they run once for
	 * each handler built.
	 */
	public PluginHandler(){
		config = new PluginConfig("kengpluginv2.config");
		onInitAllPlugin();
	}
	
	/**
	 * Names with no init class in the config are skipped; a null name list only logs a warning.
	 */
	private void onInitAllPlugin(){
		String[] arr = config.getInitPayformName();
		if( null == arr ){
			ZLog.warring("读取拓展映射配置表失败，配置表为空");
			return ;
		}
		
		for( String pName : arr ){
			String pClass = config.getInitClassName(pName);
			if( null != pClass ){
				ApplicationInitFactory.initApplictionInitClass(pClass);
			}
		}
	}
	
	public static Boolean inited = false;
	/**
	 * The flag is static, so a second handler cannot start the platform plugins again.
	 */
	public void init(){
		if( inited ){
			ZLog.warring("插件已初始化");
			return ;
		}
		inited = true;
		PluginFactory.initPlugin(config.getSDKPlatformNames());
	}
	
	/**
	 * Returns the result of the first plugin whose matching method runs without one of the caught
	 * exceptions, even when that result is null. Plugins lacking the method, or whose method
	 * throws, are passed over. With six or more arguments no method is tried, and the result is
	 * null.
	 */
	public String callStringArgs( String func, String[] strings ){
		Map<String, Plugin> map = PluginFactory.getPlugins();
		Iterator< Entry<String, Plugin> > iterator = map.entrySet().iterator();
		while( iterator.hasNext() ){
			Entry<String, Plugin> entry = iterator.next();
			try{
				
				Method method;
				if( strings.length == 0) {
					method = entry.getValue().getClass().getMethod(func);
					return (String) method.invoke(entry.getValue());
				} else if( strings.length == 1 ) {
					method = entry.getValue().getClass().getMethod(func, new Class[] { String.class });
					return (String) method.invoke(entry.getValue(), strings[0]);
				} else if( strings.length == 2 ) {
					method = entry.getValue().getClass().getMethod(func, String.class, String.class);
					return (String) method.invoke(entry.getValue(), strings[0],  strings[1] );
				} else if( strings.length == 3 ) {
					method = entry.getValue().getClass().getMethod(func, String.class, String.class, String.class );
					return (String) method.invoke(entry.getValue(), strings[0],  strings[1] , strings[2]);
				} else if( strings.length == 4 ) {
					method = entry.getValue().getClass().getMethod(func,  String.class, String.class, String.class, String.class);
					return (String) method.invoke(entry.getValue(), strings[0],  strings[1] , strings[2], strings[3]);
				} else if( strings.length == 5 ) {
					method = entry.getValue().getClass().getMethod(func,  String.class, String.class, String.class, String.class, String.class);
					return (String) method.invoke(entry.getValue(), strings[0],  strings[1] , strings[2], strings[3], strings[4]);
				}
				
			}catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {}
		}
		return null;
	}
	
	/**
	 * Returns the first registered application-init object that is a StartInit, or null when there
	 * is none.
	 */
	public StartInit getStartPlugin(){
		Map<String, ApplicationInit> map = ApplicationInitFactory.getApplictionInitList();
		Iterator< Entry<String, ApplicationInit> > iterator = map.entrySet().iterator();
		while( iterator.hasNext() ){
			Entry<String, ApplicationInit> entry = iterator.next();
			ApplicationInit p = entry.getValue();
			if( p instanceof StartInit ){
				return (StartInit) p;
			}
		}
		return null;		
	}

	/**
	 * Only the first plugin whose matching method runs without one of the caught exceptions is
	 * called. A plugin whose method throws is passed over for the next plugin. The result is false
	 * when no plugin could be called.
	 */
	public Boolean callArgs( String func, String[] strings ){
		Map<String, Plugin> map = PluginFactory.getPlugins();
		Iterator< Entry<String, Plugin> > iterator = map.entrySet().iterator();
		while( iterator.hasNext() ){
			Entry<String, Plugin> entry = iterator.next();
			try{
				
				Method method;
				if( strings.length == 0) {
					method = entry.getValue().getClass().getMethod(func);
					method.invoke(entry.getValue());
				} else if( strings.length == 1 ) {
					method = entry.getValue().getClass().getMethod(func, new Class[] { String.class });
					method.invoke(entry.getValue(), strings[0]);
				} else if( strings.length == 2 ) {
					method = entry.getValue().getClass().getMethod(func, String.class, String.class);
					method.invoke(entry.getValue(), strings[0],  strings[1] );
				} else if( strings.length == 3 ) {
					method = entry.getValue().getClass().getMethod(func, String.class, String.class, String.class );
					method.invoke(entry.getValue(), strings[0],  strings[1] , strings[2]);
				} else if( strings.length == 4 ) {
					method = entry.getValue().getClass().getMethod(func,  String.class, String.class, String.class, String.class);
					method.invoke(entry.getValue(), strings[0],  strings[1] , strings[2], strings[3]);
				} else if( strings.length == 5 ) {
					method = entry.getValue().getClass().getMethod(func,  String.class, String.class, String.class, String.class, String.class);
					method.invoke(entry.getValue(), strings[0],  strings[1] , strings[2], strings[3], strings[4]);
				} else {
					// Six or more arguments are not passed on, so no method is called.
					return false;
				}
				
				// Returning here stops the loop, so later plugins with the same method are not
				// called.
				return true;
			}catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {}
		}
		return false;
	}
	
	/**
	 * Spreads variable arguments into the array form and gives back callArgs' result unchanged.
	 */
	public Boolean call( String func, String...strings ){
		return callArgs( func, strings );
	}	
}

/*
 * Answers lookups of point, plan and ad platform configurations from static maps keyed by name.
 * The maps are private and nothing in the class adds entries to them. Each lookup gives null when
 * its key is absent, and getPlanConfig reaches a plan through its point config.
 */
package rentebex.handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rentebex.config.PlansConfig;
import rentebex.config.PointConfig;
import rentebex.config.PublicizesPlatformConfig;
import rentebex.listeners.PostListener;
import rentebex.utils.SDKUtils;

public class PlansHandler {

	private static Map<String, PointConfig> pointConfigs;
	private static Map<String, PlansConfig> plansConfigs;
	private static Map<String, PublicizesPlatformConfig> _publicizesPlatformConfig;
	
	private static Boolean inited = false;

	/**
	 * Each construction replaces all three static maps with new empty ones shared by every
	 * instance. Instance lookups made before any construction throw on a null map.
	 */
	public PlansHandler(){
		pointConfigs = new HashMap<String, PointConfig>();
		plansConfigs = new HashMap<String, PlansConfig>();
		_publicizesPlatformConfig = new HashMap<String, PublicizesPlatformConfig>();
	}
	
	/**
	 * On every call, first or repeated, the listener gets onSuccess(null) at once and no plan data
	 * is loaded; a null listener only sets the flag.
	 */
	public static void initAdPlanData( PostListener listener ) {
		if (inited && listener != null) {
			listener.onSuccess(null);
			return;
		}
		
		if (listener != null) listener.onSuccess(null);
		inited = true;
	}

	
	/**
	 * Gives null both for a missing key and for a key mapped to null.
	 */
	public PointConfig getPointConfig( String adPos ){
		if( pointConfigs.containsKey(adPos) ){
			PointConfig point = pointConfigs.get(adPos);
			if( point != null ) return point;
		}
		return null;
	}
	
	public PlansConfig getPlanConfig( String adPos ){
		PointConfig point = getPointConfig(adPos);
		if( point != null ) return point.plan;
		return null;
	}
	
	public PlansConfig getPlanConfigByName( String name ){
		if( plansConfigs.containsKey(name)){
			return plansConfigs.get(name);
		}
		return null;
	}
	
	public PublicizesPlatformConfig getPubliceizesPlatformConfig( String adPlatform){
		if( _publicizesPlatformConfig.containsKey(adPlatform)){
			return _publicizesPlatformConfig.get(adPlatform);
		}
		return null;
	}
	
	public ArrayList<String> getPlansArrayList(){
		return SDKUtils.mapToArrayList(pointConfigs);
	}
	
	public ArrayList<String> getPublicizesPlatformConfigArrayList(){
		return SDKUtils.mapToArrayList(_publicizesPlatformConfig);
	}
	
}

/*
 * Creates ad objects by reflection, using the class names that the PublicizesHandler config gives
 * for each platform, and keeps them in static maps keyed by that class name: interstitial, banner
 * and video, plus a flow map for any of those that also implements FlowAd. initZAd drives the
 * path. It looks up the class name and skips names already registered. It then builds the
 * instance, registers it for activity callbacks and hands it to the matching init method, which
 * stores it and calls onInit with a statistics listener. init must run first, because every map
 * starts out null.
 */
package rentebex.factorys;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rentebex.core.KengSDKEvents;
import rentebex.handler.ActivityLifeCycleHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.listeners.AdStatisticsListener;
import rentebex.modules.BannerAd;
import rentebex.modules.FlowAd;
import rentebex.modules.InterstitialAd;
import rentebex.modules.StartAd;
import rentebex.modules.VideoAd;
import rentebex.modules.ZAd;
import rentebex.utils.SDKUtils;
import rentebex.utils.ZLog;

/**
 * 广告工厂
 */
@SuppressWarnings("rawtypes")
public class PublicizesFactory {
	/**
	 * Interstitial ads keyed by full class name; getZAdFormClass searches this map first.
	 */
	private static Map<String, InterstitialAd> _admap;
	private static Map<String, BannerAd> _bannermap;
	private static Map<String, VideoAd> _videomap;
	/**
	 * Holds any registered interstitial, banner or video ad that also implements FlowAd, under the
	 * same class-name key as in its own map, so one object can sit in two maps.
	 */
	private static Map<String, FlowAd> _flowmap;

	/** 初始化广告工厂 */
	public static void init() {
		// Each call replaces the maps with empty ones and drops every ad registered before; the
		// ActivityLifeCycleHandler list is not cleared here.
		_admap = new HashMap<>();
		_bannermap = new HashMap<>();
		_videomap = new HashMap<>();
		_flowmap = new HashMap<>();
	}

	public static Map<String, FlowAd> getAllFlowAd() {
		// Returns the live map, not a copy, so callers see later registrations and can change its
		// contents.
		return _flowmap;
	}

	/** 初始化插屏广告 */
	private static void initAd(String pClass, ZAd ad, String adPlatform) {
		if (ad != null) {
			// The cast holds because initZAd only calls this with the result of
			// newInterstitialAdInstance.
			_admap.put(pClass, (InterstitialAd) ad);
			((InterstitialAd) ad).onInit(
					new AdStatisticsListener(adPlatform, "插屏", KengSDKEvents._getInterstitialAdListener(), null));
			ZLog.log("初始化信息流广告ad");
			// Also files the ad in the flow map when it implements FlowAd.
			initFlowAd(pClass, ad);
		}
	}

	private static void initBannerAd(String pClass, ZAd ad, String adPlatform) {
		if (ad != null) {
			// The banner listener goes in the third argument of AdStatisticsListener, as the
			// interstitial one does.
			_bannermap.put(pClass, (BannerAd) ad);
			((BannerAd) ad)
					.onInit(new AdStatisticsListener(adPlatform, "横幅", KengSDKEvents._getBannerAdListener(), null));
			ZLog.log("初始化信息流广告ba");
			initFlowAd(pClass, ad);

		}
	}

	private static void initVideoAd(String pClass, ZAd ad, String adPlatform) {
		if (ad != null) {
			// Unlike interstitial and banner, the video listener goes in the last
			// AdStatisticsListener argument, and the third argument is null.
			_videomap.put(pClass, (VideoAd) ad);
			((VideoAd) ad).onInit(
					new AdStatisticsListener(adPlatform, "激励视频", null, KengSDKEvents._getVideoAdListener()));
			ZLog.log("初始化信息流广告sp");
			initFlowAd(pClass, ad);

		}
	}

	/**
	 * 初始化信息流广告
	 */
	private static void initFlowAd(String pClass, ZAd ad) {
		if (ad != null) {
			// Only ads that also implement FlowAd are added; the others are ignored without a log
			// entry.
			if (ad instanceof FlowAd) {
				_flowmap.put(pClass, (FlowAd) ad);
				ZLog.log("初始化信息流广告");

			}
		}
	}

	/**
	 * Searches the interstitial, banner and video maps in that order and returns the first ad
	 * whose key equals pClass, or null. The flow map is not searched, and a null pClass matches
	 * nothing.
	 */
	public static ZAd getZAdFormClass(String pClass) {
		for (String adClass : _admap.keySet()) {
			if (adClass.equals(pClass)) {
				return _admap.get(adClass);
			}
		}

		for (String adClass : _bannermap.keySet()) {
			if (adClass.equals(pClass)) {
				return _bannermap.get(adClass);
			}
		}

		for (String adClass : _videomap.keySet()) {
			if (adClass.equals(pClass)) {
				return _videomap.get(adClass);
			}
		}
		return null;
	}

	/** 初始化各个广告 */
	@SuppressWarnings({ "incomplete-switch" })
	public static void initZAd(String[] adPlatfromNames, String type) {
		// A null list does nothing, and an entry whose config gives no class name is skipped.
		if (adPlatfromNames == null) {
			return;
		}
		for (int i = 0; i < adPlatfromNames.length; i++) {
			String adPlatfromName = adPlatfromNames[i];
			// 获取广告类名
			String pClass = getClassNameAt(adPlatfromName, type);
			// 如果类名是无效的则跳过该广告
			if (pClass == null)
				continue;

			ZAd ad = null;
			// A class already registered under any of the three types is skipped, so a repeated
			// initZAd with the same platforms creates no second instance and no second lifecycle
			// registration.
			if (getZAdFormClass(pClass) == null) {
				// Only "ad", "banner" and "video" build anything. "init" and "start" get a class
				// name from getClassNameAt but fall through this switch. Any other type gets null
				// from getClassNameAt and is skipped earlier.
				switch (type) {
				case "ad":
					// 创建广告实例
					ad = PublicizesFactory.newInterstitialAdInstance(pClass);
					if (ad != null) {
						// Lifecycle registration comes before initAd calls onInit, so the ad gets
						// activity callbacks from then on; a null instance goes on to initAd,
						// which ignores it.
						if (ad instanceof ActivityLifeCycle) {
							ActivityLifeCycleHandler.getInstance().addActivityLifeCycle((ActivityLifeCycle) ad);
						}
					}
					initAd(pClass, ad, adPlatfromName);
					break;
				case "banner":
					// 创建广告实例
					ad = PublicizesFactory.newBannerAdInstance(pClass);
					if (ad != null) {
						if (ad instanceof ActivityLifeCycle) {
							ActivityLifeCycleHandler.getInstance().addActivityLifeCycle((ActivityLifeCycle) ad);
						}
					}
					initBannerAd(pClass, ad, adPlatfromName);
					break;
				case "video":
					// 创建广告实例
					ad = PublicizesFactory.newVideoAdInstance(pClass);
					if (ad != null) {
						if (ad instanceof ActivityLifeCycle) {
							ActivityLifeCycleHandler.getInstance().addActivityLifeCycle((ActivityLifeCycle) ad);
						}
					}
					initVideoAd(pClass, ad, adPlatfromName);
					break;
				}
			}
		}
	}

	/** 根据广告平台名和广告类型获取广告类名 */
	private static String getClassNameAt(String adPlatfromName, String type) {
		// Maps the type to the matching class-name getter of the shared config; an unknown type
		// returns null, which initZAd treats as a skip.
		switch (type) {
		case "init":
			return PublicizesHandler.getInstance().config.getInitClassName(adPlatfromName);
		case "start":
			return PublicizesHandler.getInstance().config.getStartClassName(adPlatfromName);
		case "ad":
			return PublicizesHandler.getInstance().config.getAdClassName(adPlatfromName);
		case "banner":
			return PublicizesHandler.getInstance().config.getBannerClassName(adPlatfromName);
		case "video":
			return PublicizesHandler.getInstance().config.getVideoClassName(adPlatfromName);
		}
		return null;
	}

	/**
	 * 创建启动广告实例。 通过传入类路径，构建该对象
	 * 
	 * @param fullClassName
	 *            java类路径
	 * @return StartAd 实例
	 */
	public static StartAd newStartAdInstance(String fullClassName) {
		// Builds the class through its public no-argument constructor. A missing class is logged
		// and any other reflection failure is printed, and both cases return null. initZAd never
		// calls this method.
		StartAd ad = null;

		Class<?> cls;
		try {
			cls = Class.forName(fullClassName);
			try {
				ad = (StartAd) cls.getConstructor().newInstance();
			} catch (InstantiationException | NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

		} catch (ClassNotFoundException e1) {
			ZLog.log("广告类不存在：" + fullClassName);
		}

		return ad;
	}

	/**
	 * 创建横幅广告实例。 通过传入类路径，构建该对象
	 * 
	 * @param fullClassName
	 *            java类路径
	 * @return BannerAd 实例
	 */
	public static BannerAd newBannerAdInstance(String fullClassName) {
		// Same steps as newStartAdInstance, with the result cast to BannerAd.
		BannerAd ad = null;

		Class<?> cls;
		try {
			cls = Class.forName(fullClassName);
			try {
				ad = (BannerAd) cls.getConstructor().newInstance();
			} catch (InstantiationException | NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

		} catch (ClassNotFoundException e1) {
			ZLog.log("广告类不存在：" + fullClassName);
		}

		return ad;
	}

	/**
	 * 创建视频广告实例。 通过传入类路径，构建该对象
	 * 
	 * @param fullClassName
	 *            java类路径
	 * @return VideoAd 实例
	 * 
	 */
	public static VideoAd newVideoAdInstance(String fullClassName) {
		// Same steps as newStartAdInstance, with the result cast to VideoAd.
		VideoAd ad = null;
		Class<?> cls;
		try {
			cls = Class.forName(fullClassName);
			try {
				ad = (VideoAd) cls.getConstructor().newInstance();
			} catch (InstantiationException | NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

		} catch (ClassNotFoundException e1) {
			ZLog.log("广告类不存在：" + fullClassName);
		}

		return ad;
	}

	/**
	 * 创建插屏广告实例。 通过传入类路径，构建该对象
	 * 
	 * @param fullClassName
	 *            java类路径
	 * @return InterstitialAd 实例
	 * 
	 */
	public static InterstitialAd newInterstitialAdInstance(String fullClassName) {
		// Same steps as newStartAdInstance, with the result cast to InterstitialAd.
		InterstitialAd ad = null;
		Class<?> cls;
		try {
			cls = Class.forName(fullClassName);
			try {
				ad = (InterstitialAd) cls.getConstructor().newInstance();
			} catch (InstantiationException | NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

		} catch (ClassNotFoundException e1) {
			ZLog.log("广告类不存在：" + fullClassName);
		}
		return ad;
	}

	@SuppressWarnings("unchecked")
	public static ArrayList<String> getInstanceArrayList() {
		// Collects the registered names from the interstitial, banner and video maps in that order
		// through SDKUtils.mapToArrayList. Flow ads are already in one of those maps, so they are
		// not listed twice.
		ArrayList<String> names = SDKUtils.mapToArrayList(_admap);
		names.addAll(SDKUtils.mapToArrayList(_bannermap));
		names.addAll(SDKUtils.mapToArrayList(_videomap));
		return names;
	}
}

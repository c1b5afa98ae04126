/*
 * Enforces play-time and spending limits for minors, keeping all state (verified age, identity,
 * minutes played, money spent, last reset date) under SharedObject keys. The authenticate methods
 * store identity and age, then clearAllAlert and start restart the timer, which adds a minute to
 * the stored play time every minute and re-runs cheakCanPlay until it fails. cheakCanBuy gates
 * purchases by age bracket against the running total that buyPropById adds to. resetGameTime
 * zeroes minutes and spending from server dates, and stopAlert holds the single blocking dialog so
 * a new one replaces the old.
 */
package rentebex.anti;

import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.core.KengSDK;
import rentebex.data.ProductData;
import rentebex.dialog.Alert;
import rentebex.dialog.Authentication;
import rentebex.handler.PayHandler;
import rentebex.listeners.AlertCallListener;
import rentebex.listeners.AuthenticationListener;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.PostListener;
import rentebex.utils.DateUtils;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class AddictionUtils {
	/**
	 * 是否使用原生防沉迷方案
	 * 未实名认证且未配置第三方防沉迷（USE_THIRD_PARTY_ADDICTION为unuse）时返回true，否则返回false
	 * @return
	 */
	public static Boolean isUseNativeAddication(){
		if(!isAuthenticate()){
			return Utils.getMetaDataKey("USE_THIRD_PARTY_ADDICTION", "unuse").equals("unuse");
		}
		return false;
	}

	/**
	 * 是否需要使用kengsdk登录
	 */
	public static Boolean isNeedKengSdkLogin(){
		return SharedObject.getInt("needKengSdkLogin") == 1? true: false;
	}

	/**
	 * 是否已经完成实名认证
	 * @return 是否已经完成实名认证
	 */
	public static Boolean isAuthenticate(){
		// Only a stored 1 counts as true; any other value means unverified.
		return SharedObject.getInt("authentication") == 1? true: false;
	}

	public static String getAuthenticationResetTime(){
		return SharedObject.getString("authentication_reset");
	}
	public static int getAuthenticationAge(){
		return SharedObject.getInt("authentication_age");
	}
	public static String getAuthenticationId(){
		return SharedObject.getString("authentication_id");
	}
	public static String getAuthenticationName(){
		return SharedObject.getString("authentication_name");
	}
	/**
	 * 执行登录实名认证，注意服务器时间一定要真实
	 * @param id 身份证号
	 * @param name 姓名
	 * @param serviceTime 服务器时间，用于计算年龄
	 */
	public static void authenticate(String id, String name, Long serviceTime){

		SharedObject.updateKey("authentication", 1);
		SharedObject.updateKey("authentication_id",id);
		SharedObject.updateKey("authentication_name",name);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		// The year comes from the server time passed in, not the device clock, formatted in the
		// default time zone.
		int year = Integer.parseInt(sdf.format(new Date(serviceTime)));
		int idage = 0;
		// An 18-character ID holds a four-digit birth year at positions 6 to 9; otherwise a
		// two-digit year at 6 to 7 is read as 19xx. Example: server year 2024 and birth year 2010
		// give age 14; birth month and day are not used.
		if(id.length()==18){
			idage = Integer.parseInt(id.substring(6,10));
		}else{
			idage = 1900 + Integer.parseInt(id.substring(6,8));
		}

		int age = year - idage;
		SharedObject.updateKey("authentication_age",age);
		
		//认证后关闭所有弹窗，重启防沉迷
		AddictionUtils.clearAllAlert();
		AddictionUtils.start();
	}
	/**
	 * 存储隐私文件同意，如果点击了同意这记录为1
	 */
	public static void agreeToPrivacyAgreement(){
		SharedObject.updateKey("agreeToPrivacyAgreement", 1);
	}

	/**
	 * 检查是否已经同意隐私文件
	 * @return
	 */
	public static Boolean isAgreeToPrivacyAgreement(){
		return SharedObject.getInt("agreeToPrivacyAgreement") == 1? true: false;
	}

	/**
	 * Takes the age from the caller instead of deriving it, and notifies the static listener
	 * before restarting the timer.
	 */
	public static void authenticate(int age, String id, String name){

		SharedObject.updateKey("authentication", 1);
		SharedObject.updateKey("authentication_id",id);
		SharedObject.updateKey("authentication_name",name);
		SharedObject.updateKey("authentication_age",age);
		if(listener!=null){
			listener.onAuthentication();
		}
		ZLog.log("listener="+listener);
		AddictionUtils.clearAllAlert();
		AddictionUtils.start();
	}

	public static void authenticateGuest(){
		if(listener!=null){
			listener.onGuest();
		}
		AddictionUtils.clearAllAlert();
		AddictionUtils.start();
	}

	/**
	 * Notified by authenticate(int, String, String) and authenticateGuest; when null, nobody is
	 * told.
	 */
	public static AuthenticationListener listener;
	public static void buyPropById(int propCode){
		// Adds the product price, truncated to whole units by the int cast, to the running total;
		// an unknown propCode adds 0. Example: 150 stored plus a 49.9 product stores 199.
		int buymoneyint = SharedObject.getInt("keng_authentication_buymoney");
		int productPrice = 0;
		ProductData product = PayHandler.getInstance().payCodes.getProductData(propCode);
		if(product!=null){
			productPrice = (int)product.getPrice();
		}
		int allbuymoneyiny = buymoneyint + productPrice;
		SharedObject.updateKey("keng_authentication_buymoney", allbuymoneyiny);
	}

	public static int getBuyMoney(){
		int allPayPrice = SharedObject.getInt("keng_authentication_buymoney");
		return allPayPrice;
	}
	/**
	 * 获取累计游戏时间
	 * @return 累计游戏时间（分钟）
	 */
	public static int getAuthenticationTime(){
		return SharedObject.getInt("authentication_time");
	}

	/**
	 * Returns 0 to allow play and 5 to block; adults always get 0, minors only pass inside 20:00
	 * to 21:00, on Friday to Sunday, with under 60 minutes played.
	 */
	public static int isCanPlay(){
		if(getAuthenticationAge() >= 18){
			return 0;
		}

		/**
		 * 仅允许在20时至21时之间游戏
		 */
		if(!DateUtils.isCurrentInTimeScope(20,0,21,0)){
			return 5;
		}

		Date currentTime = new Date(System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();
		cal.setTime(currentTime);

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so after subtracting one Sunday is
		// 0, Friday 5 and Saturday 6.
		int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (week_index < 0) {
			week_index = 0;
		}

		/**
		 * 仅周五、周六、周日可以游戏
		 */
		if(week_index != 0 && week_index != 6 && week_index != 5){
			//非周五 周六 周日
			return 5;
		}

        // authentication_time is in minutes, one added per timer tick in start.
        if(getAuthenticationTime() >= 60){

            //当日累计游戏已满60分钟
			return 5;
		}

		return 0;
	}
	
	
	/**
	 * _handler doubles as the running flag: start refuses to schedule a second timer while it is
	 * non-null, and stop or a failed check clears it.
	 */
	private static Handler _handler;
	private static Runnable _run;

	public static void stop(){//停止防沉迷计时
		if(_handler != null)
			_handler.removeCallbacks(_run);
		_handler = null;
	}
	public static void start(){
		// Both meta-data switches default to "unuse"; setting either to "use" keeps the timer from
		// starting.
		if("use".equals(Utils.getMetaDataKey("KENGSDK_UN_AUTHENTICATION", "unuse"))){
			return;
		}
		if("use".equals(Utils.getMetaDataKey("ADDICTION_NOT_USE", "unuse")) || _handler != null){
			ZLog.error("已实名认证："+Utils.getMetaDataKey("ADDICTION_NOT_USE", "unuse"));
			return;
		}

		ZLog.error("未实名认证，启动防沉迷");
		// Checks once right away so a blocked user is stopped at start instead of after the first
		// minute.
		cheakCanPlay();
		_handler = new Handler();
		_run = new Runnable() {

			@Override
			public void run() {
				// Each tick counts the elapsed minute before re-checking; on failure the timer is
				// torn down so a later start can build a new one.
				int time = SharedObject.getInt("authentication_time");
				SharedObject.updateKey("authentication_time", time+1);
				if(!cheakCanPlay()){
					_handler.removeCallbacks(_run);
					_run = null;
					_handler = null;
				}else{
					_handler.postDelayed(_run, 1000*60);
				}
			}
		};
		_handler.postDelayed(_run, 1000*60);
	}
	
	/**
	 * 检查用户当前是否可以登录游戏
	 * @return
	 */

	public static Boolean cheakCanPlay(){
		int age = getAuthenticationAge();
		if(age >= 18){
			return true;
		}

		int type = isCanPlay();
		// 0 allows play; every other code shows its own dialog and returns false, and unknown
		// codes return false silently.
		switch (type) {
			case 0:
				return true;
			case 1:
				stopPlay("温馨提示","根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，您未满18周岁，在00:00~08:00—22:00~24:00期间无法登陆游戏，请您合理安排时间。");
				return false;
			case 2:
				stopPlay("温馨提示","根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，未满18周岁，非节假日游戏时间不得超过1.5小时。您今日的游戏时间已累计达到1.5小时，请您合理安排时间。");
				return false;
			case 3:
				stopPlay("温馨提示","根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，未满18周岁，节假日游戏时间不得超过3小时。您今日的游戏时间已累计达到3小时，请您合理安排时间。");
				return false;
			case 4:
				// 游客游玩达到1小时，弹出实名认证窗口
			    Alert.show("温馨提示","游客账号已累计游玩1小时，请完成实名认证后畅玩游戏。",
						"去实名认证", null, new AlertCallListener() {
							
							@Override
							public Boolean onOk(Alert alert) {
								// Verifying from this dialog restarts the timer, while staying a
								// guest re-runs the check.
								new Authentication(new AuthenticationListener() {
									
									@Override
									public void onGuest() {
										cheakCanPlay();
									}
									
									@Override
									public void onAuthentication() {
										start();
									}
								});
								return true;
							}
							
							@Override
							public Boolean onCannel(Alert alert) {
								return false;
							}
						});
				return false;
				
			case 5:
				stopPlay("温馨提示","根据国家新闻出版署《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》，您未满18周岁，非周五、周六、周日和法定节假日20时至21时，无法进行游戏，请您合理安排时间。");
				return false;

			default:
				return false;
		}

	}

	
	/**
	 * 检查是否可以购买当前道具
	 * @param propCode
	 * @return
	 */
	public static Boolean cheakCanBuy(int propCode){
		// Unverified users cannot pay: they are sent to third-party login when
		// USE_THIRD_PARTY_LOGIN is "use", otherwise to the built-in authentication dialog.
		if(!AddictionUtils.isAuthenticate()){
			//未认证用户点击支付，弹出实名认证框
			if(Utils.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")){
				KengSDK.getInstance().login();
			}else{
				new Authentication(null);
			}
			return false;
		}
		
		//获取认证年龄
		int age = getAuthenticationAge();
		int allPayPrice = getBuyMoney();
		
		ZLog.log("输出当前未成年人年龄：" + age);
		ZLog.log("输出当前支付总金额：" + allPayPrice);
		
		//已满十八岁无限制
		if(age >= 18){
			return true;
		}
		
		//计算当前未成年人可以充值的最大金额
		int maxPayPrice = 0;
		
		//未满8岁
		if(age < 8){
			// Caps: under 8 gets 0, 8 to 15 gets 200, 16 to 17 gets 400.
			maxPayPrice = 0;
		}else if(age >= 8 && age < 16){
			//8岁到16岁
			maxPayPrice = 200;
		}else if(age >= 16 && age < 18){
			//16岁到18岁
			maxPayPrice = 400;
		}
		
		
		ProductData product = PayHandler.getInstance().payCodes.getProductData(propCode);
		//当前支付总金额已达到未成年人最大充值金额，或加上本次充值将超过
		if(allPayPrice >= maxPayPrice || product != null && allPayPrice + product.getPrice() > maxPayPrice){
			switch (maxPayPrice) {
			case 0:
				Alert.show("温馨提示","根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，您未满8周岁，暂无法提供充值服务。");
				break;
			case 200:
				Alert.show("温馨提示","根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，您未满16周岁，本月充值已累计200元，暂无法提供充值服务。");
				break;
			case 400:
				Alert.show("温馨提示","根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，您未满18周岁，本月充值已累计400元，暂无法提供充值服务。");
				break;

			default:
				break;
			}
			
			return false;
		}
		
		
		
		// Past the cap check, one purchase is limited to 50 for ages 8 to 15 and 100 for ages 16
		// to 17; an unknown propCode shows a store-closed message and returns false.
		if(product!=null){
			//未满8周岁的用户，无法提供充值服务
			if(age < 8){
				return false;
			}else if(age >= 8 && age < 16){
				//8周岁到16岁
				//大于限制金额
				if(product.getPrice() > 50){
					Alert.show("温馨提示","8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币。");
					return false;
				}else{
					//小于充值上限
					return true;
				}
			}else if(age >= 16 && age < 18){
				//大于限制金额
				if(product.getPrice() > 100){
					Alert.show("温馨提示","16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。");
					return false;
				}else{
					//小于充值上限
					return true;
				}
			}
			
			return true;
		}else{
			//未找到此道具
			Alert.show("温馨提示","因服务器维护原因，充值入口暂时关闭，请稍后再试。");
		}

		return false;
	}

	/**
	 * The one blocking dialog on screen; clearAllAlert dismisses it before stopPlay stores a new
	 * one.
	 */
	public static Alert stopAlert;

	public static void clearAllAlert(){

		if(stopAlert!=null){
			stopAlert.dismiss();
			stopAlert = null;
		}
	}

	public static void stopPlay(String title, String msg){
		//直接退出游戏了 需要将之前的所有弹窗给关闭
		clearAllAlert();
		// Both callbacks return true; only the confirm button calls Utils.close.
		stopAlert = Alert.show(title,
				msg, "确认并退出游戏", null, new AlertCallListener() {
					@Override
					public Boolean onOk(Alert alert) {
						Utils.close();
						return true;
					}

					@Override
					public Boolean onCannel(Alert alert) {
						return true;
					}
				});
	}

	/**
	 * 重置游戏时间
	 */
	public static void resetGameTime(Boolean isForce, CommonCallListener listener){
		// Uses server time so resets follow the server date, not the device clock; listener gets
		// exactly one onSuccess or onError.
		Utils.getServerTime(new PostListener() {
			@Override
			public void onSuccess(JSONObject data) {
				String reset = getAuthenticationResetTime();
				try {
					String nowDate = DateUtils.getDate(data.getLong("data"));

					Boolean isCanReset = false;
					
					// With no stored reset date everything resets; unverified users reset once
					// dateDiff exceeds 15, verified users whenever the date string changes.
					if(reset == null){
						isCanReset = true;
					}else if(!isAuthenticate()){
						// 未实名认证用户十五天重置一次 比天数
						if(DateUtils.dateDiff(reset, nowDate) > 15){
							isCanReset = true;
						}
					}else{
						//已实名用户日期变化时重置
						if(!reset.equals(nowDate)){
							isCanReset = true;
						}
					}
					
					if(isCanReset){

						// Spending is zeroed only on the first run or when the month differs,
						// while minutes and the reset date change on every reset; example: a new
						// day within the same month clears only minutes.
						if(reset == null){
							SharedObject.updateKey("keng_authentication_buymoney", 0);
						}else{
							if(!DateUtils.cheakMonthSame(reset,nowDate)){
								SharedObject.updateKey("keng_authentication_buymoney", 0);
							}
						}

						SharedObject.updateKey("authentication_time", 0);
						SharedObject.updateKey("authentication_reset", nowDate);
					}
					listener.onSuccess();
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onError(400, "网络异常");
				}
			}
			@Override
			public void onError(String err) {
				listener.onError(400, "网络异常");
			}
		});
	}

}

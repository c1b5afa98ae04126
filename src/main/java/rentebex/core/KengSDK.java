/*
 * Static front end of the SDK that games call for ads, payment, login, online parameters and
 * lifecycle forwarding. initAppliction must run first: it builds the handlers and the single
 * instance, whose constructor asks the server for the start time. init stores the Activity context
 * and returns that instance. initCore then loads ad plan data and, on success or failure,
 * finishInitCore builds the exit and update handlers, optionally starts payment, starts plugins
 * and schedules native ad setup. Lifecycle calls forward to ActivityLifeCycleHandler, while
 * onResume refreshes startTime and onPause and onDestroy report the session length through
 * wclLoginout.
 */
package rentebex.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.activitys.DebugAlertDialog;
import rentebex.activitys.EditActivity;
import rentebex.activitys.FloatView;
import rentebex.activitys.PayOrderIDExchangeActivity;
import rentebex.anti.AddictionUtils;
import rentebex.anti.AuthenticationApi;
import rentebex.baseframe.kengsdk.R;
import rentebex.config.AdParmasConfig;
import rentebex.config.PointConfig;
import rentebex.dialog.WebViewAlert;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PayFactory;
import rentebex.handler.ActivityLifeCycleHandler;
import rentebex.handler.AndroidNotchHandler;
import rentebex.handler.AppStoreHandler;
import rentebex.handler.ClientEvent;
import rentebex.handler.DialogHandler;
import rentebex.handler.ExchangeCodeHandler;
import rentebex.handler.ExitHandler;
import rentebex.handler.OnlineHandler;
import rentebex.handler.PayHandler;
import rentebex.handler.PayOrderIDHandler;
import rentebex.handler.PlansHandler;
import rentebex.handler.PluginHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.handler.UpdateHandler;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.CommonCloseListener;
import rentebex.listeners.DialogListener;
import rentebex.listeners.EditTextListener;
import rentebex.listeners.ExchangeListener;
import rentebex.listeners.PostListener;
import rentebex.modules.ExtendPay;
import rentebex.nativesdk.NativeADSDK;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 游戏核心接口。
 */
public class KengSDK implements ActivityLifeCycle {


    /**获取版本*/
    public static String getVersion(){
        // Fixed SDK version string, separate from the app's own versionCode returned by
        // getAppVersion.
        return "2.2.1";
    }

    public static File dayFile = null;
    public static Timer timer;
    public static String timeDataStr = null;//储存当前的时间
    public static int timeDateInt = 0;
    public static int limitTime = 0;

    public static String touristModeTimeStr = null;//储存当前的时间
    public static int touristModeTimeInt = 0;
    public static int touristModelimitTime = 0;//储存时间限制的时间值  

    /**
     * 游戏核心类的引用对象。
     */
    private static KengSDK mKengSDK;
    /**
     * Session start in seconds, set asynchronously from the server time. It stays unchanged if the
     * request fails, and falls back to the device clock only when the reply lacks a numeric "data"
     * field.
     */
    public long startTime;

    private static AppStoreHandler appStoreHandler;
    public static PayHandler payHandler;
    private static OnlineHandler onlineHanlder;

    private static UpdateHandler updateHandler;
    private static ExitHandler exitHandler;
    private static PluginHandler pluginHandler;

    public static String SDCardRoot = null;
    /**
     * Set once in initAppliction; true only when the marker file exists under the external storage
     * root.
     */
    private static Boolean _isPhoneDebug = false;

    /**
     * Must run before init or getInstance, which otherwise return null. It must also precede any
     * method that reads the online, pay, plugin or app store handlers.
     */
    public static void initAppliction() {
        KengSDKEvents.init();
        onlineHanlder = new OnlineHandler();
        payHandler = new PayHandler();
        mKengSDK = new KengSDK();
        pluginHandler = new PluginHandler();
        appStoreHandler = new AppStoreHandler("appstore_pkgname.json");
        // Ends with a separator so a file name can be appended directly, as on the next line.
        SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        File file = new File(SDCardRoot + "android.rentebex.debug.test");
        _isPhoneDebug = file.exists();
    }

    /**
     * 初始化核心引擎。
     * 请求注意，该方法应该在游戏的入口Activity的OnCreate之中调用。
     * <p>
     * 初始化完成后，其他平台插件就可以使用了。
     *
     * @param context
     * @return 游戏核心类的唯一实例。
     */
    public static KengSDK init(Context context, Bundle savedInstanceState) {
        // Casts the context to Activity, so passing any other Context throws ClassCastException;
        // returns the instance made by initAppliction.
        Utils.init(context, savedInstanceState);
        ApplicationInitFactory.initActivity((Activity) context);
        AndroidNotchHandler.notch(context);
        return mKengSDK;
    }

    public static KengSDK init(Context context) {

        Utils.init(context);
        ApplicationInitFactory.initActivity((Activity) context);
        AndroidNotchHandler.notch(context);
        return mKengSDK;
    }

    public static KengSDK getInstance() {
        return mKengSDK;
    }

    /**
     * 私有构造函数，获取服务器时间作为开始时间。
     */
    private KengSDK() {
        ZLog.log("KengSDK init start!");
        Utils.getServerTime(new PostListener() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The server value is in milliseconds, so 5000 becomes 5 seconds; the fallback
                    // converts the device clock to the same unit.
                    startTime = data.getLong("data") / 1000;
                } catch (JSONException e) {
                    startTime = new Date().getTime() / 1000;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {

            }
        });
    }

    /**
     * 获取在线运营参数值
     *
     * @param key
     * @param defulat 如果获取为空，则为默认值
     * @return
     */

    public String getOnlineData(String key, String defulat) {
        // Only a null value falls back to the default; an empty string is returned as is.
        String value = onlineHanlder.getOnlieValue(key);
        if (value != null)
            return value;
        return defulat;
    }

    /**
     * 获取当前app版本号
     *
     * @return
     */
    public int getAppVersion() {
        int versionCode = 0;
        try {
            PackageManager pm = Utils.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(Utils.getContext().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取广告位调度参数
     *
     * @param adPos
     * @return
     */
    public AdParmasConfig getAdParamsConfig(String adPos) {
        return onlineHanlder.getAdParmasConfig(adPos);
    }

    /**
     * 清除某广告标示的计数器
     *
     * @param adPos
     */
    public void clearAdIntervalCount(String adPos) {
        // An unknown ad position has no point config and is ignored.
        PointConfig point = PublicizesHandler.getInstance().plans.getPointConfig(adPos);
        if (point != null) {
            point.clearCount();
        }
    }

    /**
     * 某个功能是否开启
     *
     * @param key
     * @return
     */
    public Boolean isOpen(String key) {
        // Keys that name an ad position are answered by that position's plan; all other keys are
        // read as online switches.
        PointConfig point = PublicizesHandler.getInstance().plans.getPointConfig(key);
        if (point != null) {
            //假如是广告位。
            return point.plan.isAvailable(point.getType());
        } else
            //假如不是，则判断是否开启。
            return onlineHanlder.getSwitchOnlineValue(key);
    }

    /**
     * 游戏支付接口方法。
     * 若该商品存在订单数据，则打开订单列表。
     *
     * @param id 商品标识号。
     */
    public void pay(int id) {
        // When stored order data exists for this product, the order list is opened instead of
        // starting a new payment. That list shows only if an order is still waiting.
        if (PayOrderIDHandler.getOrderIDDataAt(id)!=null){
            KengSDK.this.openPayOrderIDExchange();
        }
        else
            PayHandler.getInstance().pay(id);
    }

    /**
     * 是否处于审核模式，未获取到在线参数时视为审核中。
     *
     * @return
     */
    public boolean isInReview() {
        String value = onlineHanlder.getSystemOnlineValue("IN_REVIEW");
        // A missing value counts as in review; otherwise only "1" does, so "0" or "2" give false.
        if (value == null)
            return true;
        return "1".equals(value);
    }

    /**
     * 游戏支付时调用测试方法
     *
     * @return
     */
    public boolean isTestPay() {
        return DebugAlertDialog.getIsTestPay();
    }

    /**
     * 显示广告。
     */
    public void showAd(String adPos) {
        PublicizesHandler.getInstance().showAd(adPos);
    }

    /**
     * 开启视频广告
     */
    public static String VideoAdPos;

    public void showVideoAd(String adPos) {

        // In debug mode the reward callback fires at once and no ad is requested.
        if ("debug".equals(Utils.getMetaDataKey("KENGSDK_DEBUG"))) {
            KengSDKEvents._getVideoAdListener().onReward();
            return;
        }
        ZLog.log("输出从游戏那边传过来的广告位：" + adPos);
        // Cleared first, so a null position leaves VideoAdPos null and shows nothing.
        VideoAdPos = null;
        if (adPos != null) {
            VideoAdPos = adPos;
            PublicizesHandler.getInstance().showVideoAd(adPos);
        }

    }

    /**
     * 输出广告可用性
     */
    public Boolean isAvailable(String adPos) {
        // Checks run in order: a plans-disable meta value of "open" wins, then debug mode, and
        // only then is the ad handler asked.
        if ("open".equals(Utils.getMetaDataKey("KENGSDK_PLANS_DISABLE")))
            return true;
        if ("debug".equals(Utils.getMetaDataKey("KENGSDK_DEBUG"))) {
            ZLog.log("输出游戏传入的广告位可用性：" + adPos + ":DEBUG模式");
            return true;
        }
        ZLog.log("输出游戏传入的广告位可用性：" + adPos + ":" + PublicizesHandler.getInstance().isAvailable(adPos));
        return PublicizesHandler.getInstance().isAvailable(adPos);
    }


    public void showVideoStart() {
    }

    /**
     * 退出游戏接口方法。
     */
    public void exit() {
        // Does nothing until finishInitCore has created the exit handler.
        if (KengSDK.exitHandler != null)
            KengSDK.exitHandler.exit();
    }

    /**
     * 顶部banner
     */
    public void showBannerAd(String adPos) {
        PublicizesHandler.getInstance().showBannerAd(adPos);
    }

    /**
     * 关闭banner
     */
    public void closeBanner() {
        PublicizesHandler.getInstance().closeBannerAd();
    }

    public static FloatView floatview1;
    public static FloatView floatview2;

    /***
     * 每次进入都要加载的方法
     */
    public void initCore() {

        // Float views from an earlier run are dropped before the test-device check decides whether
        // to rebuild them.
        floatview1 = null;
        floatview2 = null;
        if (isPhoneDebug()) {
            ZLog.warring("当前为测试设备");
            // After a one-second delay, and only if the Activity is not finishing, two debug float
            // views are added at the top. The second sits 270 pixels in from the right edge and
            // starts hidden.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    WindowManager wm = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    if (!((Activity) Utils.getContext()).isFinishing()) {
                        floatview1 = new FloatView((Activity) Utils.getContext(), 50, 50);
                        floatview2 = new FloatView((Activity) Utils.getContext(), width - 270, 50);
                        floatview2.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
        // finishInitCore runs whether or not the plan data loads.
        PlansHandler.initAdPlanData(new PostListener() {
            @Override
            public void onSuccess(JSONObject data) {
                finishInitCore();
            }

            @Override
            public void onError(String err) {
                finishInitCore();
            }
        });
    }

    private void finishInitCore() {
        // The addiction timer is started here only without third-party login; with it, the check
        // below may trigger a login instead.
        if (!Utils.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use"))
            AddictionUtils.start();
        ClientEvent.reportClientAction();
        PublicizesHandler.getInstance().init();
        exitHandler = new ExitHandler();
        // The "needKengSdkLogin" flag is cleared before login() is called.
        if (Utils.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use") && AddictionUtils.isNeedKengSdkLogin()) {
            SharedObject.updateKey("needKengSdkLogin", 0);
            login();
        }
        // Payment core starts only when the meta value is "use"; a missing key defaults to
        // "unuse".
        if (Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE", "unuse").equals("use"))
            payHandler.init();//初始化支付
        updateHandler = new UpdateHandler();//更新
        pluginHandler.init();
        // Resets the input dialog state that showInput stores in static fields.
        mCmmonCloseListener = null;
        mEditTextListener = null;
        mHintText = null;
        mWordNumber = 0;

        // new Handler() binds to the calling thread's Looper, so native ad setup runs 500 ms later
        // on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NativeADSDK.init();
            }
        }, 500);
    }

    /**
     * 检查更新
     */
    public void cheakUpdate() {
        // updateHandler is created in finishInitCore, so this needs initCore to have completed first.
        updateHandler.cheakUpdate();
    }

    /**
     * 登录
     */
    public boolean login() {

        // Each extension in list order is offered the login, and the first one returning TRUE ends
        // the search; Boolean.TRUE.equals treats a null reply as a refusal. If none accepts, the
        // plugin's "login" call decides the result.
        ArrayList<ExtendPay> _list = PayFactory.getExtendPayList();

        /****当前渠道全局登录处理***/
        if (_list.size() != 0) {
            for (ExtendPay pay : _list) {
                if (pay != null && Boolean.TRUE.equals(pay.onLogin()))
                    return true;
            }
        }

        if (PluginHandler.getInstance().call("login"))
            return true;

        return false;

    }

    /**
     * 渠道自身的登录方法，本方法只走渠道接口
     */
    public static CommonCallListener loginViewCallLintener = null;

    public boolean loginCall(CommonCallListener commonCallListener) {

        // Stored statically before any extension is asked, so it is kept even when this returns
        // false; unlike login, there is no plugin fallback.
        loginViewCallLintener = commonCallListener;

        ArrayList<ExtendPay> _list = PayFactory.getExtendPayList();
        if (_list.size() != 0) {
            for (ExtendPay pay : _list) {
                if (pay != null && Boolean.TRUE.equals(pay.onLogin()))
                    return true;
            }
        }
        return false;

    }

    @Deprecated
    public void openCommentView(String levelKey, String group, String token, CommonCloseListener listern) {
        // Keeps the listener and forwards to the three-argument overload, which does nothing.
        mCmmonCloseListener2 = listern;
        openCommentView(levelKey, group, token);
    }

    @Deprecated
    public void openCommentView(String levelKey, String group) {
        openCommentView(levelKey, group, null);
    }

    @Deprecated
    public void openCommentView(String levelKey, String group, String token) {
    }

    /**
     * 打开更多游戏
     */

    public void openMoreGame() {
        ArrayList<ExtendPay> _list = PayFactory.getExtendPayList();
        /****当前渠道***/
        if (_list.size() != 0 && _list != null) {
            for (ExtendPay pay : _list) {
                // Stops at the first extension that handles the request; if none does, nothing
                // happens.
                if (pay != null && pay.onOpenMoreGame())
                    return;
            }
        }
    }

    public static CommonCloseListener mCmmonCloseListener = null;
    public static EditTextListener mEditTextListener = null;
    public static String mHintText = null;
    public static int mWordNumber = 0;

    public static CommonCloseListener mCmmonCloseListener2 = null;

    /**
     * 兑换码
     */
    public void showExchangeCode(ExchangeListener listener) {
        ExchangeCodeHandler.getInstance().showExchangeCode(listener);
    }

    @Deprecated
    public void openAnnouncement() {
    }

    /**
     * 打开奖励订单重置
     */
    public void openPayOrderIDExchange() {
        if (PayOrderIDHandler.hasWaiting()) {
            ZLog.log("调起订单列表");
            PayOrderIDExchangeActivity.show();
        } else
            ZLog.log("当前没有未发放道具的订单！");
    }

    /**
     * 输出当前渠道是否可用计费中
     */
    public boolean isCanPay() {
        // True whenever a default payment module exists for the current channel.
        return PayFactory.getDefaultPay() != null;
    }

    /**
     * 弹出编辑框
     */
    public void showModelInputView(String title, String defaultText, int textLength, DialogListener listener) {
        // The button labels are fixed as confirm and cancel text.
        DialogHandler.getInstance().showEditDialog(title, defaultText, "确定", "取消", textLength, listener);
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void showInput(String defaultText, int textLength, CommonCloseListener closeListener, EditTextListener editTextListener) {
        // Values are kept in static fields before the input Activity starts, and finishInitCore
        // resets them. The context must be an Activity for the transition call below.
        mHintText = defaultText;
        mWordNumber = textLength;
        mCmmonCloseListener = closeListener;
        mEditTextListener = editTextListener;
        Intent intent = new Intent(Utils.getContext(), EditActivity.class);
        Utils.getContext().startActivity(intent);
        ((Activity) Utils.getContext()).overridePendingTransition(R.anim.activityopen_anim, 0); //参数为一个进入动画，一个退出动画
    }

    /**
     * Activity周期调用
     */
    @Override
    public void onResume() {
        ZLog.log("onResume");
        // Restarts the session clock on every resume, so a later report measures from the last
        // resume.
        Utils.getServerTime(new PostListener() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    startTime = data.getLong("data") / 1000;
                } catch (JSONException e) {
                    startTime = new Date().getTime() / 1000;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {

            }
        });
        ActivityLifeCycleHandler.getInstance().onResume();
    }

    @Override
    public void onPause() {
        ZLog.log("onPause");
        // Sends the session report before the pause is forwarded.
        wclLoginout();
        ActivityLifeCycleHandler.getInstance().onPause();
    }


    public void wclLoginout() {
        // Reports only when a "checkPi" value has been stored; if the server time can't be
        // fetched, nothing is sent.
        if (SharedObject.getString("checkPi") != null) {
            Utils.getServerTime(new PostListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    long endTime;
                    try {
                        endTime = data.getLong("data") / 1000;
                    } catch (JSONException e) {
                        endTime = new Date().getTime() / 1000;
                        e.printStackTrace();
                    }
                    //登出
                    ZLog.error("Authentication time:" + (endTime - startTime));

                    // Sends the session length as endTime minus startTime in seconds, so start 100
                    // and end 160 give 60. The first argument is 0 for an authenticated user and 2
                    // otherwise.
                    AuthenticationApi.wclLoginout(AddictionUtils.isAuthenticate() ? 0 : 2, SharedObject.getString("checkPi"), startTime, endTime, new PostListener() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            ZLog.error("Authentication Ret:" + data.toString());
                        }

                        @Override
                        public void onError(String err) {
                            ZLog.error("Authentication Error:" + err);
                        }
                    });
                }

                @Override
                public void onError(String err) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        ZLog.log("onDestroy");
        // Reports again here, so a pause followed by destroy sends two reports with the same
        // startTime unless a resume ran between them.
        wclLoginout();
        ActivityLifeCycleHandler.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        ZLog.log("onNewIntent");
        ActivityLifeCycleHandler.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZLog.log("onActivityResult");
        ActivityLifeCycleHandler.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 输出当前机子是否为刘海屏
     *
     * @return
     */

    public Boolean isNotch() {
        return AndroidNotchHandler.isNotch();
    }

    public AppStoreHandler getAppStore() {
        return appStoreHandler;
    }

    public Boolean isPhoneDebug() {
        return _isPhoneDebug;
    }

    public PluginHandler getPlugin() {
        return pluginHandler;
    }

    @Override
    public void onStart() {
        ZLog.log("onStart");
        ActivityLifeCycleHandler.getInstance().onStart();
    }

    @Override
    public void onStop() {
        ZLog.log("onStop");
        ActivityLifeCycleHandler.getInstance().onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ZLog.log("onRequestPermissionsResult");
        ActivityLifeCycleHandler.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        ZLog.log("ononRestartResume");
        ActivityLifeCycleHandler.getInstance().onRestart();
    }

    public Boolean isV3Support() {
        // Supported unless the key is missing, which defaults to "close", or is set to "close".
        return !"close".equals(Utils.getMetaDataKey("KENG_V3_APPKEY", "close"));
    }

    public static void showSxkPrivate(){
        ((Activity)Utils.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread of the stored context, which must be an Activity, and
                // loads a page bundled in the app assets.
                WebViewAlert.show("file:///android_asset/sxk_private.html", "游戏隐私政策");
            }
        });
    }

    public static void showSxkPublic(){
        ((Activity)Utils.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as the privacy page, showing the bundled user agreement.
                WebViewAlert.show("file:///android_asset/sxk_public.html", "游戏用户协议");
            }
        });
    }
}

/*
 * Sets up the SDK once per app start. onCreate initializes Utils if needed, then runs the full
 * init only in the main process, whose name equals the package name or is unknown, so helper
 * processes skip SDK setup. init sets up multidex, crash capture, shared storage, the download
 * library and the payment, plugin, dialog and account handlers in a fixed order. initKSDK then
 * logs the app's identity and, in debug builds, checks content provider authorities.
 */
package rentebex.activitys;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.os.Process;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.download.library.DownloadImpl;

import rentebex.core.KengSDK;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.handler.AccountHandler;
import rentebex.handler.DialogHandler;
import rentebex.handler.ExchangeCodeHandler;
import rentebex.handler.PayHandler;
import rentebex.handler.PayOrderIDHandler;
import rentebex.handler.PluginHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.utils.CrashStack;
import rentebex.utils.KSDK;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class ZAppliction extends TransferApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Utils.init runs here only when Utils does not already hold an application.
        if (Utils.getApplication() == null) {
            Utils.init(this);//初始化工具合集
        }
        // Each process of the app creates its own Application, and this name decides whether the
        // SDK starts in it.
        String process = Utils.getProcessName(this, Process.myPid());
        ZLog.log("ZAppliction onCreate from " + process);

        // A null process name counts as the main process, so init still runs when the name cannot
        // be found.
        if (process == null || process.equals(this.getPackageName())) {
            init();
        }
    }

    private void init() {
        // MultiDex.install runs first so that classes in secondary dex files can be loaded by the
        // steps below on older devices.
        MultiDex.install(Utils.getContext());

        ApplicationInitFactory.initAppliction();
        CrashStack.getInstance().init(this);
        KengSDK.initAppliction();
        SharedObject.init(this);
        DownloadImpl.getInstance().with(this);
        PayHandler.initAppliction();
        PluginHandler.initAppliction();
        PublicizesHandler.initAppliction();
        DialogHandler.initAppliction();
        ExchangeCodeHandler.initAppliction();
        PayOrderIDHandler.init();
        AccountHandler.init();
        initKSDK();
    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    private void initKSDK() {

        // KSDK.init runs before the KSDK.isDebug check further down.
        KSDK.init();
        ZLog.log("应用启动[" + Process.myPid() + "]");
        PackageInfo packageInfo = null;
        try {
            // Flag 0 fetches only basic package info. On failure packageInfo stays null and the
            // app name falls back to "未知应用".
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appName = packageInfo == null ? "未知应用" :
                packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
        ZLog.log("应用名称[" + appName + "]");
        ZLog.log("APPID[" + Utils.getMetaDataKey("KENG_APPID") + "]");
        ZLog.log("渠道[" + Utils.getMetaDataKey("KENG_CHANNEL") + "]");
        ZLog.log("TARGETSDK[" + getApplicationInfo().targetSdkVersion + "]");
        ZLog.log("VERSIONCODE[" + Utils.getVersionCode() + "]");
        ZLog.log("PKG[" + getPackageName() + "]");
        ZLog.log("APPSHA1[" + Utils.getSHA1() + "]");
        ZLog.log("APPSHA256[" + Utils.getSHA256() + "]");
        ZLog.log("KengSDK版本[" + KengSDK.getVersion() + "(v2)]");
        ZLog.log("网络状态[" + Utils.getNetworkType() + "]");
        ZLog.log("KengSDKV3支持[" + KengSDK.getInstance().isV3Support() + "]");



        // Debug builds only: logs every content provider with its authority and class. Any
        // exception is caught and printed, so this check never stops startup.
        if (KSDK.isDebug) {
            try {
                PackageManager pm = getPackageManager();
                PackageInfo pack = pm.getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
                ProviderInfo[] providers = pack.providers;
                if (providers != null) {
                    for (ProviderInfo p : providers) {
                        String authority = p.authority;
                        ZLog.log("PROVIDERS[" + authority + "|" + p.name + "]");
                        //authority未包含包名时提示可能的冲突
                        if (authority.indexOf(getPackageName()) == -1) {
                            ZLog.error("发现providers的规则没有包含你的包名，请定位：" + authority, "每个providers只能有一个authority名，如果有多个相同的，会导致其中一个包体无法安装，请联系技术定位！");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}

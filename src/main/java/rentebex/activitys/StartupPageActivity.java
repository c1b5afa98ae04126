/*
 * Runs the app's first screen: it shows a splash layout with an optional age-rating badge, gets
 * privacy consent and basic runtime permissions, then calls initApp. In initApp, a start plugin
 * (or a 3-second timer when there is none) decides when showStartAd runs. Whether the ad request
 * succeeds or fails, startIntroductoryPages finishes this activity and opens either the activity
 * named by the KENG_ACTIVITY meta-data key or AuthenticationActivity. System permission results
 * come back through onActivityResult and onRequestPermissionsResult, which forward them to the
 * shared myPermission helper so its listener can call initApp once everything is applied.
 */
package rentebex.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;

import rentebex.anti.AddictionUtils;
import rentebex.baseframe.kengsdk.R;
import rentebex.config.PayCodeConfig;
import rentebex.core.KengSDK;
import rentebex.dialog.Alert;
import rentebex.dialog.PermissionPrompt;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.handler.PermissionHelper;
import rentebex.handler.PermissionModel;
import rentebex.handler.StartAdHandler;
import rentebex.listeners.AlertCallListener;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.CommonCloseListener;
import rentebex.modules.StartInit;
import rentebex.utils.KSDK;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class StartupPageActivity extends KengBaseActivity {
    /**
     * Created only on the consent path in onCreate; it stays null when the SDK level is below M or
     * DISABLE_PRIVACY_PROTOCOL is "use". The two result callbacks at the end forward into it.
     */
    PermissionHelper myPermission;
    //更改状态栏颜色
    public static void setStatusBarColor(Activity activity, int statusColor) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(statusColor);
        }
    }
    //显示第一屏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rentebex_start_vertical);
        // Only the exact value "use" hides the badge; the default "unuse" leaves it visible.
        if(Utils.getMetaDataKey("GONE_KENGSDK_AGE_ICON","unuse").equals("use")){
            findViewById(R.id.kengsdk_age).setVisibility(View.GONE);
        }

        // A null value leaves the layout's image as it is, and any value other than "8", "12" or
        // "16" only logs an error without changing the image.
        String age=Utils.getMetaDataKey("KENGSDK_AGE_ICON");
        if(age!=null){
            switch (age){
                case "8":
                    ((ImageView)findViewById(R.id.kengsdk_age)).setImageResource(R.drawable.kengsdk_8);
                    break;
                case "12":
                    ((ImageView)findViewById(R.id.kengsdk_age)).setImageResource(R.drawable.kengsdk_12);
                    break;
                case "16":
                    ((ImageView)findViewById(R.id.kengsdk_age)).setImageResource(R.drawable.kengsdk_16);
                    break;
                default:
                    ZLog.error("KENGSDK_AGE_ICON的有效值为6、12、16");
                    break;
            }
        }

        // Runs before the Utils.getContext() call two lines down, whose result is cast to
        // Activity.
        Utils.init(this);//初始化工具合集
        hideBottomUIMenu();
        // 0x00ffffff has a zero alpha byte, so the status bar becomes fully transparent.
        setStatusBarColor((Activity) Utils.getContext(), 0x00ffffff);
        //初始化唤起初始化
        Utils.initStartIntent(getIntent());

        //先检测基础权限是否有，如果没有，则申请，如果有就跳过
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !Utils.getMetaDataKey("DISABLE_PRIVACY_PROTOCOL", "unuse").equals("use")) {


            // This branch runs only on API 23+ when DISABLE_PRIVACY_PROTOCOL is not "use";
            // otherwise the else branch goes straight to initApp without any prompt.
            ZLog.log("请求获取基础权限！");
            ArrayList<PermissionModel> array = new ArrayList<>();
            // Each PermissionModel pairs a display name, the manifest permission, the explanation
            // text for the user and a distinct integer (101, 100, 102).
            array.add(new PermissionModel("电话",  Manifest.permission.READ_PHONE_STATE,"为保障您正常使用游戏的服务，确保游戏服务功能的正常运行，优化游戏产品体验，保障您的账号安全，我们会收集您的设备信息、网络身份识别信息和网络环境信息，包括设备ID、设备类型和版本、系统版本、IP地址、MAC地址、应用ID、网络类型等信息。",101));
            array.add(new PermissionModel("存储空间",  Manifest.permission.WRITE_EXTERNAL_STORAGE,"为保障您正常使用游戏的服务，确保游戏服务功能的正常运行，我们需要您允许我们读写你的存储卡，以方便我们临时保存一些用户临时存档数据、以及游戏的扩展内容。",100));
            array.add(new PermissionModel("网络请求",  Manifest.permission.INTERNET,"为保障您正常使用游戏的服务，确保游戏服务功能的正常运行，我们需要您允许我们访问网络，使应用得到完整的游戏网络服务（不限于网络存档、网络下载）。",102));

            myPermission = new PermissionHelper(this, array);
            // This listener is how the asynchronous request path reaches initApp once the helper
            // reports all permissions applied.
            myPermission.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
                @Override
                public void onAfterApplyAllPermission() {
                ZLog.log("权限已应用！");
                    initApp();
                }
            });
            // A stored earlier agreement skips the PermissionPrompt dialog, and the same
            // grant-or-request branch runs at once.
            if(AddictionUtils.isAgreeToPrivacyAgreement()){
                if (myPermission.isAllRequestedPermissionGranted()) {
                    ZLog.log("已获得基本权限！");
                    initApp();
                } else {
                    ZLog.log("正在申请基本权限！");
                    myPermission.applyPermissionsByTips();
                }
            }else {
                // On first run the privacy prompt gates everything: OK runs the grant-or-request
                // branch, and cancel closes the app through Utils.close and returns false.
                new PermissionPrompt(new AlertCallListener() {
                    @Override
                    public Boolean onOk(Alert alert) {
                        if (myPermission.isAllRequestedPermissionGranted()) {
                            ZLog.log("已获得基本权限！");
                            initApp();
                        } else {
                            ZLog.log("正在申请基本权限！");
                            myPermission.applyPermissionsByTips();
                        }
                        // Agreement is stored even while permissions are still being requested, so
                        // later launches skip the prompt whether or not the user grants them.
                        AddictionUtils.agreeToPrivacyAgreement();
                        return true;
                    }

                    @Override
                    public Boolean onCannel(Alert alert) {
                        Utils.close();
                        return false;
                    }
                });
            }

        } else {
            initApp();
        }
        // Runs on every path, right after the consent flow has only been started, resetting
        // k_click_Notice to "unclick" on each launch.
        SharedObject.updateKey("k_click_Notice", "unclick");
    }

    //获取启动页接口获取到的数据
    public void getData() {
        PayCodeConfig.getPayCodeData();
    }
    //实名制设置
    public void initApp() {
        // Reached either directly from onCreate or, after a permission request, from the helper's
        // listener.
        ZLog.log("initApp");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermiss();
        }
        getData();
        ApplicationInitFactory.initAddictionApplictionInit(this);
        // When a start plugin exists it owns the splash timing and calls onClose when done.
        // Otherwise a Handler on the calling main thread waits 3000 ms before moving on.
        StartInit plugin = KengSDK.getInstance().getPlugin().getStartPlugin();
        if (plugin != null) {
            plugin.onStartShow(new CommonCloseListener() {
                @Override
                public void onClose() {
                    ZLog.log("启动页关闭");
                    showStartAd();
                }
            });
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZLog.log("启动页关闭");
                    showStartAd();
                }
            }, 3000);
        }
    }

    private void checkPermiss() {
        // Does work only when KSDK.isDebug is set. It reads the permissions requested in the
        // manifest, and a null list logs that they could not be read.
        if (KSDK.isDebug) {


            //开发者模式，读取权限声明
            PackageManager pm = this.getPackageManager();
            PackageInfo info = null;
            try {
                info = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_PERMISSIONS);
                String[] packagePermissions = info.requestedPermissions;
                Log.i("name", info.packageName);

                if (packagePermissions != null) {
                    for (int j = 0; j < packagePermissions.length; j++) {
                    }
                } else {
                    ZLog.log("权限配置[无法读取]");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }



    public void showStartAd() {
        ZLog.log("开屏广告调起展示");
        // Both callbacks lead to startIntroductoryPages, so an ad failure never blocks startup;
        // its error code and message are only logged.
        StartAdHandler.getInstance().requestOtherStartAd(new CommonCallListener() {
            @Override
            public void onSuccess() {
                ZLog.log("广告调起展示成功");
                startIntroductoryPages();
            }

            @Override
            public void onError(int errorCode, String msg) {
                ZLog.log("广告调起展示失败，错误代码：" + errorCode + "，错误信息：" + msg);
                startIntroductoryPages();
            }
        });
    }
    /**正式启动页*/
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void startIntroductoryPages() {
        // Calling finish before startActivity still works, because the activity is not torn down
        // until this callback returns.
        finish();
        // When KENGSDK_UN_AUTHENTICATION is "use", authentication is skipped and the class named
        // by KENG_ACTIVITY is launched through Utils.runActivity.
        if(Utils.getMetaDataKey("KENGSDK_UN_AUTHENTICATION","unuse").equals("use")){
            Utils.runActivity(Utils.getMetaDataKey("KENG_ACTIVITY"));
        }else {
            Intent intent = new Intent(this, AuthenticationActivity.class);
            startActivity(intent);
        }
        ((Activity) Utils.getContext()).overridePendingTransition(R.anim.alpha_anim_in, R.anim.alpha_anim);
    }


    protected void onPause() {
        super.onPause();
    }



    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }

    // 一旦申请权限,则重写此方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the helper can re-check grants and fire its listener.
        myPermission.onActivityResult(requestCode, resultCode, data);
    }

    // android 6.0以上，需要动态申请权限,则重写此方法
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same forwarding for runtime permission results; both callbacks use the myPermission set
        // in onCreate.
        myPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}

/*
 * Compares the online update version with the installed version code. When the online one is newer
 * and a url is set, it offers a download dialog on the UI thread.
 */
package rentebex.handler;

import android.app.Activity;

import rentebex.core.KengSDK;
import rentebex.dialog.Alert;
import rentebex.listeners.AlertCallListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 版本更新：在线参数 UPDATE_VERSION_CODE（版本号）与 UPDATE_URL（安装包地址）
 */
public class UpdateHandler {

    public void cheakUpdate() {
        int versionCode = 0;
        try {
            // A missing parameter defaults to "0", and a non-numeric one leaves versionCode at 0;
            // either way no update is offered.
            versionCode = Integer.parseInt(KengSDK.getInstance().getOnlineData("UPDATE_VERSION_CODE", "0").trim());
        } catch (NumberFormatException e) {
            ZLog.error("在线参数UPDATE_VERSION_CODE不是数字");
        }
        final String url = KengSDK.getInstance().getOnlineData("UPDATE_URL", null);
        // Example: online 12 with installed 11 and a url set shows the dialog. Online 11, or a
        // missing url, returns here.
        if (versionCode <= Utils.getVersionCode() || url == null) {
            ZLog.log("当前已是最新版本[" + Utils.getVersionCode() + "]");
            return;
        }
        ZLog.log("发现新版本[" + versionCode + "]：" + url);
        ((Activity) Utils.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Alert.show("发现新版本", "游戏有新版本，是否立即下载更新？", "立即更新", "稍后再说", new AlertCallListener() {
                    @Override
                    public Boolean onOk(Alert alert) {
                        Utils.donwloadApk(url);
                        return true;
                    }

                    @Override
                    public Boolean onCannel(Alert alert) {
                        return true;
                    }
                });
            }
        });
    }
}

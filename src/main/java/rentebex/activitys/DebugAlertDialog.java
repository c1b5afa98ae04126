/*
 * Shows debug entries in a system AlertDialog: entries 0 to 6 open DialogHandler lists of factory
 * instances or pay and ad configuration, entry 7 shows the ZLog log, and the last toggles
 * isTestPay. isTestPay is a static flag read through getIsTestPay and kept only in memory for the
 * life of the process, and the menu label is built from it each time show runs.
 */
package rentebex.activitys;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

import rentebex.factorys.ApplicationInitFactory;
import rentebex.factorys.PayFactory;
import rentebex.factorys.PluginFactory;
import rentebex.factorys.PublicizesFactory;
import rentebex.handler.DialogHandler;
import rentebex.handler.PayHandler;
import rentebex.handler.PublicizesHandler;
import rentebex.utils.ZLog;

/**
 * 测试设备上的调试面板（FloatView打开）：查看各实例、计费点、广告计划、日志，切换测试支付。
 */
public class DebugAlertDialog {
    private static Boolean isTestPay = false;

    public static Boolean getIsTestPay() {
        return isTestPay;
    }

    public static void show(Activity activity) {
        String[] items = {"广告实例", "支付实例", "插件实例", "初始化实例", "计费点", "广告位计划", "广告平台配置", "日志",
                "测试支付：" + (isTestPay ? "开" : "关")};
        new android.app.AlertDialog.Builder(activity).setTitle("KengSDK调试").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into items, so the cases must follow the array order; index
                // 8, the toggle, falls through to default.
                switch (which) {
                    case 0:
                        showList("广告实例", PublicizesFactory.getInstanceArrayList());
                        break;
                    case 1:
                        showList("支付实例", PayFactory.getInstanceArrayList());
                        break;
                    case 2:
                        showList("插件实例", PluginFactory.getInstanceArrayList());
                        break;
                    case 3:
                        showList("初始化实例", ApplicationInitFactory.getInstanceArrayList());
                        break;
                    case 4:
                        showList("计费点", PayHandler.getInstance().payCodes.getPayCodeArrayList());
                        break;
                    case 5:
                        showList("广告位计划", PublicizesHandler.getInstance().plans.getPlansArrayList());
                        break;
                    case 6:
                        showList("广告平台配置", PublicizesHandler.getInstance().plans.getPublicizesPlatformConfigArrayList());
                        break;
                    case 7:
                        DialogHandler.getInstance().showLogList("日志", ZLog.getLogs());
                        break;
                    default:
                        // The new state is logged at warning level; it is not saved, so it returns
                        // to off when the process restarts.
                        isTestPay = !isTestPay;
                        ZLog.warring("测试支付：" + (isTestPay ? "开" : "关"));
                        break;
                }
            }
        }).setNegativeButton("关闭", null).show();
    }

    private static void showList(String title, ArrayList<String> data) {
        DialogHandler.getInstance().showDialog(title, data);
    }
}

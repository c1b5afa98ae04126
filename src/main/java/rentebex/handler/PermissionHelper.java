/*
 * Drives runtime permission requests for a list of PermissionModel entries on one Activity.
 * applyPermissionsByTips asks for every missing permission in one system request. The Activity
 * must forward its permission and activity results to onRequestPermissionsResult and
 * onActivityResult. Those recheck the list and either notify the listener or show a dialog for the
 * first missing entry. The dialog leads back to a new request or to the settings page, or closes
 * the game, so the flow ends only when all are granted or the user quits.
 */
package rentebex.handler;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;

import rentebex.dialog.Alert;
import rentebex.listeners.AlertCallListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 申请运行时权限（Android 6.0以上）。全部获得后通知监听；被拒绝时说明用途，可重新申请或关闭游戏。
 */
public class PermissionHelper {
    public interface OnApplyPermissionListener {
        void onAfterApplyAllPermission();
    }

    private Activity mActivity;
    private ArrayList<PermissionModel> mModels;
    /**
     * Optional; when it is unset, completion is silently ignored.
     */
    private OnApplyPermissionListener mListener;

    public PermissionHelper(Activity activity, ArrayList<PermissionModel> models) {
        mActivity = activity;
        mModels = models;
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener listener) {
        mListener = listener;
    }

    public boolean isAllRequestedPermissionGranted() {
        return getFirstMissing() == null;
    }

    /**
     * 一次申请所有还没有的权限，结果在onRequestPermissionsResult中处理
     */
    public void applyPermissionsByTips() {
        ArrayList<String> missing = new ArrayList<>();
        for (PermissionModel model : mModels) {
            if (!isGranted(model.permission)) {
                missing.add(model.permission);
            }
        }
        if (missing.isEmpty()) {
            onAllGranted();
            return;
        }
        ZLog.log("申请权限：" + missing);
        // All missing permissions share the request code of the first missing model. Results are
        // not matched by code, because onRequestPermissionsResult rechecks every model instead.
        mActivity.requestPermissions(missing.toArray(new String[0]), getFirstMissing().requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The arguments are ignored and the current grant state of every model decides the
        // outcome, so after a partial grant the dialog explains the first entry still missing.
        PermissionModel missing = getFirstMissing();
        if (missing == null) {
            onAllGranted();
        } else {
            ZLog.warring("权限被拒绝：" + missing.permission);
            showDenied(missing);
        }
    }

    /**
     * 从系统设置页返回后重新检查
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results whose code belongs to a model are handled, such as a return from the
        // settings page started in showDenied; others pass through untouched.
        if (getModel(requestCode) == null) {
            return;
        }
        PermissionModel missing = getFirstMissing();
        if (missing == null) {
            onAllGranted();
        } else {
            showDenied(missing);
        }
    }

    private void showDenied(final PermissionModel model) {
        Alert.show("权限申请", "需要" + model.name + "权限：" + model.explain, "重新申请", "关闭游戏", new AlertCallListener() {
            @Override
            public Boolean onOk(Alert alert) {
                // 用户选了不再询问时系统不再弹框，只能去设置页开启
                if (mActivity.shouldShowRequestPermissionRationale(model.permission)) {
                    applyPermissionsByTips();
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", mActivity.getPackageName(), null));
                    mActivity.startActivityForResult(intent, model.requestCode);
                }
                return true;
            }

            @Override
            public Boolean onCannel(Alert alert) {
                Utils.close();
                return true;
            }
        });
    }

    private void onAllGranted() {
        if (mListener != null) {
            mListener.onAfterApplyAllPermission();
        }
    }

    private boolean isGranted(String permission) {
        return mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Scans in list order, so list order decides which permission the dialog explains first. Null
     * means all are granted.
     */
    private PermissionModel getFirstMissing() {
        for (PermissionModel model : mModels) {
            if (!isGranted(model.permission)) {
                return model;
            }
        }
        return null;
    }

    private PermissionModel getModel(int requestCode) {
        for (PermissionModel model : mModels) {
            if (model.requestCode == requestCode) {
                return model;
            }
        }
        return null;
    }
}

/*
 * Splash ad module. StartAdHandler creates one per request and calls onShow on the current
 * Activity.
 */
package rentebex.modules;

import android.app.Activity;

import rentebex.listeners.CommonCallListener;

/** 开屏广告模块：在给定的 Activity 上展示自己，关闭时 onSuccess，失败时 onError */
public abstract class StartAd extends ZAd {
    public abstract void onShow(Activity activity, CommonCallListener listener);
}

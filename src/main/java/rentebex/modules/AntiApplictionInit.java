/*
 * An ApplicationInit module that also receives the Activity during anti-addiction setup.
 */
package rentebex.modules;

import android.app.Activity;

/** 防沉迷初始化时调用的模块 */
public interface AntiApplictionInit extends ApplicationInit {
    void onAddictionApplictionInit(Activity activity);
}

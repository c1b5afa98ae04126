/*
 * An ApplicationInit module that also needs the game Activity once it exists.
 */
package rentebex.modules;

import android.app.Activity;

/** 游戏 Activity 创建时初始化的模块 */
public interface ActivitysInit extends ApplicationInit {
    void onActivitysInit(Activity activity);
}

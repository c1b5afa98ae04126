/*
 * Startup module contract; onInit reports completion or failure through a CommonCallListener.
 */
package rentebex.modules;

import rentebex.listeners.CommonCallListener;

/** 在 Application 启动时初始化的模块 */
public interface ApplicationInit {
    void onInit(CommonCallListener listener);
}

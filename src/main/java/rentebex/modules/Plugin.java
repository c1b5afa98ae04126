/*
 * Plugin contract with one init step that reports success or failure.
 */
package rentebex.modules;

import rentebex.listeners.CommonCallListener;

/** 插件模块 */
public interface Plugin {
    void onInit(CommonCallListener listener);
}

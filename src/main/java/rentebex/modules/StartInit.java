/*
 * ApplicationInit module that shows its own startup screen before signalling close.
 */
package rentebex.modules;

import rentebex.listeners.CommonCloseListener;

/** 自带启动页的模块：展示完后调用 onClose */
public interface StartInit extends ApplicationInit {
    void onStartShow(CommonCloseListener listener);
}

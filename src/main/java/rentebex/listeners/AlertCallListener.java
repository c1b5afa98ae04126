/*
 * Both button callbacks receive the Alert itself, so they can read its views.
 */
package rentebex.listeners;

import rentebex.dialog.Alert;

/** 弹窗按钮回调：返回 true 时关闭弹窗 */
public interface AlertCallListener {
    Boolean onOk(Alert alert);

    Boolean onCannel(Alert alert);
}

/*
 * Callbacks for an AlertDialog; only the confirm path receives the dialog instance.
 */
package rentebex.listeners;

import rentebex.activitys.AlertDialog;

/** 对话框确定/取消回调 */
public interface DialogListener {
    void onSure(AlertDialog dialog);

    void onChannel();
}

/*
 * Single callback; StartInit modules use it to signal their startup screen has ended.
 */
package rentebex.listeners;

/** 关闭回调 */
public interface CommonCloseListener {
    void onClose();
}

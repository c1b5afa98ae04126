/*
 * Single callback that receives the confirmed text of an input field.
 */
package rentebex.listeners;

/** 输入框确认后把文字交给游戏 */
public interface EditTextListener {
    void onText(String text);
}

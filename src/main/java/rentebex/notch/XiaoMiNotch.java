/*
 * NotchClient for MIUI that reports only a top notch; the left, right and bottom sizes are always
 * 0.
 */
package rentebex.notch;

import android.content.Context;

import rentebex.utils.AndroidSystemUtils;

/**
 * MIUI（Android P以下）：系统属性 ro.miui.notch 为1时有刘海，高度取系统的 notch_height。
 */
public class XiaoMiNotch implements NotchClient {
    private boolean _notch;
    private int _top;

    @Override
    public void init(Context context) {
        // An unreadable property falls back to "0", which counts as no notch.
        _notch = "1".equals(AndroidSystemUtils.getProperty("ro.miui.notch", "0"));
        if (_notch) {
            int id = context.getResources().getIdentifier("notch_height", "dimen", "android");
            // A missing notch_height resource gives identifier 0, so the height stays 0 while
            // isNotch is still true.
            _top = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }
    }

    @Override
    public boolean isNotch() {
        return _notch;
    }

    @Override
    public int getLeftWidth() {
        return 0;
    }

    @Override
    public int getRightWidth() {
        return 0;
    }

    @Override
    public int getTopHeight() {
        return _top;
    }

    @Override
    public int getBottomHeight() {
        return 0;
    }
}

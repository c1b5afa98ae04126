/*
 * Notch sizes for the device; init must run before the getters return meaningful sizes.
 */
package rentebex.notch;

import android.content.Context;

/**
 * 刘海屏信息（像素）。
 */
public interface NotchClient {
    void init(Context context);

    boolean isNotch();

    int getLeftWidth();

    int getRightWidth();

    int getTopHeight();

    int getBottomHeight();
}

/*
 * NotchClient for API 28 and later. It fills its cutout fields from the window insets once the
 * decor view has run the posted task. Until that task runs, and on screens without a cutout,
 * isNotch is false and every size is 0.
 */
package rentebex.notch;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import rentebex.utils.ZLog;

/**
 * Android P（API 28）及以上：读取窗口的DisplayCutout。窗口附着后才有数据。
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class AndroidPNotchClient implements NotchClient {
    private boolean _notch;
    private int _left, _right, _top, _bottom;

    @Override
    public void init(Context context) {
        // The context must be an Activity, since the decor view comes from its window.
        final View decor = ((Activity) context).getWindow().getDecorView();
        // Posting defers the read until the decor view runs its queued work, so the getters may
        // still return defaults right after init returns.
        decor.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets = decor.getRootWindowInsets();
                // Null insets or no cutout leave the defaults, and the log then reports false.
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    _notch = true;
                    _left = cutout.getSafeInsetLeft();
                    _right = cutout.getSafeInsetRight();
                    _top = cutout.getSafeInsetTop();
                    _bottom = cutout.getSafeInsetBottom();
                }
                ZLog.log("刘海屏[" + _notch + "]");
            }
        });
    }

    @Override
    public boolean isNotch() {
        return _notch;
    }

    @Override
    public int getLeftWidth() {
        return _left;
    }

    @Override
    public int getRightWidth() {
        return _right;
    }

    @Override
    public int getTopHeight() {
        return _top;
    }

    @Override
    public int getBottomHeight() {
        return _bottom;
    }
}

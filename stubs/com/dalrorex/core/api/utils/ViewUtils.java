// Stand-in for the maker's ad core (com.dalrorex.core, not served): placing ad views in their
// container (the activity's content frame) by AdParamInfo.layout.
package com.dalrorex.core.api.utils;

import android.content.Context;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewUtils {
    /** Layout params for the rates of the screen in layout; null: whole width at the bottom. */
    public static ViewGroup.MarginLayoutParams getVGLayoutByLayoutRate(Context context, RectF layout) {
        if (layout == null) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) ((layout.right - layout.left) * dm.widthPixels), (int) ((layout.bottom - layout.top) * dm.heightPixels));
        params.leftMargin = (int) (layout.left * dm.widthPixels);
        params.topMargin = (int) (layout.top * dm.heightPixels);
        return params;
    }

    public static void removeSelf(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void setPosByLayoutRate(View view, RectF layout) {
        view.setLayoutParams(getVGLayoutByLayoutRate(view.getContext(), layout));
    }
}

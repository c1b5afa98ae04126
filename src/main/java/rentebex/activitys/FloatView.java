/*
 * A small button that adds itself to the activity's content view in its constructor, so creating
 * it is enough to show it.
 */
package rentebex.activitys;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 测试设备上浮在页面左上角坐标(x, y)处的调试按钮，点击打开调试面板。
 */
public class FloatView extends Button {

    public FloatView(final Activity activity, int x, int y) {
        super(activity);
        setText("调试");
        setTextSize(12);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugAlertDialog.show(activity);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        // x and y are pixel margins from the top-left corner; the FrameLayout params suit the
        // content view, which is normally a FrameLayout.
        params.leftMargin = x;
        params.topMargin = y;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, params);
    }
}

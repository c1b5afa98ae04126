/*
 * Wraps an Android Dialog built from the rentebex_alert_dialog layout, with chained setters that
 * fill and reveal its optional parts. builder must run first, because every setter and show reads
 * view or dialog, which stay null until then. The dialog cannot be cancelled by back or an outside
 * touch, so it closes only through dismiss, either from a button without a listener or from caller
 * code.
 */
package rentebex.activitys;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import rentebex.baseframe.kengsdk.R;

/**
 * 通用对话框：标题、输入框、滚动文字、列表和两个按钮，按需显示。
 * 先调用builder()（或builder(maxLength)、agreement()），再链式设置内容，最后show()。
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private View view;
    private int heightPixels;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen height is kept so that agreement and setListView can cap their areas at half of
        // it.
        heightPixels = dm.heightPixels;
        view = LayoutInflater.from(context).inflate(R.layout.rentebex_alert_dialog, null);
        // 宽度为短边的85%
        view.setMinimumWidth((int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.85));
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return this;
    }

    /**
     * 输入框最多maxLength个字（0或以下不限制）
     */
    public AlertDialog builder(String maxLength) {
        builder();
        // parseInt throws NumberFormatException on text that is not a number; "20" caps input at
        // 20 characters.
        int length = Integer.parseInt(maxLength);
        if (length > 0) {
            getEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
        return this;
    }

    /**
     * 协议类长文本：文字区域限高，可滚动
     */
    public AlertDialog agreement() {
        builder();
        // On a 2000-pixel-high screen the scroll area is fixed at 1000 pixels, whatever the length
        // of the text.
        view.findViewById(R.id.alert_scroll).setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels / 2));
        return this;
    }

    /**
     * 隐藏所有可选内容，之后由各个set方法显示需要的部分
     */
    public AlertDialog setGone() {
        // Each setter below only makes its own part visible, so after setGone the dialog shows
        // exactly the parts that were set.
        int[] ids = {R.id.alert_title, R.id.edit, R.id.alert_scroll, R.id.alert_list, R.id.alert_positive, R.id.alert_negative};
        for (int id : ids) {
            view.findViewById(id).setVisibility(View.GONE);
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        TextView text = view.findViewById(R.id.alert_title);
        text.setText(title);
        text.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setEdit(String hint) {
        getEdit().setHint(hint);
        getEdit().setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 输入框中的文字，DialogListener在onSure中读取
     */
    public String getEditText() {
        return getEdit().getText().toString();
    }

    public AlertDialog setScrollviewMsg(String msg) {
        ((TextView) view.findViewById(R.id.alert_msg)).setText(msg);
        view.findViewById(R.id.alert_scroll).setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setListView(ArrayList<String> data) {
        ListView list = view.findViewById(R.id.alert_list);
        // Each string becomes one simple_list_item_1 row; no item click listener is attached here.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data));
        list.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels / 2));
        list.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, OnClickListener listener) {
        setButton(R.id.alert_positive, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, OnClickListener listener) {
        setButton(R.id.alert_negative, text, listener);
        return this;
    }

    /** 没有点击回调时，点击按钮直接关闭 */
    private void setButton(int id, String text, final OnClickListener listener) {
        Button button = view.findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button with a listener leaves the dialog open, so that listener must call
                // dismiss itself if the dialog should close.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public AlertDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private EditText getEdit() {
        return view.findViewById(R.id.edit);
    }
}

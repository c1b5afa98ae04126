/*
 * Shows a single text field set up from KengSDK's static hint and word limit, and reports back
 * through KengSDK's static listeners: the ok button passes the text to mEditTextListener, while
 * cancel and back both call mCmmonCloseListener. These statics must be set before the activity
 * starts and are read again on each creation.
 */
package rentebex.activitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;

/**
 * 文字输入页（KengSDK.showInput）：确定把文字交给游戏，取消或返回通知关闭。
 */
public class EditActivity extends KengBaseActivity {
    private EditText edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentebex_edit_activity);
        edit = findViewById(R.id.edit);
        if (KengSDK.mHintText != null) {
            edit.setHint(KengSDK.mHintText);
        }
        // 0或以下不限制字数
        if (KengSDK.mWordNumber > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(KengSDK.mWordNumber)});
        }
        findViewById(R.id.edit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KengSDK.mEditTextListener != null) {
                    // After ok the close listener is not called, so a caller gets one of onText or
                    // onClose per input, not both.
                    KengSDK.mEditTextListener.onText(edit.getText().toString());
                }
                finish();
            }
        });
        findViewById(R.id.edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        if (KengSDK.mCmmonCloseListener != null) {
            KengSDK.mCmmonCloseListener.onClose();
        }
        finish();
    }
}

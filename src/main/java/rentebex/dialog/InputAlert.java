/*
 * An Alert variant that adds a single-line text field to the dialog's box layout. show builds the
 * dialog, and the field is placed when Alert calls onBuilderDisplay.
 */
package rentebex.dialog;

import android.widget.EditText;
import android.widget.LinearLayout;

import rentebex.baseframe.kengsdk.R;
import rentebex.listeners.AlertCallListener;
import rentebex.utils.Utils;

/**
 * 带输入框的提示框，输入框id为R.id.edit，可在回调中读取。
 */
public class InputAlert extends Alert {
	static public InputAlert show(String title, String hint, String ok, String cannel, final AlertCallListener listener) {
		return new InputAlert(title, hint, ok, cannel, listener);
	}

	/**
	 * The hint travels as the content, which Alert stores before onBuilderDisplay runs.
	 */
	protected InputAlert(String title, String hint, String ok, String cannel, final AlertCallListener listener) {
		super(title, hint, ok, cannel, listener);
	}

	@Override
	protected void onBuilderDisplay() {
		EditText edit = new EditText(Utils.getContext());
		// The fixed id lets button callbacks find the field through the alert and read the entered
		// text.
		edit.setId(R.id.edit);
		// _content holds the hint passed as the second constructor argument.
		edit.setHint(_content);
		edit.setSingleLine(true);
		edit.setTextColor(0xff4d4d4d);
		edit.setTextSize(14);
		edit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		((LinearLayout)findViewById(R.id.box)).addView(edit);
	}
}

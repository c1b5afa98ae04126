/*
 * Builds a modal message dialog from the v2_dialog_alert layout with a title, body text and up to
 * two buttons. The static show overloads create and display it in one call. The constructor shows
 * the dialog through builder, configures the buttons, then calls onBuilderDisplay so subclasses
 * can supply their own body. A null button label hides that button, and an AlertCallListener
 * decides whether a click closes the dialog.
 */
package rentebex.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import rentebex.baseframe.kengsdk.R;
import rentebex.listeners.AlertCallListener;
import rentebex.utils.Utils;

public class Alert extends BaseDialog {
	static public Alert show(String title, String content) {
		return new Alert(title, content, "确定",null,null);
	}
	
	static public Alert show(String title, String content, String ok) {
		return new Alert(title, content, ok,null,null);
	}
	
	static public Alert show(String title, String content, String ok,String cannel, final AlertCallListener listener) {
		return new Alert(title, content, ok,cannel,listener);
	}
	static public ImageAlert show(String img, String title, String content, String ok,String cannel, final AlertCallListener listener) {
		return new ImageAlert(img,title,content,ok,cannel,listener);
	}

	protected String _content;
	protected Alert(String title, String content, String ok,String cannel, final AlertCallListener listener) {
		builder(R.layout.v2_dialog_alert);
		// Stored before onBuilderDisplay runs, since the default body is built from it.
		this._content = content;
		findButtonById(R.id.cannel).setVisibility(cannel == null?View.GONE:View.VISIBLE);
		findButtonById(R.id.close).setVisibility(ok != null?View.VISIBLE:View.GONE);
		findButtonById(R.id.cannel).setText(cannel);
		findButtonById(R.id.close).setText(ok);
		findTextViewById(R.id.title).setText(title);
		
		findButtonById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With a listener, the dialog closes only when onOk returns true. Without one, any
				// click closes it; the cancel button below follows the same rule with onCannel.
				if (listener != null) {
					if (listener.onOk(Alert.this)) {
						dismiss();
					}
				}else {
					dismiss();
				}
			}
		});

		findButtonById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					if (listener.onCannel(Alert.this)) {
						dismiss();
					}
				}else {
					dismiss();
				}
			}
		});
		// Runs inside this constructor, so a subclass override executes before that subclass's own
		// constructor body has assigned its fields.
		onBuilderDisplay();
	}
	/**
	 * Default body: a centered gray 14sp TextView appended to the box container.
	 */
	protected void onBuilderDisplay() {
		TextView text = new TextView(Utils.getContext());
		((LinearLayout)findViewById(R.id.box)) .addView(text);
		text.setTextColor(0xff4d4d4d);
		text.setTextSize(14);
		text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		text.setGravity(Gravity.CENTER);
		text.setText(_content);
	}
}

/*
 * An Alert variant that shows one web page inside the dialog's box layout, with a single confirm
 * button and no listener.
 */
package rentebex.dialog;

import android.webkit.WebView;
import android.widget.LinearLayout;

import rentebex.baseframe.kengsdk.R;
import rentebex.utils.Utils;

/**
 * 在提示框中显示一个网页（协议、防沉迷通知等）。
 */
public class WebViewAlert extends Alert {
	static public WebViewAlert show(String url, String title) {
		return new WebViewAlert(url, title);
	}

	/**
	 * The url travels as the content, which Alert stores before onBuilderDisplay runs.
	 */
	protected WebViewAlert(String url, String title) {
		super(title, url, "确定", null, null);
	}

	@Override
	protected void onBuilderDisplay() {
		WebView web = new WebView(Utils.getContext());
		// The page takes half of the screen height and scrolls inside.
		web.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPixels / 2));
		((LinearLayout)findViewById(R.id.box)).addView(web);
		// Loading starts only after the view is added to the box, using the url stored as the
		// content.
		web.loadUrl(_content);
	}
}

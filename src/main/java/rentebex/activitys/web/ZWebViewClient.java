/*
 * Decides for each URL the page navigates to whether the WebView loads it or the system handles
 * it.
 */
package rentebex.activitys.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import rentebex.utils.ZLog;

/**
 * http(s)链接在WebView内打开，其他协议（如应用的deeplink）交给系统打开。
 */
public class ZWebViewClient extends WebViewClient {
	private Activity _activity;

	public ZWebViewClient(Activity _activity) {
		this._activity = _activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			// false lets the WebView load the page itself.
			return false;
		}
		try {
			_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			ZLog.error("无法打开链接：" + url);
		}
		// true is returned even when no app could open the link, so the WebView never tries to
		// load a non-web URL.
		return true;
	}
}

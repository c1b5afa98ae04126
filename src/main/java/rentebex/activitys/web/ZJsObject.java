/*
 * Object exposed to page JavaScript; only @JavascriptInterface methods, here just close, can be
 * called from the page.
 */
package rentebex.activitys.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import rentebex.utils.ZLog;

/**
 * 网页中的kengsdk对象（window.kengsdk）。
 */
public class ZJsObject {
	private Activity _activity;

	public ZJsObject(Activity _activity) {
		this._activity = _activity;
	}

	/** 网页调用kengsdk.close()关闭页面 */
	@JavascriptInterface
	public void close() {
		ZLog.log("网页请求关闭");
		_activity.finish();
	}
}

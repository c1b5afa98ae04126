/*
 * Mirrors a WebView's load progress onto a progress bar looked up in the given activity's layout,
 * showing it while loading and hiding it at 100.
 */
package rentebex.activitys.web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import rentebex.baseframe.kengsdk.R;
import rentebex.utils.ZLog;

public class ZWebChromeClient extends WebChromeClient{
	private Activity _activity;
	private ProgressBar progress;

	public ZWebChromeClient(Activity _activity) {
		this._activity = _activity;
		if(this._activity != null)
			progress = this._activity.findViewById(R.id.v_a_e_progressBar);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// A null activity or a layout without that view leaves progress null, so updates are
		// skipped.
		if(progress == null)return;
		progress.setProgress(newProgress);

		if(newProgress == 100){
			//加载完成隐藏progress
			progress.setVisibility(View.GONE);
		}else{
			progress.setVisibility(View.VISIBLE);
		}
		ZLog.log("WebView onProgress "+newProgress);
	}

}

/*
 * Base for the SDK's dialogs. builder inflates a layout, wraps it in a non-cancelable Dialog with
 * AlertDialogStyle and shows it at once, so subclasses must call builder before any find*ById.
 * show keeps the dialog in immersive fullscreen and sizes the content to 85% of one screen side.
 * The find*ById helpers cast views from the inflated layout, and dismiss closes the dialog.
 */
package rentebex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import rentebex.baseframe.kengsdk.R;
import rentebex.utils.Utils;

public class BaseDialog {
	private Dialog dialog;
	protected int widthPixels;
	protected int heightPixels;
	protected View currentView;
	/**
	 * Screen size is captured here for show to use. Both numbers are raw pixels of the default
	 * display.
	 */
	protected BaseDialog builder(int res) {
		WindowManager wm = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
		currentView = LayoutInflater.from(Utils.getContext()).inflate(res, null);
		dialog = new Dialog(Utils.getContext(), R.style.AlertDialogStyle);
		// Back presses and outside taps do not close the dialog; only dismiss does.
		dialog.setCancelable(false);
		dialog.setContentView(currentView);
		show();
		return this;
	}
	protected void show() {
		// When Utils.isDestroy reports true for the context Activity, the dialog is built but not
		// shown.
		if (Utils.isDestroy((Activity) Utils.getContext())) {
			return;
		}
		// Hides the navigation bar now. The listener reapplies the full immersive flags each time
		// the system UI visibility changes.
		dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);  
		dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new android.view.View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				// Hides the status and navigation bars again whenever the system shows them. From
				// API 19, SYSTEM_UI_FLAG_IMMERSIVE_STICKY replaces low profile.
				int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
				        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;  
				    } else {  
				        uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;  
				    } 
					dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
			}
		});
		// In landscape the height is the shorter side, so it sets the width. For example, a
		// 2340x1080 landscape screen gives 1080 * 0.85 = 918 px.
		if (Utils.getIsLandScape()) {
			currentView.setLayoutParams(
				new FrameLayout.LayoutParams( (int)( heightPixels * 0.85 ) , FrameLayout.LayoutParams.WRAP_CONTENT ));
		}else {
			currentView.setLayoutParams(
				new FrameLayout.LayoutParams( (int)( widthPixels * 0.85 ) , FrameLayout.LayoutParams.WRAP_CONTENT ));
		}
		this.dialog.show();
		
	}
	
	/**
	 * The helpers cast without checks: a view of another type throws ClassCastException, and an id
	 * absent from the layout yields null.
	 */
	public Button findButtonById(int id) {
		return (Button) findViewById(id);
	}

	public View findViewById(int id) {
		return currentView.findViewById(id);
	}
	public ViewGroup findViewGroupById(int id) {
		return (ViewGroup) findViewById(id);
	}
	public CheckBox findCheckBoxById(int id) {
		return (CheckBox) findViewById(id);
	}
	public ScrollView findScrollViewById(int id) {
		return (ScrollView) findViewById(id);
	}
	public WebView findWebViewById(int id) {
		return (WebView) findViewById(id);
	}
	public TextView findTextViewById(int id) {
		return (TextView) findViewById(id);
	}
	public ListView findListViewById(int id) {
		return (ListView) findViewById(id);
	}
	public EditText findEditTextById(int id) {
		return (EditText) findViewById(id);
	}

	/**
	 * The dialog reference is cleared, so calls after the first do nothing.
	 */
	public void dismiss() {
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
	}
}

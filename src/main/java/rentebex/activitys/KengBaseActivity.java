/*
 * Gives the SDK's activities one immersive full-screen helper; subclasses call hideBottomUIMenu
 * themselves, as AuthenticationActivity does in onCreate.
 */
package rentebex.activitys;

import android.app.Activity;
import android.view.View;

/**
 * KengSDK页面的基类。
 */
public class KengBaseActivity extends Activity {
    /**
     * 隐藏状态栏与导航栏（沉浸模式）
     */
    protected void hideBottomUIMenu() {
        // With IMMERSIVE_STICKY the bars show briefly on a swipe and then hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

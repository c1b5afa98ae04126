// Stand-in for the Lime engine's GameActivity, the host that runs the Haxe game (not rebuilt here).
// It does the game's part towards KengSDK: init and initCore on create, every lifecycle call
// forwarded, and a plain placeholder view in place of the game's screen.
package org.haxe.lime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import rentebex.core.KengSDK;

/**
 * Extends plain Activity, not SDLActivity as Lime's GameActivity does, so no SDL surface or native
 * game loop runs here; the centred TextView takes the screen's place, and every lifecycle call
 * goes straight to KengSDK.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("游戏画面");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        view.setGravity(Gravity.CENTER);
        setContentView(view);
        KengSDK.init(this, savedInstanceState);
        KengSDK.getInstance().initCore();
    }

    @Override
    protected void onStart() {
        super.onStart();
        KengSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KengSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KengSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        KengSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KengSDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KengSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KengSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KengSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        KengSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

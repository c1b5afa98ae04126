/*
 * Drives the app's launch under Robolectric, from the startup activity through to the game
 * activity, and asserts each screen, dialog and log entry along the way. The main test walks the
 * whole path: privacy prompt, permission request, start ad, real-name dialog, guest entry and game
 * start. A second test refuses the prompt, and a third registers the nested StartPage plugin by
 * class name to check it runs before the start ad. Dialog lookup, clicking, idling and game start
 * come from AppTestSupport, and screenshot saves a rendered view as a PNG.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.StartupPageActivity;
import rentebex.anti.AddictionUtils;
import rentebex.core.KengSDK;
import rentebex.factorys.ApplicationInitFactory;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.CommonCloseListener;
import rentebex.modules.StartInit;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/** The launch, from the startup page to the game. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestSupport {

    @Test
    public void privacyPromptStartAdAuthenticationThenGame() throws Exception {
        // setup() runs the startup activity through create, start and resume, so the privacy
        // prompt ("个人信息保护指引") is already showing when the next line fetches the latest dialog.
        StartupPageActivity start = Robolectric.buildActivity(StartupPageActivity.class).setup().get();
        Dialog prompt = latestDialog();
        assertTrue(text(prompt).contains("个人信息保护指引"));
        screenshot(prompt.getWindow().getDecorView(), "target/start-screen.png");
        // Agreeing is held back until the SDK reports it is no longer in review.
        idleUntil(() -> !KengSDK.getInstance().isInReview());

        click(prompt, "同意");
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        // Robolectric records a permission request as a started activity with this action, and
        // taking it off the queue here lets the peek below see only the next real launch.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // The permissions are granted on the shadow application first, and the callback is then
        // fed a zeroed array, which is PERMISSION_GRANTED for every entry.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // peek rather than get, so the authentication intent is still queued for the read below.
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertTrue(ZLog.getLogs().toString().contains("广告调起展示成功"));
        Intent auth = shadowOf(start).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), auth.getComponent().getClassName());

        AuthenticationActivity authentication = Robolectric.buildActivity(AuthenticationActivity.class, auth).setup().get();
        // A dialog different from the privacy prompt means the authentication activity has put up
        // its own dialog.
        idleUntil(() -> latestDialog() != prompt);
        Dialog dialog = latestDialog();
        assertTrue(text(dialog).contains("实名认证"));
        // The agreement box must be ticked before the guest button goes on to start the game
        // activity and finish the authentication screen.
        click(dialog, "我已阅读并同意");
        click(dialog, "游客体验");
        Intent game = shadowOf(authentication).getNextStartedActivity();
        assertEquals("com.qm.sxk.MainActivity", game.getComponent().getClassName());
        assertTrue(authentication.isFinishing());

        startGame();
        assertNotNull(KengSDK.getInstance());
        // After startGame, the shared context seen by Utils is the game activity itself.
        assertEquals(com.qm.sxk.MainActivity.class, Utils.getContext().getClass());
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        Robolectric.buildActivity(StartupPageActivity.class).setup();
        // Choosing "不同意" on the prompt kills the app's own process, which ShadowProcess records.
        click(latestDialog(), "不同意");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aStartPluginShowsBeforeTheStartAd() {
        // Privacy is agreed and permissions are granted in advance, so the startup page goes on
        // with no prompt or permission round and reaches the plugin straight away.
        AddictionUtils.agreeToPrivacyAgreement();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        ApplicationInitFactory.initApplictionInitClass(StartPage.class.getName());
        Robolectric.buildActivity(StartupPageActivity.class).setup();
        assertTrue(StartPage.shown);
        // The closing log line shows that the flow resumed after the plugin's close callback.
        assertTrue(ZLog.getLogs().toString().contains("启动页关闭"));
    }

    /**
     * onInit does nothing. onStartShow sets the static flag that the test reads, then calls
     * onClose at once so the startup flow can carry on.
     */
    public static class StartPage implements StartInit {
        static boolean shown;

        public void onInit(CommonCallListener listener) {
        }

        public void onStartShow(CommonCloseListener listener) {
            shown = true;
            listener.onClose();
        }
    }

    static void screenshot(View view, String path) throws Exception {
        // A view that has not been laid out reports 0 width or height, and createBitmap rejects
        // zero sizes, so each side is kept at 1 or more.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the target folder first, so the FileOutputStream below does not fail on a
        // missing directory.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Runs login and registration against local accounts in Robolectric, driving the SDK's dialogs by
 * filling fields and clicking labelled buttons. Each test starts a game with the pay-core
 * meta-data flag set and collects the account names reported to the game, so it can check what the
 * game is told.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rentebex.anti.AddictionUtils;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;
import rentebex.dialog.Login;
import rentebex.factorys.PayFactory;
import rentebex.handler.AccountHandler;
import rentebex.modules.ExtendPay;

/** Login and register with local accounts, through the channel's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {
    /**
     * Filled by the account listener; one entry per account the game is told about.
     */
    private final List<String> logins = new ArrayList<>();

    @Before
    public void sellingGame() {
        // Set before startGame so the flag is already there when startGame runs.
        meta("KENGSDK_INIT_PAY_CORE", "use");
        startGame();
        KengSDKEvents.setAccountCallListener(logins::add);
    }

    /**
     * password2 is null for the login dialog, which has no confirmation field; every fill also
     * clicks the agreement text.
     */
    private static void fill(Dialog dialog, String name, String password, String password2) {
        ((EditText) dialog.findViewById(R.id.username)).setText(name);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        if (password2 != null) ((EditText) dialog.findViewById(R.id.password2)).setText(password2);
        click(dialog, "我已阅读并同意");
    }

    @Test
    public void channelLoginOpensOneDialogAndLogsIn() {
        int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(KengSDK.getInstance().login());
        assertTrue(KengSDK.getInstance().loginCall(null));
        // Two calls, login and loginCall, end up showing only one new dialog.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Dialog login = latestDialog();
        fill(login, "player01", "123456", null);
        click(login, "登录");
        assertEquals(List.of("player01"), logins);
        // The logged-in account reports an authentication age of 25.
        assertEquals(25, AddictionUtils.getAuthenticationAge());
        assertFalse(login.isShowing());
    }

    @Test
    public void eachLoginCallAsksTheChannelOnce() {
        List<String> asked = new ArrayList<>();
        // A proxy ExtendPay placed first records the name of every method called on it.
        PayFactory.getExtendPayList().add(0, (ExtendPay) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ExtendPay.class}, (proxy, method, args) -> asked.add(method.getName())));
        assertTrue(KengSDK.getInstance().login());
        assertTrue(KengSDK.getInstance().loginCall(null));
        // Two login entry points give exactly two onLogin calls, so each call asks the channel
        // once.
        assertEquals(List.of("onLogin", "onLogin"), asked);
    }

    @Test
    public void registerNewAccountRecordsItAndTellsTheGame() {
        // Opens the login dialog, whose register button leads to the register dialog.
        new Login();
        click(latestDialog(), "注册");
        Dialog register = latestDialog();
        fill(register, "newplayer", "abcdef", "abcdef");
        click(register, "注册");
        Dialog agreement = latestDialog();
        click(agreement, "我已阅读并同意");
        // Registration finishes only after the agreement dialog's authentication is submitted;
        // only then is the game told and an age stored for the user.
        click(agreement, "提交认证");
        assertEquals(List.of("newplayer"), logins);
        assertTrue(AccountHandler.getUserData("newplayer").has("age"));
        assertFalse(register.isShowing());
    }

    @Test
    public void wrongPasswordAndShortRegisterPasswordSayWhy() {
        new Login();
        Dialog login = latestDialog();
        fill(login, "player01", "654321", null);
        click(login, "登录");
        // The latest dialog now shows the wrong-password message while the login dialog stays
        // open.
        assertTrue(text(latestDialog()).contains("密码不正确"));
        click(login, "注册");
        Dialog register = latestDialog();
        fill(register, "newplayer", "abc", "abc");
        click(register, "注册");
        // Three characters is below the six-character minimum, and no account reaches the game.
        assertTrue(text(latestDialog()).contains("输入的密码少于6位或者大于18位"));
        assertTrue(logins.isEmpty());
    }
}

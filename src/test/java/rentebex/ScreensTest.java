/*
 * Exercises the SDK's screens: the real-name dialog, model and activity-based text input, web
 * pages in an activity and in dialogs, the debug floating button, and DialogHandler's dialog
 * helpers. One DialogListener and the got list are shared: onSure adds the dialog's edit text,
 * onChannel adds "cancel", and showInput's callbacks add their own strings. Tests then compare got
 * against the expected sequence. Activities are followed by taking the next started intent and
 * building it with Robolectric. Dialog texts are read through the "|"-joined form returned by
 * text.
 */
package rentebex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rentebex.activitys.AlertDialog;
import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.EditActivity;
import rentebex.activitys.WebViewActivity;
import rentebex.anti.AddictionUtils;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.dialog.Authentication;
import rentebex.handler.DialogHandler;
import rentebex.listeners.DialogListener;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;

/** The real-name check, text input, web pages, debug tools and dialog helpers. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestSupport {
    /**
     * Filled in the order the callbacks fire, so assertEquals on the whole list checks both the
     * values and their order.
     */
    private final List<String> got = new ArrayList<>();
    /**
     * onSure reads the dialog's edit text at click time. A dialog with no input field gives "", as
     * the list-dialog case shows.
     */
    private final DialogListener listener = new DialogListener() {
        public void onSure(AlertDialog dialog) {
            got.add(dialog.getEditText());
        }

        public void onChannel() {
            got.add("cancel");
        }
    };

    @Test
    public void realNameCheckStoresIdentityAndOpensGame() {
        // Built without an intent, the activity shows the real-name dialog on its own, and
        // authenticationDialog waits for it.
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Dialog dialog = authenticationDialog();
        fill(dialog, "110101199003070038", "张伟");
        click(dialog, "我已阅读并同意");
        click(dialog, "提交认证");
        idleUntil(AddictionUtils::isAuthenticate);
        // A successful check leaves the returned identifier in SharedObject under "checkPi", marks
        // the user authenticated, starts the game and finishes the activity.
        assertEquals("pi-adult-0001", SharedObject.getString("checkPi"));
        assertEquals("com.qm.sxk.MainActivity", shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertTrue(auth.isFinishing());
    }

    @Test
    public void realNameCheckRefusesUntickedBoxBadIdAndUnknownPerson() {
        Robolectric.buildActivity(AuthenticationActivity.class).setup();
        Dialog dialog = authenticationDialog();
        fill(dialog, "110101199003070038", "张伟");
        // The agreement box is not ticked yet, so the rule about reading the agreements is the
        // first refusal.
        click(dialog, "提交认证");
        assertTrue(text(latestDialog()).contains("请详细阅读并同意用户协议和隐私协议"));
        click(latestDialog(), "确定");
        click(dialog, "我已阅读并同意");
        // Differs from the accepted number only in the last digit. It is refused locally, with no
        // idle, so the dialog is already showing.
        fill(dialog, "110101199003070039", "张伟");
        click(dialog, "提交认证");
        assertTrue(text(latestDialog()).contains("身份证号码或者姓名信息有误"));
        click(latestDialog(), "确定");
        // A well-formed number passes the local check, so this refusal comes back from the server
        // and needs idling. The user stays unauthenticated and the input dialog stays open.
        fill(dialog, "110101198805120012", "赵六");
        click(dialog, "提交认证");
        idleUntil(() -> text(latestDialog()).contains("身份证号码与姓名不匹配"));
        assertFalse(AddictionUtils.isAuthenticate());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void textInputReachesTheGame() {
        Activity game = startGame();
        // Input is capped at 4 characters, so the six-character text typed below reaches onSure as
        // its first four characters, "小明同学".
        KengSDK.getInstance().showModelInputView("昵称", "请输入昵称", 4, listener);
        ((EditText) latestDialog().findViewById(R.id.edit)).setText("小明同学你好");
        click(latestDialog(), "确定");
        KengSDK.getInstance().showModelInputView("昵称", "请输入昵称", 4, listener);
        click(latestDialog(), "取消");

        // Here the limit is 8 and the screen is EditActivity. The OK button passes the text to
        // got::add, and going back runs the close callback instead, which adds "close".
        KengSDK.getInstance().showInput("请输入", 8, () -> got.add("close"), got::add);
        EditActivity edit = started(game, EditActivity.class);
        ((EditText) edit.findViewById(R.id.edit)).setText("你好");
        edit.findViewById(R.id.edit_ok).performClick();
        assertTrue(edit.isFinishing());
        KengSDK.getInstance().showInput("请输入", 8, () -> got.add("close"), got::add);
        EditActivity back = started(game, EditActivity.class);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        // The expected order is: model OK, model cancel, activity OK, activity back.
        assertEquals(Arrays.asList("小明同学", "cancel", "你好", "close"), got);
    }

    @Test
    public void webPagesShowAndClose() {
        Activity game = startGame();
        // Opens the asset page in WebViewActivity, and the back key finishes that activity.
        Utils.openWebView("file:///android_asset/sxk_private.html", Color.WHITE);
        WebViewActivity page = started(game, WebViewActivity.class);
        assertEquals("file:///android_asset/sxk_private.html", shadowOf((WebView) page.findViewById(R.id.v_a_e_web)).getLastLoadedUrl());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        // The same asset appears in a dialog instead of an activity, titled "游戏隐私政策".
        KengSDK.showSxkPrivate();
        assertPage("游戏隐私政策", "file:///android_asset/sxk_private.html");
        // The link inside the real-name dialog opens the page in a second dialog. Closing that
        // page dialog leaves the real-name dialog still showing.
        new Authentication(null);
        Dialog auth = latestDialog();
        click(auth, "《隐私政策》");
        assertPage("游戏隐私协议", "file:///android_asset/sxk_private.html");
        assertTrue(auth.isShowing());
    }

    @Test
    public void debugDeviceFloatingButtonOpensThePanel() throws Exception {
        // This marker file in external storage switches on debug mode. It must exist before
        // initAppliction and game start, and it is deleted once the floating button is up.
        File marker = new File(Environment.getExternalStorageDirectory(), "android.rentebex.debug.test");
        marker.getParentFile().mkdirs();
        marker.createNewFile();
        KengSDK.initAppliction();
        Activity game = startGame();
        // The floating button is attached after a delay, so the main looper is run for one second
        // before its parent is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        marker.delete();
        assertEquals(game.findViewById(android.R.id.content), KengSDK.floatview1.getParent());
        // Items 0 to 7 each open a dialog whose text includes the matching title, and the test
        // closes each one before opening the next.
        String[] lists = {"广告实例", "支付实例", "插件实例", "初始化实例", "计费点", "广告位计划", "广告平台配置", "日志"};
        for (int i = 0; i < lists.length; i++) {
            openDebugItem(i);
            assertTrue(text(latestDialog()).contains(lists[i]));
            click(latestDialog(), "确定");
        }
        // Item 8 flips the test-pay flag each time it is chosen, so two presses bring it back to
        // its starting value.
        boolean testPay = KengSDK.getInstance().isTestPay();
        openDebugItem(8);
        assertEquals(!testPay, KengSDK.getInstance().isTestPay());
        openDebugItem(8);
        assertEquals(testPay, KengSDK.getInstance().isTestPay());
    }

    /**
     * Clicking the floating view opens a list-style android.app.AlertDialog. The test picks an
     * item on it, then idles the main looper so whatever that item opens is showing before the
     * caller looks at it.
     */
    private static void openDebugItem(int item) {
        KengSDK.floatview1.performClick();
        shadowOf((android.app.AlertDialog) latestDialog()).clickOnItem(item);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void dialogHelpersShowTextsAndTellTheListener() {
        startGame();
        DialogHandler dialogs = DialogHandler.getInstance();
        dialogs.showDialog("公告", "今晚八点维护");
        // text joins a dialog's texts with "|", so the title comes first, then the message.
        assertTrue(text(latestDialog()).contains("公告|今晚八点维护|"));
        click(latestDialog(), "确定");
        dialogs.showScrollviewDialog("用户协议", "协议正文", "同意", "拒绝", listener);
        assertTrue(text(latestDialog()).contains("用户协议|协议正文|"));
        // The negative button calls onChannel ("cancel"). The edit dialog's positive button calls
        // onSure with the typed code, and the list dialog's button calls onSure with "" because it
        // has no edit field.
        click(latestDialog(), "拒绝");
        dialogs.showEditDialog("礼包兑换", "输入兑换码", "兑换", "取消", listener);
        ((EditText) latestDialog().findViewById(R.id.edit)).setText("GIFT6666");
        click(latestDialog(), "兑换");
        dialogs.showDialog("列表", new ArrayList<>(Arrays.asList("a", "b")), "好的", listener);
        click(latestDialog(), "好的");
        assertEquals(Arrays.asList("cancel", "GIFT6666", ""), got);

        dialogs.showLogList("日志", new ArrayList<>(Arrays.asList("x", "y", "z")));
        // isShowBtuList is a static flag that is true only while the log list is open, and closing
        // it with "确定" clears it.
        assertTrue(DialogHandler.isShowBtuList);
        assertEquals(3, ((ListView) latestDialog().findViewById(R.id.alert_list)).getAdapter().getCount());
        click(latestDialog(), "确定");
        assertFalse(DialogHandler.isShowBtuList);
        assertFalse(latestDialog().isShowing());
    }

    private static Dialog authenticationDialog() {
        // Waits until the latest dialog exists and mentions "实名认证", since the dialog may be posted
        // after setup returns.
        idleUntil(() -> latestDialog() != null && text(latestDialog()).contains("实名认证"));
        return latestDialog();
    }

    private static void fill(Dialog dialog, String id, String name) {
        ((EditText) dialog.findViewById(R.id.authid_edit)).setText(id);
        ((EditText) dialog.findViewById(R.id.authname_edit)).setText(name);
    }

    /**
     * Takes the next intent started from the given activity, so each call uses up one launch. It
     * asserts the intent targets the given class, then builds and sets up that activity from it.
     */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The latest dialog shows the title and a WebView on url; its button closes it. */
    private static void assertPage(String title, String url) {
        // The page dialog is posted to the main looper, so the test idles first to make it the
        // latest dialog.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = latestDialog();
        assertTrue(text(dialog).startsWith(title + "|"));
        assertEquals(url, shadowOf(webView(dialog.getWindow().getDecorView())).getLastLoadedUrl());
        click(dialog, "确定");
        assertFalse(dialog.isShowing());
    }

    /**
     * Searches depth-first and returns the first WebView found, or null when the tree has none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}

/*
 * Starts the game through AppTestSupport and checks what KengSDK does for the game: play-time
 * limits and resets, exit, online parameters, update alert, notch result, lifecycle and session
 * reports, open reports, plugins and SDK info. Play-time tests set the local clock with localTime,
 * advance the looper with minutes, and seed stored values through SharedObject before calling
 * AddictionUtils. Reports and sessions are read back from KengServer's data and filtered to this
 * device. Version-dependent tests change the installed versionCode so the next initCore or update
 * check sees a different version.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.qm.sxk.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kengserver.KengServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import rentebex.anti.AddictionUtils;
import rentebex.core.KengSDK;
import rentebex.factorys.PluginFactory;
import rentebex.handler.ActivityLifeCycleHandler;
import rentebex.handler.PluginHandler;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.listeners.CommonCallListener;
import rentebex.modules.Plugin;
import rentebex.utils.DateUtils;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/** Game calls after startGame(): play time, exit, online parameters, update, notch, lifecycle and sessions, open reports, plugins and SDK info. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest extends AppTestSupport {
    /**
     * Identity numbers passed to AddictionUtils.authenticate, one accepted as an adult and one as
     * a minor.
     */
    private static final String ADULT = "110101199003070038";
    private static final String MINOR = "110101201506150021";

    private static KengSDK sdk() {
        return KengSDK.getInstance();
    }

    /**
     * Advances the main looper's clock, which drives the play-time timer.
     */
    private static void minutes(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(n));
    }

    /**
     * Waits ms of real time while idling the looper, for work that runs on other threads.
     */
    private static void idleMillis(int ms) {
        long end = System.currentTimeMillis() + ms;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static void versionCode(int code) {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = code;
    }

    @Test
    public void adultPlaysOnMinorOutsideFridayToSundayEveningIsStopped() {
        localTime(Calendar.TUESDAY, 10, 30);
        startGame();
        // Unauthenticated, the start dialog states the permitted hours.
        assertTrue(text(latestDialog()).contains("20时至21时"));
        AddictionUtils.authenticate(25, ADULT, "张伟");
        assertFalse(latestDialog().isShowing());
        // Two minutes of adult play are counted and no dialog comes back.
        minutes(2);
        assertEquals(2, AddictionUtils.getAuthenticationTime());
        assertFalse(latestDialog().isShowing());

        AddictionUtils.authenticate(10, MINOR, "王小明");
        minutes(1);
        // On a Tuesday morning a minor is stopped after one more minute.
        assertTrue(text(latestDialog()).contains("您未满18周岁，非周五、周六、周日和法定节假日20时至21时，无法进行游戏"));
        minutes(2);
        // 2 minutes plus 1 gives 3, and the two later minutes add nothing, so counting stops with
        // the stop dialog.
        assertEquals(3, AddictionUtils.getAuthenticationTime());
    }

    private static void resetFrom(String stored, boolean verified) {
        // Seeds the stored state: verified flag, last reset date if given, 30 minutes played and
        // 100 spent.
        SharedObject.updateKey("authentication", verified ? 1 : 0);
        if (stored != null) SharedObject.updateKey("authentication_reset", stored);
        SharedObject.updateKey("authentication_time", 30);
        SharedObject.updateKey("keng_authentication_buymoney", 100);
        final int[] done = {0};
        AddictionUtils.resetGameTime(false, new CommonCallListener() {
            @Override
            public void onSuccess() {
                done[0]++;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // The reset answers through the listener, so the test waits for exactly one success.
        idleUntil(() -> done[0] == 1);
    }

    private static String daysAgo(int days) {
        // The long literal keeps the multiplication out of int range, which 25 days or more would
        // exceed.
        return DateUtils.getDate(System.currentTimeMillis() - days * 86400000L);
    }

    @Test
    public void playTimeResetsByDayForVerifiedAndAfterFifteenDaysForGuests() {
        String today = daysAgo(0);
        // With no stored date, the reset date becomes today and time and money drop to 0.
        resetFrom(null, false);
        assertEquals(today + ":0:0", AddictionUtils.getAuthenticationResetTime() + ":" + AddictionUtils.getAuthenticationTime() + ":" + AddictionUtils.getBuyMoney());
        // Same day for a verified player keeps the 30 minutes.
        resetFrom(today, true);
        assertEquals(30, AddictionUtils.getAuthenticationTime());
        // Keeps the stored year-month prefix and picks day 01, or 02 when today is the 1st;
        // another day in the same month resets time but keeps the 100 spent.
        resetFrom(today.substring(0, 8) + (today.endsWith("-01") ? "02" : "01"), true);
        assertEquals("0:100", AddictionUtils.getAuthenticationTime() + ":" + AddictionUtils.getBuyMoney());
        // A date in another month resets time and money together.
        resetFrom("2000-01-15", true);
        assertEquals(today + ":0:0", AddictionUtils.getAuthenticationResetTime() + ":" + AddictionUtils.getAuthenticationTime() + ":" + AddictionUtils.getBuyMoney());
        // A guest's time survives 15 days and is reset on the 16th.
        resetFrom(daysAgo(15), false);
        assertEquals(30, AddictionUtils.getAuthenticationTime());
        resetFrom(daysAgo(16), false);
        assertEquals(0, AddictionUtils.getAuthenticationTime());
    }

    @Test
    public void exitAsksFirstCancelKeepsOkCloses() {
        Activity game = startGame();
        sdk().exit();
        Dialog confirm = latestDialog();
        assertTrue(text(confirm).contains("是否退出游戏？"));
        // Cancel closes the confirm dialog without finishing the activity or killing the process.
        click(confirm, "取消");
        assertFalse(confirm.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()) || game.isFinishing());
        sdk().exit();
        // OK both finishes the activity and kills the process.
        click(latestDialog(), "确定");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()) && game.isFinishing());
    }

    @Test
    public void onlineParametersFromServerElseDefaults() {
        // Before the game starts and the server answers, the SDK reports itself in review.
        assertTrue(sdk().isInReview());
        startGame();
        idleUntil(() -> !sdk().isInReview());
        assertEquals("欢迎来到游戏", sdk().getOnlineData("GAME_NOTICE", "无"));
        assertEquals("无", sdk().getOnlineData("NO_SUCH_KEY", "无"));
        assertTrue(sdk().isOpen("SHOW_GIFT"));
        assertFalse(sdk().isOpen("SHOW_RANK") || sdk().isOpen("NO_SUCH_SWITCH"));
        // The server sets interval 3 for this point; unknown keys fall back to the given default.
        assertEquals("3", sdk().getAdParamsConfig("video_reward").getParmas("interval", "1"));
        assertEquals("1", sdk().getAdParamsConfig("video_reward").getParmas("NO_SUCH_KEY", "1"));
        assertNull(sdk().getAdParamsConfig("no_such_point"));
    }

    @Test
    public void updateAlertOnlyForNewerServerVersion() {
        startGame();
        idleUntil(() -> !sdk().isInReview());
        sdk().cheakUpdate();
        Dialog update = latestDialog();
        assertTrue(text(update).contains("游戏有新版本") && text(update).contains("立即更新"));
        click(update, "稍后再说");
        // The app version is 2741, so the server version counts as newer; at 2742 it no longer
        // does and no new dialog appears.
        versionCode(2742);
        sdk().cheakUpdate();
        assertSame(update, latestDialog());
    }

    @Test
    public void notchIsTheClientsAnswerForTheDevice() {
        startGame();
        List<String> logs = ZLog.getLogs();
        int client = -1;
        // Keeps the last index of the client choice, so the notch answer must be logged after the
        // latest one.
        for (int i = 0; i < logs.size(); i++) if (logs.get(i).startsWith("W/Notch Client is rentebex.notch.AndroidPNotchClient")) client = i;
        assertTrue(client >= 0 && logs.subList(client, logs.size()).contains("I/刘海屏[false]"));
        assertFalse(sdk().isNotch());
    }

    @Test
    public void lifecycleReachesModulesAndSessionIsReportedOnlyWithCheckPi() throws Exception {
        final List<String> calls = new ArrayList<>();
        // Registered before the activity is built, so the observer sees its first start.
        ActivityLifeCycleHandler.getInstance().addActivityLifeCycle(new ActivityLifeCycle() {
            public void onResume() { calls.add("resume"); }
            public void onPause() { calls.add("pause"); }
            public void onDestroy() { calls.add("destroy"); }
            public void onNewIntent(Intent intent) { calls.add("newIntent"); }
            public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result" + requestCode); }
            public void onStart() { calls.add("start"); }
            public void onStop() { calls.add("stop"); }
            public void onRestart() { calls.add("restart"); }
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("permissions"); }
        });
        JSONArray sessions = KengServer.data().getJSONArray("sessions");
        int before = sessions.length();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        game.pause().stop().restart().newIntent(new Intent()).resume().pause().stop();
        // Without a stored checkPi no session is sent, even after a second of real time.
        idleMillis(1000);
        assertEquals(before, sessions.length());

        SharedObject.updateKey("checkPi", "pi-adult-0001");
        // With checkPi stored and an adult authenticated, destroying the activity sends one
        // session.
        AddictionUtils.authenticate(25, ADULT, "张伟");
        game.destroy();
        idleUntil(() -> sessions.length() == before + 1);
        JSONObject session = sessions.getJSONObject(before);
        // The session carries the stored checkPi and check type 0.
        assertEquals("pi-adult-0001:0", session.getString("checkPi") + ":" + session.getInt("checkType"));
        assertTrue(session.getLong("logoutTime") >= session.getLong("loginTime"));
        assertEquals(Arrays.asList("start", "resume", "pause", "stop", "restart", "start", "newIntent", "resume",
                "pause", "stop", "destroy"), calls);
    }

    /**
     * Reports from this device only, each as its key, or its action when there is no key, followed
     * by the path it was sent to.
     */
    private static List<String> myReports() throws Exception {
        List<String> out = new ArrayList<>();
        JSONArray reports = KengServer.data().getJSONArray("reports");
        for (int i = 0; i < reports.length(); i++) {
            JSONObject r = reports.getJSONObject(i);
            if (Utils.getDeviceId().equals(r.getString("deviceId"))) out.add(r.optString("key", r.optString("action")) + "@" + r.getString("path"));
        }
        return out;
    }

    @Test
    public void openReportNewThenUpdateThenActiveOncePerDayAndVersion() throws Exception {
        startGame();
        // old_day_<version> is stored once the open report for that version has been sent.
        idleUntil(() -> SharedObject.getString("old_day_2741") != null);
        // A second initCore on the same day and version adds no report.
        sdk().initCore();
        versionCode(2742);
        sdk().initCore();
        idleUntil(() -> SharedObject.getString("old_day_2742") != null);
        // Back-dates the version's day so that the next initCore counts as a new day; with V3
        // closed the active report goes to the other endpoint.
        SharedObject.updateKey("old_day_2742", "2000-01-01");
        meta("KENG_V3_APPKEY", "close");
        sdk().initCore();
        idleUntil(() -> !"2000-01-01".equals(SharedObject.getString("old_day_2742")));
        assertEquals(Arrays.asList("new@/v3/statistics/nl/report/event", "update@/v3/statistics/nl/report/event",
                "active@/statistics/api/reportClientAction"), myReports());
    }

    /**
     * Public, with a public no-argument constructor, so PluginFactory can build it by class name;
     * logins is static so the test can read the count.
     */
    public static class GreetPlugin implements Plugin {
        public static int logins;

        @Override
        public void onInit(CommonCallListener listener) {
        }

        public void login() {
            logins++;
        }

        public String greet(String who, String from) {
            return who + "，" + from;
        }
    }

    @Test
    public void pluginMethodsAreCalledByName() {
        startGame();
        String name = GreetPlugin.class.getName();
        // Registers the plugin under its class name so that calls by method name reach it.
        PluginFactory.getPlugins().put(name, PluginFactory.newPluginInstance(name));
        GreetPlugin.logins = 0;
        // login returns true and the plugin's login runs once.
        assertTrue(sdk().login());
        assertEquals(1, GreetPlugin.logins);
        // greet takes two strings, so two string arguments reach it; one argument does not match
        // and gives false.
        assertEquals("你好，游戏", PluginHandler.getInstance().callStringArgs("greet", new String[]{"你好", "游戏"}));
        assertFalse(PluginHandler.getInstance().call("greet", "只有一个"));
        // An unknown method name gives null.
        assertNull(PluginHandler.getInstance().callStringArgs("noSuchMethod", new String[0]));
    }

    @Test
    public void sdkInfoFromManifestAndConfig() {
        startGame();
        assertEquals("2.2.1", KengSDK.getVersion());
        // 2741 is the versionCode of the game's manifest.
        assertEquals(2741, sdk().getAppVersion());
        assertTrue(sdk().isV3Support());
        assertFalse(sdk().isCanPay() || sdk().isTestPay());
        meta("KENG_V3_APPKEY", "close");
        // V3 support follows the KENG_V3_APPKEY meta-data, so close turns it off.
        assertFalse(sdk().isV3Support());
        meta("KENGSDK_INIT_PAY_CORE", "use");
        sdk().initCore();
        // Pay becomes available once the pay-core meta-data is set and initCore runs again.
        assertTrue(sdk().isCanPay());
        sdk().openMoreGame();
        ArrayList<String> logs = ZLog.getLogs();
        // The last log line shows that the more-games request went to the channel.
        assertEquals("I/渠道更多游戏", logs.get(logs.size() - 1));
    }
}

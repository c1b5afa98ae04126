/*
 * Base class that prepares each Robolectric test: KengServer starts once per class, and before
 * each test static SDK state is reset by reflection so the test behaves like a fresh process.
 * After each test the default time zone is reset, undoing any change by localTime. The remaining
 * helpers work on the looper and the view tree: idleUntil polls with both virtual and real time,
 * and click and text walk a dialog's visible views.
 */
package rentebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import kengchannel.ChannelPay;
import kengserver.KengServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rentebex.anti.AddictionUtils;
import rentebex.factorys.PayFactory;
import rentebex.handler.PublicizesHandler;
import rentebex.utils.Utils;

/**
 * Test support: the server stand-in runs before the Application starts, the current context is the
 * test's own Application, and the main looper is idled until what the app does arrives.
 */
public abstract class AppTestSupport {
    @BeforeClass
    public static void startServer() {
        KengServer.start();
    }

    @Before
    public void currentApp() throws Exception {
        // Points the SDK's utilities at this test's Application, which Robolectric creates anew
        // for each test.
        Utils.init(app());
        // Each test is a new process: pay channels are made afresh and the channel answers unpaid.
        PayFactory.inited = false;
        // The field is private and static, so it is cleared through reflection.
        Field defaultPay = PayFactory.class.getDeclaredField("_defaultBasePay");
        defaultPay.setAccessible(true);
        defaultPay.set(null, null);
        ChannelPay.answerPaid(false);
        // ... and the ad platforms' init classes (the QMO core starter) are registered again.
        Field ads = PublicizesHandler.class.getDeclaredField("mPublicizesHandler");
        ads.setAccessible(true);
        ads.set(null, null);
        PublicizesHandler.initAppliction();
        // Stops the play-time tracking and drops the alert kept from an earlier test.
        AddictionUtils.stop();
        AddictionUtils.stopAlert = null;
    }

    @After
    public void realClock() {
        // null restores the JVM's own default zone, undoing localTime.
        TimeZone.setDefault(null);
    }

    /**
     * The device's local clock (Calendar, date formats) reads the given weekday and time of this
     * week: the code reads the real clock, so the default time zone is set to that offset from UTC.
     */
    public static void localTime(int dayOfWeek, int hour, int minute) {
        // Sets the chosen weekday and time in UTC within the current week and uses the difference
        // from now as the zone offset; for example, now Monday 09:00 UTC and asked Tuesday 10:30
        // gives an offset of 25.5 h, 91,800,000 ms, so local time reads Tuesday 10:30. A weekday
        // earlier in the week gives a negative offset.
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(now);
        c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        TimeZone.setDefault(new SimpleTimeZone((int) (c.getTimeInMillis() - now), "test"));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sets application meta-data, as a game's manifest would. */
    public static void meta(String key, String value) {
        // Writes into the installed package's metaData bundle, which must already exist.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /** Idles the main looper (moving the clock) until cond holds or 10 s of real time pass. */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        // Each pass advances the looper clock by 100 ms and sleeps 10 ms so that other threads,
        // such as server replies, can progress.
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails the test if the 10 s run out before the condition holds.
        assertTrue("condition not reached", cond.getAsBoolean());
    }

    /** Starts the game activity, which initialises KengSDK as the game does. */
    public static Activity startGame() {
        // Idling after setup runs the work the activity posted while starting.
        Activity game = Robolectric.buildActivity(com.qm.sxk.MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view with the given text in a dialog. */
    public static void click(Dialog dialog, String text) {
        View v = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no view with text " + text, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog's text: all TextViews, joined. */
    public static String text(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static View find(View v, String text) {
        // Returns the first shown TextView with exactly that text, searching depth first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder sb) {
        // Appends the text of each shown TextView followed by '|', so two labels read "A|B|".
        if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}

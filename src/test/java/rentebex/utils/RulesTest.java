/*
 * Checks the SDK's rule utilities in two groups run by JUnit's Enclosed runner. Plain runs without
 * Robolectric and covers ID-card validation and DateUtils' time window, day count and same-month
 * checks, and it resets the default time zone after each test. Limits runs under Robolectric with
 * the game started, and covers AddictionUtils' play-time and purchase rules for different ages.
 * Time, age and this month's spending are set through AppTestSupport.localTime,
 * AddictionUtils.authenticate and SharedObject keys.
 */
package rentebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rentebex.AppTestSupport.latestDialog;
import static rentebex.AppTestSupport.localTime;
import static rentebex.AppTestSupport.text;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

import kengserver.KengServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rentebex.AppTestSupport;
import rentebex.anti.AddictionUtils;
import rentebex.config.PayCodeConfig;
import rentebex.handler.PayHandler;

/** Rules: ID card check, dates, anti-addiction play and purchase limits. */
@RunWith(Enclosed.class)
public class RulesTest {

    public static class Plain {
        @After
        public void realClock() {
            // Passing null restores the JVM's default time zone, so the Berlin zone set in a test
            // below does not leak into later tests.
            TimeZone.setDefault(null);
        }

        private static boolean valid(String id, String name) throws ParseException {
            return IDCardUtils.IDCardValidate(id, name);
        }

        @Test
        public void idCardCheckDigitFormsRegionBirthDateAndName() throws ParseException {
            // The accepted cases cover an 18-digit number, a lowercase x as the last character, a
            // 15-digit number and a name with a middle dot.
            assertTrue(valid("110101199003070038", "张伟"));
            assertTrue(valid("11010119900307002x", "阿卜杜·热合曼"));
            assertTrue(valid("110101900307003", "王小明"));
            // Each refused number changes the accepted one: the last digit, the length (16
            // digits), the leading digits, an impossible date (0230) or the birth year (2099 and
            // 1899). After these come a one-character name, a Latin name and a null name.
            assertFalse(valid("110101199003070039", "张伟"));
            assertFalse(valid("1101011990030700", "张伟"));
            assertFalse(valid("990101199003070031", "张伟"));
            assertFalse(valid("110101199002300030", "张伟"));
            assertFalse(valid("110101209901010033", "张伟"));
            assertFalse(valid("110101189901010038", "张伟"));
            assertFalse(valid("110101199003070038", "张"));
            assertFalse(valid("110101199003070038", "Zhang Wei"));
            assertFalse(valid("110101199003070038", null));
        }

        @Test
        public void timeScopeTakesStartLeavesEnd() {
            localTime(Calendar.MONDAY, 20, 0);
            // The window includes its start and excludes its end: 20:00 is inside the 20:00–21:00
            // window, and 21:00 is not.
            assertTrue(DateUtils.isCurrentInTimeScope(20, 0, 21, 0));
            localTime(Calendar.MONDAY, 21, 0);
            assertFalse(DateUtils.isCurrentInTimeScope(20, 0, 21, 0));
        }

        @Test
        public void daysBetweenAcrossLeapDayAndClockChangeAndSameMonth() {
            // From the 28th of February to the 1st of March in 2024 is 2 days, because the 29th
            // lies between them. Swapping the order gives a negative count, -366 across that leap
            // year.
            assertEquals(2, DateUtils.dateDiff("2024-02-28", "2024-03-01"));
            assertEquals(-366, DateUtils.dateDiff("2024-03-01", "2023-03-01"));
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            // A daylight-saving change falls between these two days in Berlin, and the count is
            // still 2 whole days.
            assertEquals(2, DateUtils.dateDiff("2024-03-30", "2024-04-01"));
            assertTrue(DateUtils.cheakMonthSame("2024-03-01", "2024-03-31"));
            assertFalse(DateUtils.cheakMonthSame("2024-03-31", "2024-04-01"));
            // The same month number in different years does not count as the same month.
            assertFalse(DateUtils.cheakMonthSame("2023-03-15", "2024-03-15"));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Limits extends AppTestSupport {
        @Before
        public void game() {
            startGame();
        }

        /**
         * Authenticates the given age, then overwrites this month's spending under
         * "keng_authentication_buymoney", so each call sets its own case before asking
         * cheakCanBuy.
         */
        private static boolean canBuy(int age, int spentThisMonth, int id) {
            AddictionUtils.authenticate(age, "110101201506150021", "王小明");
            SharedObject.updateKey("keng_authentication_buymoney", spentThisMonth);
            return AddictionUtils.cheakCanBuy(id);
        }

        private static void said(String words) {
            // The dialog's text is used as the failure message, so a failed check shows what was
            // actually said.
            assertTrue(text(latestDialog()), text(latestDialog()).contains(words));
        }

        @Test
        public void minorPlaysFridayToSundayEightToNinePmUpToAnHour() {
            // For a 12-year-old, play is allowed on Friday and Sunday evenings from 20:00 and
            // refused on a Thursday at the same hour.
            AddictionUtils.authenticate(12, "110101201506150021", "王小明");
            localTime(Calendar.FRIDAY, 20, 30);
            assertTrue(AddictionUtils.cheakCanPlay());
            localTime(Calendar.SUNDAY, 20, 0);
            assertTrue(AddictionUtils.cheakCanPlay());
            localTime(Calendar.THURSDAY, 20, 30);
            assertFalse(AddictionUtils.cheakCanPlay());
            localTime(Calendar.FRIDAY, 20, 30);
            // With 60 stored under "authentication_time", the same allowed Friday slot is refused,
            // and the dialog names the 20:00–21:00 rule.
            SharedObject.updateKey("authentication_time", 60);
            assertFalse(AddictionUtils.cheakCanPlay());
            said("20时至21时，无法进行游戏");
        }

        @Test
        public void purchaseLimitsPerAgeBandSingleAndMonthly() throws Exception {
            JSONArray products = KengServer.data().getJSONArray("products");
            // Adds products 5 (50 yuan) and 6 (100 yuan) to the server list only long enough to
            // load them. The finally block removes the two added entries, higher index first so
            // the lower one does not shift, even if loading fails.
            products.put(new JSONObject().put("productKey", "5").put("name", "五十元礼包").put("price", "50"));
            products.put(new JSONObject().put("productKey", "6").put("name", "百元礼包").put("price", "100"));
            try {
                PayCodeConfig.getPayCodeData();
                idleUntil(() -> PayHandler.getInstance().payCodes.getProductData(6) != null);
            } finally {
                products.remove(5);
                products.remove(4);
            }
            // Before anyone is authenticated, buying is refused and the dialog asks for real-name
            // authentication.
            assertFalse(AddictionUtils.cheakCanBuy(1));
            said("实名认证");
            assertTrue(canBuy(18, 5000, 4));
            assertFalse(canBuy(7, 0, 1));
            said("您未满8周岁");
            // The monthly cap is inclusive: an 8-year-old who has spent 150 can still buy the 50
            // product, since 150 + 50 = 200. At 15 with 190 spent, product 2 is refused, since 190
            // + 30 goes past 200.
            assertTrue(canBuy(8, 150, 5));
            assertFalse(canBuy(15, 200, 1));
            said("本月充值已累计200元");
            assertFalse(canBuy(15, 190, 2));
            // Ages 16 and 17 are capped at 400 a month and 100 per purchase: 300 + 100 is allowed,
            // but product 4 alone is over the single-purchase limit.
            assertTrue(canBuy(16, 300, 6));
            assertFalse(canBuy(17, 0, 4));
            said("单次充值金额不得超过100元");
            assertFalse(canBuy(17, 400, 1));
            said("本月充值已累计400元");
            // An id with no loaded product is refused with the "充值入口暂时关闭" dialog.
            assertFalse(canBuy(12, 0, 99));
            said("充值入口暂时关闭");
        }
    }
}

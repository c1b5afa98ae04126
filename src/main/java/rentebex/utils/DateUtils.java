/*
 * Date helpers that work on minutes of the day in the default time zone and on "yyyy-MM-dd"
 * strings. Each call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package rentebex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 当前时间是否在 h1:m1（含）到 h2:m2（不含）之间；开始晚于结束时跨越午夜。
     */
    public static boolean isCurrentInTimeScope(int h1, int m1, int h2, int m2) {
        Calendar cal = Calendar.getInstance();
        // Minutes since local midnight, e.g. 13:05 gives 785.
        int now = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        int begin = h1 * 60 + m1;
        int end = h2 * 60 + m2;
        if (begin <= end) {
            return now >= begin && now < end;
        }
        // Wrapping window: for 22:00 to 06:00, begin is 1320 and end is 360, so 23:30 (1410) and
        // 05:00 (300) are inside and 12:00 (720) is not.
        return now >= begin || now < end;
    }

    /** 毫秒时间转为 yyyy-MM-dd */
    public static String getDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** 两个 yyyy-MM-dd 日期相差的天数（date2 - date1），无法解析时为0 */
    public static long dateDiff(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Rounding absorbs days that are 23 or 25 hours long across a daylight-saving change;
            // 23 hours gives 0.958, which rounds to 1.
            return Math.round((sdf.parse(date2).getTime() - sdf.parse(date1).getTime()) / 86400000.0);
        } catch (ParseException e) {
            ZLog.error("日期格式错误：" + date1 + "," + date2);
            return 0;
        }
    }

    /** 两个 yyyy-MM-dd 日期是否在同一年同一月 */
    public static boolean cheakMonthSame(String date1, String date2) {
        // Compares the first seven characters ("yyyy-MM"), so both strings need at least that many
        // characters.
        return date1.substring(0, 7).equals(date2.substring(0, 7));
    }
}

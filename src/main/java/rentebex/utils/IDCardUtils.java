/*
 * Checks an identity-card number and a name offline, with no network call. The number is tested in
 * a fixed order: shape and check digit, then the two-digit region prefix, then a strict birth
 * date; the name is tested last. The first failing check returns false.
 */
package rentebex.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 身份证号码与姓名的本地校验。
 */
public class IDCardUtils {
    /**
     * Allowed first two digits of the number; any other prefix is rejected.
     */
    private static final List<String> REGIONS = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
            "54", "61", "62", "63", "64", "65", "71", "81", "82");
    /**
     * One weight per each of the first 17 digits, used in the weighted sum.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11; for example, a remainder of 2 selects 'X'.
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18位（末位校验码）或15位号码：地区码有效、出生日期真实且不晚于今天，姓名为2到20个汉字（可含间隔号）。
     * 任何一项不符返回false。
     */
    public static boolean IDCardValidate(String id, String name) throws ParseException {
        if (id == null || name == null) {
            return false;
        }
        // Upper-casing lets a lowercase final 'x' match the 'X' check character.
        id = id.trim().toUpperCase();
        String birth;
        if (id.matches("\\d{17}[\\dX]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // Every 18-digit number must match its check character before the region and date are
            // looked at.
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return false;
            }
            // Digits 7 to 14 hold the birth date as yyyyMMdd.
            birth = id.substring(6, 14);
        } else if (id.matches("\\d{15}")) {
            // The 15-digit form has only a two-digit year, so "19" is prefixed; these dates
            // therefore always pass the 1900 bound below.
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        if (!REGIONS.contains(id.substring(0, 2))) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as a 30th of February instead of
        // rolling them into the next month.
        sdf.setLenient(false);
        // This parse overload returns null instead of throwing on bad input, which the null check
        // below relies on.
        Date date = sdf.parse(birth, new ParsePosition(0));
        // The date must parse, must not be later than now, and the year must be 1900 or later (a
        // string comparison on the leading digits).
        if (date == null || date.after(new Date()) || birth.compareTo("1900") < 0) {
            return false;
        }
        String trimmed = name.trim();
        // The length counts the separator dots too; each dot must sit between runs of CJK
        // characters, so a name that starts or ends with a dot fails.
        return trimmed.length() >= 2 && trimmed.length() <= 20
                && trimmed.matches("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*");
    }
}

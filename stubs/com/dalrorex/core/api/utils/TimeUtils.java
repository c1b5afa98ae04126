// Stand-in for the maker's ad core (com.dalrorex.core, not served): date text.
package com.dalrorex.core.api.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** month and day of a time in millis, e.g. "1215" */
    public static String getMMDD(long time) {
        return new SimpleDateFormat("MMdd", Locale.US).format(new Date(time));
    }
}

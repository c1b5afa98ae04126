/*
 * Writes every message to Android's log under one tag and also keeps the most recent lines in
 * memory for a debug panel. Each level method writes to logcat first and then records a copy
 * tagged with I, W or E; the stored buffer is capped and read back as a copy.
 */
package rentebex.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 日志工具：统一TAG输出，并保留最近的日志行供调试面板查看。
 */
public class ZLog {
    private static final String TAG = "KengSDK";
    /**
     * Once the 201st line is stored, the oldest one is dropped, so at most 200 lines are kept.
     */
    private static final int MAX_LINES = 200;
    private static final LinkedList<String> _lines = new LinkedList<>();

    public static void log(String msg) {
        Log.i(TAG, msg);
        keep("I", msg);
    }

    public static void warring(String msg) {
        Log.w(TAG, msg);
        keep("W", msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
        keep("E", msg);
    }

    /** 错误信息及其处理提示 */
    public static void error(String msg, String tips) {
        // Produces one line of the form msg（tips） at error level.
        error(msg + "（" + tips + "）");
    }

    /** 最近的日志行，旧的在前 */
    public static synchronized ArrayList<String> getLogs() {
        // Returns a copy so callers can iterate it while other threads keep logging.
        return new ArrayList<>(_lines);
    }

    /**
     * Synchronized together with getLogs so adding and trimming never interleave with a read; the
     * calls to Log itself are not synchronized.
     */
    private static synchronized void keep(String level, String msg) {
        _lines.add(level + "/" + msg);
        if (_lines.size() > MAX_LINES) {
            _lines.removeFirst();
        }
    }
}

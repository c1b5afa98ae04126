/*
 * Installs a process-wide handler for uncaught exceptions that writes the thread name and full
 * stack trace through ZLog, then passes the same exception on to whatever default handler was
 * installed before it. One shared instance is used, and init must run before any crash for the
 * chaining to happen.
 */
package rentebex.utils;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常：记录堆栈后交给原来的处理器。
 */
public class CrashStack implements Thread.UncaughtExceptionHandler {
    /**
     * Eager singleton, so every caller of getInstance installs and compares against the same
     * object.
     */
    private static final CrashStack instance = new CrashStack();
    private Thread.UncaughtExceptionHandler _previous;

    public static CrashStack getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Skipping the install when this handler is already the default keeps _previous from
        // pointing at itself, which would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            _previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ZLog.error("程序崩溃[" + thread.getName() + "]：" + Log.getStackTraceString(ex));
        // With no earlier handler the crash is only logged; this handler does not end the process
        // itself.
        if (_previous != null) {
            _previous.uncaughtException(thread, ex);
        }
    }
}

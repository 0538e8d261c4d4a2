/*
 * Forwards to android.util.Log at three levels: log, debug and d go to Log.d; info, i and print go
 * to Log.i; error and both e overloads go to Log.e. Each message passes through String.valueOf
 * first.
 */
package app.common.util;

import android.util.Log;

/**
 * Static log calls over android.util.Log. A null message is logged as "null" (Log itself throws
 * on null).
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        // Log.e appends the throwable's stack trace to the message.
        Log.e(tag, String.valueOf(msg), tr);
    }
}

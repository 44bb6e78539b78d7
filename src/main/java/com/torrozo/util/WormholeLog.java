/*
 * Wraps android.util.Log. e, i and printErrStackTrace format the message only when arguments are
 * given.
 */
package com.torrozo.util;

import android.util.Log;

/**
 * 日志：带参数时按 String.format 格式化。
 */
public class WormholeLog {

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String msg, Object... args) {
        Log.e(tag, format(msg, args), tr);
    }

    private static String format(String msg, Object... args) {
        // With no arguments the message is logged as it is, so a % in it is not read as a format
        // code. With arguments, placeholders such as %s are filled in order.
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}

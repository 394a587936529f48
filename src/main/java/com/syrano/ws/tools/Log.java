package com.syrano.ws.tools;

/**
 * SDK log, written to the Android log.
 */
public class Log {

    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }

    public static void i(String tag, String msg) { android.util.Log.i(tag, msg); }

    public static void d(String tag, String msg) { android.util.Log.d(tag, msg); }
}

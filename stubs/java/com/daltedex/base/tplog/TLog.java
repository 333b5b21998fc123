// Stand-in for the host logger (maker's library, not served); writes to android.util.Log.
package com.daltedex.base.tplog;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * The tag is a String or a Class (its simple name); extra arguments fill the format's placeholders.
 */
public class TLog {

    private static String tag(Object tag) {
        return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
    }

    private static String message(String format, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(String.valueOf(format));
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    public static void i(Object tag, String format, Object... args) {
        Log.i(tag(tag), message(format, args));
    }

    public static void w(Object tag, String format, Object... args) {
        Log.w(tag(tag), message(format, args));
    }

    public static void e(Object tag, String format, Object... args) {
        Log.e(tag(tag), message(format, args));
    }

    public static void printStackTrace(Throwable t) {
        Log.e("TLog", Log.getStackTraceString(t));
    }
}

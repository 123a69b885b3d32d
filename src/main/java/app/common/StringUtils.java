package app.common;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.PrintStream;

/**
 * Small string helpers for the media screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the formatted string resource and a separator to the builder. */
    public static StringBuilder appendString(Context context, int resId, Object[] args, StringBuilder builder, String separator) {
        return builder.append(context.getString(resId, args)).append(separator);
    }

    /** Prints the message followed by the file's path. */
    public static void println(String message, File file, PrintStream out) {
        out.println(message + file);
    }

    /** Logs the message followed by the number under the tag. */
    public static void log(String message, int value, String tag) {
        Log.d(tag, message + value);
    }
}

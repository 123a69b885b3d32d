package core.common.strings.util;

import android.util.Log;

import java.io.PrintStream;

/**
 * String building and logging helpers of com.app.share.util.Utils.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends separator and name to the builder's path and returns the whole path. */
    public static String joinPath(StringBuilder path, String separator, String name) {
        return path.append(separator).append(name).toString();
    }

    public static String concatSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static void logError(String message, OutOfMemoryError error, PrintStream out) {
        out.println(message + error.getMessage());
    }

    public static void logMessage(StringBuilder message, String last, String tag) {
        Log.d(tag, message.append(last).toString());
    }
}

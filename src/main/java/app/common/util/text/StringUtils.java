package app.common.util.text;

/**
 * String building helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends both parts to the builder and returns its whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** Prints the message followed by the exception on the given stream. */
    public static void logException(String message, Exception e, java.io.PrintStream out) {
        out.println(message + e);
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** Logs the message followed by the number under the tag. */
    public static void log(String message, int value, String tag) {
        android.util.Log.d(tag, message + value);
    }

    /** Prints the builder's text followed by the value. */
    public static void appendAndPrint(StringBuilder builder, String value, java.io.PrintStream out) {
        out.println(builder.append(value).toString());
    }
}

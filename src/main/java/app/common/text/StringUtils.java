/*
 * Thin wrappers over string concatenation and StringBuilder creation; a null argument is joined as
 * the text "null" instead of throwing.
 */
package app.common.text;

/**
 * String building helpers of the Wi-Fi code.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
}

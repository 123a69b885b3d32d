/*
 * Formats a byte count as a short size by dividing it by 1024 until it drops below 1024, stopping
 * at TB.
 */
package app.common.base.data.format.size;

import app.duplicate.TextPair;

import java.util.Locale;

/**
 * Byte counts as text for the cleaners.
 */
public class BytesFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 500 gives "500 B", 1536 gives "1.5 KB", 3 * 1024 * 1024 gives "3.0 MB".
     */
    public static String formatSize(long bytes) {
        double value = bytes;
        int unit = 0;
        // Math.abs lets negative counts scale too. The cap means 2048 TB stays "2048.0 TB".
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes keep the exact integer, with no decimal.
        String count = unit == 0 ? String.valueOf(bytes) : String.format(Locale.US, "%.1f", value);
        return new TextPair(count, " " + UNITS[unit]).toString();
    }
}

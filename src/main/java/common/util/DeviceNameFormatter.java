package common.util;

/**
 * Turns a maker or model string into a display name: first letter upper case.
 */
public class DeviceNameFormatter {

    public String formatName(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}

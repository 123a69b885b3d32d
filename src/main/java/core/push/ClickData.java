package core.push;

/**
 * What a notification tap carries: the click type (e.g. "deeplink" or "url") and its value.
 */
public class ClickData {
    public String type;
    public String value;

    public ClickData(String type, String value) {
        this.type = type;
        this.value = value;
    }
}

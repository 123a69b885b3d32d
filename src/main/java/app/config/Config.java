package app.config;

/**
 * Switches of the search screen.
 */
public class Config {

    /** Whether the search screen places a banner. */
    public static boolean showAds = true;
}

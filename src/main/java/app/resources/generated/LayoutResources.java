/*
 * Constants that copy R.layout ids for two about-screen layouts, an ads loading screen and five
 * exit-prompt layouts.
 */
package app.resources.generated;

import com.drasator.sharenow.R;

/**
 * Layout ids read by the about screens, the ads loading screen and the exit prompt.
 */
public final class LayoutResources {
    public static final int activity_about_us_thinkcoders = R.layout.activity_about_us_thinkcoders;
    public static final int activity_about_us_topapp = R.layout.activity_about_us_topapp;
    public static final int activity_adsloading = R.layout.activity_adsloading;
    /**
     * The five exit_layout_ variants sit side by side and the caller chooses which one to inflate.
     * Whichever it chooses must contain every exit-prompt id the caller then looks up.
     */
    public static final int exit_layout_q4u = R.layout.exit_layout_q4u;
    public static final int exit_layout_quantum4u = R.layout.exit_layout_quantum4u;
    public static final int exit_layout_m24apps = R.layout.exit_layout_m24apps;
    public static final int exit_layout_apps24 = R.layout.exit_layout_apps24;
    public static final int exit_layout_other = R.layout.exit_layout_other;
}

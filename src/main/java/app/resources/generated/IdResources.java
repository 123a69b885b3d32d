/*
 * Constants that copy R.id values for the about screens' toolbar, logo, link rows, app name and
 * version number, and for the exit prompt's ad containers and buttons.
 */
package app.resources.generated;

import com.drasator.sharenow.R;

/**
 * View ids read by the about screens and the exit prompt.
 */
public final class IdResources {
    /**
     * Unlike IdRes, this class declares no constructor, so Java gives it a public default one even
     * though it holds only static fields.
     */
    public static final int mToolBar = R.id.mToolBar;
    public static final int logo = R.id.logo;
    public static final int rl_website = R.id.rl_website;
    public static final int rl_our_apps = R.id.rl_our_apps;
    public static final int rl_terms_of_service = R.id.rl_terms_of_service;
    public static final int rl_privacy_policy = R.id.rl_privacy_policy;
    public static final int appName = R.id.appName;
    public static final int versionNumber = R.id.versionNumber;
    /**
     * exit_ads_layout and exit_ads are separate ids, and so are the more apps, rate, close, exit,
     * share and feedback buttons that follow. Each one needs its own lookup.
     */
    public static final int exit_ads_layout = R.id.exit_ads_layout;
    public static final int exit_ads = R.id.exit_ads;
    public static final int more_apps_exit_prompt = R.id.more_apps_exit_prompt;
    public static final int rate_us_exit_prompt = R.id.rate_us_exit_prompt;
    public static final int close_exit_prompt = R.id.close_exit_prompt;
    public static final int exit_exit_prompt = R.id.exit_exit_prompt;
    public static final int share_exit = R.id.share_exit;
    public static final int feedback_exit = R.id.feedback_exit;
}

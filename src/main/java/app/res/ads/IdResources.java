/*
 * Constants that copy the R.id values of the ad views (web view, headline, body, call to action,
 * app icon and media) under the same names.
 */
package app.res.ads;

import com.drasator.sharenow.R;

/**
 * View ids of the ad layouts.
 */
public final class IdResources {

    public static final int webView = R.id.webView;

    public static final int ad_headline = R.id.ad_headline;

    public static final int ad_body = R.id.ad_body;

    public static final int ad_call_to_action = R.id.ad_call_to_action;

    public static final int ad_app_icon = R.id.ad_app_icon;

    public static final int ad_media = R.id.ad_media;
}

/*
 * Requests an in-house ad from a caller-given URL and holds the shared state that its response
 * handler and renderer fill in. loadInhouseAd records the default display, builds a full-width
 * LinearLayout container and sends an AdRequest whose answer goes to InhouseResponseHandlerAlt.
 * That handler's renderer later fills the container, reads display for the image width and writes
 * the click-link fields. showHtml is the renderer's path for HTML campaigns.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ads.listeners.AdsListener;
import app.res.ads.IdResources;
import app.model.request.AdRequestConfig;
import app.network.AdRequest;
import app.network.ResponseListener;

public class InhouseAdProvider {

    public String adTitle;

    public String adImageUrl;

    public String adLink;

    public String adDescription;

    /**
     * InhouseClickHandler opens clickUrl when clicked. fallbackClickUrl is written by
     * InhouseAdRendererAlt.
     */
    public String clickUrl;

    public String fallbackClickUrl;

    /**
     * Set by loadInhouseAd before the request is sent, because the renderers read its width when
     * they resize image ads.
     */
    public Display display;

    public final void showHtml(LinearLayout adView, String html) {
        // adView must contain a view with id webView; otherwise findViewById returns null and the
        // next call throws.
        WebView webView = adView.findViewById(IdResources.webView);
        webView.loadData(html, "text/html", null);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // InhouseWebViewClient keeps link taps inside this same WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new InhouseWebViewClient());
    }

    public void loadInhouseAd(Context context, String s, AdsListener adsListener) {
        // context must be an Activity; any other Context throws ClassCastException here.
        Activity activity = (Activity) context;
        WindowManager wm = activity.getWindowManager();
        this.display = wm.getDefaultDisplay();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(params);
        AdRequestConfig config = new AdRequestConfig();
        ResponseListener responseListener = new InhouseResponseHandlerAlt(this, context, container, adsListener, params);
        AdRequest adsRequest = new AdRequest(context, responseListener, 6);
        // The URL must be set on the client before execute sends the request.
        adsRequest.client.setUrl(s);
        adsRequest.execute(config);
        container.setOnClickListener(new ClickRedirectListener(this, context));
    }

}

/*
 * Keeps navigation inside the ad WebView: each tapped link is loaded into the same view, and
 * returning true marks the URL as handled.
 */
package app.ads2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InhouseWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

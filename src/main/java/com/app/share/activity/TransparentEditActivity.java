/*
 * Shows either a web page or a tappable banner, chosen by intent extras. When clickType is "web",
 * the "iframe" URL loads in a WebView with JavaScript and DOM storage on, and followed links stay
 * inside it. Otherwise the "bannerurl" image is loaded into a card whose click goes to
 * TransparentEditClickListener. The "clickurl" extra is kept in clickUrl, which the static
 * getClickUrl exposes, and openExternalUrl hands a URL to another app and closes this screen.
 */
package com.app.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;
import com.drasator.sharenow.R;

import app.permission.TransparentEditClickListener;

public class TransparentEditActivity extends Activity {

    public String clickUrl;

    /**
     * Static accessor that gives code outside this class, such as the click listener, the URL
     * taken from the intent.
     */
    public static String getClickUrl(final TransparentEditActivity activity) {
        return activity.clickUrl;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the given context start the activity even when it is not an
     * Activity. finish runs only if startActivity did not throw. If no app handles the URL, the
     * exception is swallowed and this screen stays open.
     */
    public void openExternalUrl(Context context, String urlStr) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            finish();

        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent transIntent = getIntent();
        clickUrl = transIntent.getStringExtra("clickurl");
        final String bannerurl = transIntent.getStringExtra("bannerurl");
        final String clickType = transIntent.getStringExtra("clickType");
        final String eframe = transIntent.getStringExtra("iframe");

        // clickType must be present. Any value other than "web", compared without regard to case,
        // takes the banner branch.
        if (clickType.equalsIgnoreCase("web")) {
            setContentView(R.layout.trans_edit_web);
            WebView webView = (WebView) findViewById(R.id.webView);
            webView.loadUrl(eframe);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setWebViewClient(new LinkWebViewClient());
        } else {

            setContentView(R.layout.trans_edit);

            CardView transpCardView = (CardView) findViewById(R.id.cardView_dp);
            ImageView imageView = (ImageView) findViewById(R.id.image1);
            // With no bannerurl the image stays empty, but the card is still clickable.
            if (bannerurl != null)
                Picasso.get().load(bannerurl).into(imageView);


            transpCardView.setOnClickListener(new TransparentEditClickListener(this));
        }

    }

    /**
     * Returning true after loading the URL into the same view keeps every followed link in this
     * WebView instead of handing it to a browser.
     */
    private class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

}

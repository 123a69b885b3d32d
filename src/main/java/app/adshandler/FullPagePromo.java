/*
 * Requests a full-page campaign from the in-house ad server and, when one arrives, shows it in a
 * full-screen dialog over the activity. load() sends the request, and the reply reaches
 * onInhouseAd through InHouseResponseCallback. The dialog holds either a WebView with the
 * campaign's html or an image loaded by Picasso, with an optional click link and a close button
 * drawn on top.
 */
package app.adshandler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drasator.sharenow.R;
import com.squareup.picasso.Picasso;

import app.ads.AdsRequestClient;
import app.ads.CampaignAd;
import app.ads.InhouseConstants;
import app.engine.InHouseResponseCallback;
import app.model.request.AdRequestConfig;
import app.network.AdRequest;

/**
 * The in-house full-page ad: asks the app's ad server for a "full" campaign and shows it over the
 * activity in a full-screen dialog (html in a WebView, else the image), with a close button.
 * Without a campaign nothing is shown.
 */
public class FullPagePromo implements AdsRequestClient.InhouseAdCallback {

    public final Activity activity;

    public FullPagePromo(Activity activity) {
        this.activity = activity;
    }

    /** Sends the request; the reply goes through InHouseResponseCallback to onInhouseAd. */
    public void load() {
        // When the request is not ready, nothing is sent and onInhouseAd is never called.
        AdRequest request = new AdRequest(activity, new InHouseResponseCallback(this), AdRequest.TYPE_INHOUSE);
        if (request.isReady()) {
            AdRequestConfig config = new AdRequestConfig();
            // The "full" ad type asks the server for a full-page campaign rather than another
            // format.
            config.adType = "full";
            request.client.send(InhouseConstants.getUrl(activity, InhouseConstants.INHOUSE_PATH), config, request.responseType);
        }
    }

    @Override
    public void onInhouseAd(final CampaignAd campaignAd) {
        // The reply can arrive after the activity has started finishing, and showing a dialog on a
        // finishing activity would fail.
        if (activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        View content;
        // campType is compared case-insensitively, so "HTML" also takes this branch; any other
        // value, null included, shows the image.
        if ("html".equalsIgnoreCase(campaignAd.campType)) {
            WebView webView = new WebView(activity);
            // Null html loads an empty page; the encoding argument is null.
            webView.loadData(campaignAd.html == null ? "" : campaignAd.html, "text/html", null);
            content = webView;
        } else {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Without a source the image view stays empty, but the dialog is still shown.
            if (campaignAd.src != null && !campaignAd.src.isEmpty()) {
                Picasso.get().load(campaignAd.src).into(imageView);
            }
            content = imageView;
        }
        // A click listener is set only when a link exists; the dialog is dismissed before the link
        // opens in ACTION_VIEW.
        if (campaignAd.clickLink != null && !campaignAd.clickLink.isEmpty()) {
            content.setOnClickListener(v -> {
                dialog.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(campaignAd.clickLink)));
            });
        }
        // The content fills the whole root, and the close button is added after it so it draws on
        // top, pinned to the top-end corner.
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText(R.string.promo_close);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.show();
    }
}

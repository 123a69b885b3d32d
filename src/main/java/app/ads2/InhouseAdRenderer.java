/*
 * Turns a decoded CampaignAd into views inside the handler's container and reports the result to
 * the handler's AdsListener. An "html" campaign, in any letter case, inflates the web layout,
 * passes the markup to InhouseAdProvider.showHtml and reports success at once. Any other non-empty
 * type adds an ImageView, downloads campaignAd.src with Picasso and reports success or failure
 * from the download callback. For image campaigns, a non-empty clickLink is copied into the
 * provider's clickUrl, which InhouseClickHandler opens.
 */
package app.ads2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads.AdsRequestClient;
import app.ads.CampaignAd;
import app.types.AdProvider;
import app.resources.DrawableRes;
import app.res.ads.LayoutResources;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class InhouseAdRenderer implements AdsRequestClient.InhouseAdCallback {

    public final InhouseResponseHandler handler;

    public InhouseAdRenderer(InhouseResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onInhouseAd(CampaignAd campaignAd) {
        // A null or empty campType renders nothing and reports neither success nor failure.
        if(campaignAd.campType == null) return;
        if(campaignAd.campType.equals("")) return;
        if(campaignAd.campType.equalsIgnoreCase("html")) {
            // Inflated with attachToRoot false, so the view gets layout params from the container
            // but is added to it explicitly after showHtml.
            LinearLayout view = (LinearLayout) LayoutInflater.from(handler.context).inflate(LayoutResources.ad_inhouse_web, handler.container, false);
            handler.provider.showHtml(view, campaignAd.html);
            handler.container.addView(view);
            handler.listener.onAdLoaded(handler.container);
        }
        else {
            // The ImageView is added before src is checked, so it stays in the container even when
            // the missing-src failure is reported.
            ImageView adView = new ImageView(handler.context);
            adView.setLayoutParams(handler.params);
            handler.container.addView(adView);
            if(campaignAd.src != null && !campaignAd.src.isEmpty()) {
                // NO_CACHE and NO_STORE make Picasso skip reading and writing its memory cache.
                // resize uses the display width and the new view's height, which is 0 because
                // layout has not run yet, and a 0 tells Picasso to keep the aspect ratio. For
                // example, a 1080-pixel-wide display and a 600x300 image give 1080x540.
                Picasso.get()
                        .load(campaignAd.src)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(handler.provider.display.getWidth(), adView.getHeight())
                        .placeholder(DrawableRes.blank)
                        .into(adView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The download has finished, so the view now holds the ad image.
                                Drawable adImage = adView.getDrawable();
                                // The downloaded drawable becomes the container's background,
                                // after the orientation is set to horizontal.
                                handler.container.setOrientation(LinearLayout.HORIZONTAL);
                                handler.container.setBackground(adImage);
                                handler.listener.onAdLoaded(handler.container);
                            }

                            @Override
                            public void onError(Exception e) {
                                handler.listener.onAdFailed(AdProvider.ADS_INHOUSE, " INHOUSE IMAGE LOAD FAILED ");
                            }
                        });
            } else {
                handler.listener.onAdFailed(AdProvider.ADS_INHOUSE, " INHOUSE SRC NULL ");
            }
            // The link is recorded whether or not the image download succeeds.
            if(campaignAd.clickLink != null && !campaignAd.clickLink.isEmpty()) {
                handler.provider.clickUrl = campaignAd.clickLink;
            }
        }
    }
}

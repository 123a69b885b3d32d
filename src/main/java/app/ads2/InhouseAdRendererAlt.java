/*
 * Turns a decoded CampaignAd into views for InhouseResponseHandlerAlt, the handler that
 * InhouseAdProvider.loadInhouseAd uses. An "html" campaign, in any letter case, inflates the web
 * layout, passes the markup to InhouseAdProvider.showHtml and reports success immediately. Other
 * non-empty types get an ImageView filled by a Picasso download, and the listener hears success or
 * failure from the download callback. For image campaigns, a non-empty clickLink is stored in the
 * provider's fallbackClickUrl rather than clickUrl.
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

public class InhouseAdRendererAlt implements AdsRequestClient.InhouseAdCallback {

    public final InhouseResponseHandlerAlt handler;

    public InhouseAdRendererAlt(InhouseResponseHandlerAlt handler) {
        this.handler = handler;
    }

    @Override
    public void onInhouseAd(CampaignAd campaignAd) {
        // A null or empty campType returns without telling the listener anything.
        if(campaignAd.campType == null) return;
        if(campaignAd.campType.equals("")) return;
        if(campaignAd.campType.equalsIgnoreCase("html")) {
            // attachToRoot is false, so the container only supplies layout params; the view joins
            // the container after showHtml has loaded it.
            LinearLayout view = (LinearLayout) LayoutInflater.from(handler.context).inflate(LayoutResources.ad_inhouse_web, handler.container, false);
            handler.provider.showHtml(view, campaignAd.html);
            handler.container.addView(view);
            handler.listener.onAdLoaded(handler.container);
        }
        else {
            // The ImageView goes into the container before src is checked, so it remains there
            // even when the src-missing failure is reported.
            ImageView adView = new ImageView(handler.context);
            adView.setLayoutParams(handler.params);
            handler.container.addView(adView);
            if(campaignAd.src != null && !campaignAd.src.isEmpty()) {
                // The memory-cache policies stop Picasso from reading or writing its memory cache.
                // Because the new view has not been laid out, its height is 0, and Picasso then
                // scales to the display width while keeping the aspect ratio. For example, an
                // 800x400 image on a 1440-pixel-wide display becomes 1440x720.
                Picasso.get()
                        .load(campaignAd.src)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(handler.provider.display.getWidth(), adView.getHeight())
                        .placeholder(DrawableRes.blank)
                        .into(adView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Runs once the download finishes, so this is the loaded image.
                                Drawable adImage = adView.getDrawable();
                                // The drawable is set as the container's background, with the
                                // orientation made horizontal first.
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
            // Stored whether or not the image download succeeds.
            if(campaignAd.clickLink != null && !campaignAd.clickLink.isEmpty()) {
                handler.provider.fallbackClickUrl = campaignAd.clickLink;
            }
        }

    }
}

/*
 * Receives the result of a StartApp native ad load and turns the first ad into a view built in
 * code. On success it stores that ad in the static StartAppProvider.nativeAd and passes the built
 * layout to the listener; an empty list or a failed load reports a failure to the listener
 * instead.
 */
package app.ads2;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.List;

import app.ads.listeners.AdsListener;
import com.drasator.sharenow.R;
import app.types.AdProvider;

/**
 * Load callback of a StartApp native ad: keeps the first ad in StartAppProvider.nativeAd and gives
 * the listener a view of its image, title, text and an open button.
 */
public class StartAppViewBuilder implements AdEventListener {

    public final StartAppNativeAd source;
    public final Context context;
    public final AdsListener listener;

    public StartAppViewBuilder(StartAppNativeAd source, Context context, AdsListener listener) {
        this.source = source;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // The ads are read from the source that was loaded, not from the Ad argument.
        List<NativeAdDetails> ads = source.getNativeAds();
        // A null or empty list counts as a failure even though the load itself reported success.
        if (ads == null || ads.isEmpty()) {
            listener.onAdFailed(AdProvider.ADS_STARTUP, "Native Ads Empty");
            return;
        }
        // The field is static, so each new load replaces the ad that views built earlier register
        // their clicks with.
        StartAppProvider.nativeAd = ads.get(0);
        listener.onAdLoaded(build(StartAppProvider.nativeAd));
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        listener.onAdFailed(AdProvider.ADS_STARTUP, "Native Ads Failed");
    }

    /**
     * The view is built without XML: a vertical stack of image, title, description and button, in
     * that order.
     */
    public LinearLayout build(NativeAdDetails details) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        // adjustViewBounds lets the image keep its aspect ratio inside the layout.
        image.setAdjustViewBounds(true);
        image.setImageBitmap(details.getImageBitmap());
        layout.addView(image);
        TextView title = new TextView(context);
        title.setText(details.getTitle());
        layout.addView(title);
        TextView description = new TextView(context);
        description.setText(details.getDescription());
        layout.addView(description);
        Button button = new Button(context);
        button.setText(R.string.ads_open);
        // The button and the whole layout each get their own click listener, each given this
        // builder and its own view.
        button.setOnClickListener(new ButtonClickListener(this, button));
        layout.addView(button);
        layout.setOnClickListener(new LayoutClickListener(this, layout));
        return layout;
    }
}

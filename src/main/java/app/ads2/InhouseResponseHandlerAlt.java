/*
 * Same decode path as InhouseResponseHandler, but it hands campaigns to InhouseAdRendererAlt;
 * InhouseAdProvider.loadInhouseAd builds this variant. The raw body is parsed as an
 * EncryptedPayload, its data is decrypted with Cipher, and the plaintext is parsed as
 * AdsResponse2. Only a success message carrying a campaign reaches the renderer. The renderer
 * reads this handler's context, container, params, provider and listener, so those fields are the
 * state the two share.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import app.ads.AdsResponse2;
import app.ads.CampaignAd;
import app.ads.InhouseConstants;
import app.ads.AdsRequestClient;
import app.ads.listeners.AdsListener;
import app.crypto.Cipher;
import app.types.AdProvider;
import app.model.response.EncryptedPayload;
import app.network.ResponseListener;

public class InhouseResponseHandlerAlt implements ResponseListener {

    public final InhouseAdProvider provider;

    public final Context context;

    public final LinearLayout container;

    public final AdsListener listener;

    public final ViewGroup.LayoutParams params;

    public InhouseResponseHandlerAlt(InhouseAdProvider provider, Context context, LinearLayout container, AdsListener listener, ViewGroup.LayoutParams params) {
        this.provider = provider;
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onResponse(Object o, int i, boolean b) {
        System.out.println("here is the response of INHOUSE " + o);
        Gson gson = new Gson();
        Cipher cipher = new Cipher();
        AdsRequestClient.InhouseAdCallback inhouseAdCallback = new InhouseAdRendererAlt(this);
        String jsonStr = o.toString();
        if (jsonStr != null) {
            // Invalid JSON throws here, outside both try blocks, so it propagates to the caller
            // and never reaches onAdFailed.
            EncryptedPayload encryptedPayload = gson.fromJson(jsonStr, EncryptedPayload.class);
            try {
                // The decrypted bytes are turned into text with the platform default charset.
                String decryptedStr = new String(cipher.decrypt(encryptedPayload.data));
                try {
                    // An EMPTY_RESPONSE body, compared ignoring case, means there is no ad, and
                    // nothing is reported.
                    if (!decryptedStr.equalsIgnoreCase(InhouseConstants.EMPTY_RESPONSE)) {
                        AdsResponse2 adsResponse = gson.fromJson(decryptedStr, AdsResponse2.class);
                        // A non-success message or a null campaign ends silently. A null message
                        // throws NullPointerException, which the inner catch reports to the
                        // listener.
                        if (adsResponse != null && adsResponse.message.equalsIgnoreCase(InhouseConstants.SUCCESS_MESSAGE)) {
                            CampaignAd campaignAd = adsResponse.campaignAd;
                            if (campaignAd != null) {
                                inhouseAdCallback.onInhouseAd(campaignAd);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse and render failures, including exceptions from onInhouseAd, are
                    // printed and reported to the listener.
                    e.printStackTrace();
                    this.listener.onAdFailed(AdProvider.ADS_INHOUSE, e.toString());
                }
            } catch (Exception e) {
                // Decryption failures are printed and reported to the listener.
                e.printStackTrace();
                this.listener.onAdFailed(AdProvider.ADS_INHOUSE, e.toString());
            }
        }
    }

    @Override
    public void onError(String s, int i) {
        // Network errors are reported here.
        this.listener.onAdFailed(AdProvider.ADS_INHOUSE, s);
    }
}

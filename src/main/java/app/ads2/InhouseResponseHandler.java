/*
 * Handles the network answer to an in-house ad request. It parses the raw body as an
 * EncryptedPayload with Gson, decrypts its data with Cipher and parses the plaintext as
 * AdsResponse2. On the success message with a campaign, it hands the CampaignAd to
 * InhouseAdRenderer. That renderer reads this handler's context, container, params, provider and
 * listener, so these fields are the state the two share. Network errors go straight to onAdFailed.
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

public class InhouseResponseHandler implements ResponseListener {

    public final InhouseAdProvider provider;

    public final Context context;

    public final LinearLayout container;

    public final AdsListener listener;

    public final ViewGroup.LayoutParams params;

    public InhouseResponseHandler(InhouseAdProvider provider, Context context, LinearLayout container, AdsListener listener, ViewGroup.LayoutParams params) {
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
        AdsRequestClient.InhouseAdCallback inhouseAdCallback = new InhouseAdRenderer(this);
        String jsonStr = o.toString();
        if (jsonStr != null) {
            // A body that is not valid JSON throws here, outside both try blocks, so the exception
            // goes to the caller rather than to onAdFailed.
            EncryptedPayload encryptedPayload = gson.fromJson(jsonStr, EncryptedPayload.class);
            try {
                // new String(byte[]) decodes the decrypted bytes with the platform default
                // charset.
                String decryptedStr = new String(cipher.decrypt(encryptedPayload.data));
                try {
                    // A body equal to EMPTY_RESPONSE, ignoring case, means no ad and ends without
                    // notifying the listener.
                    if (!decryptedStr.equalsIgnoreCase(InhouseConstants.EMPTY_RESPONSE)) {
                        AdsResponse2 adsResponse = gson.fromJson(decryptedStr, AdsResponse2.class);
                        // A message other than SUCCESS_MESSAGE, or a missing campaign, also ends
                        // silently. A null message throws NullPointerException, which the inner
                        // catch reports.
                        if (adsResponse != null && adsResponse.message.equalsIgnoreCase(InhouseConstants.SUCCESS_MESSAGE)) {
                            CampaignAd campaignAd = adsResponse.campaignAd;
                            if (campaignAd != null) {
                                inhouseAdCallback.onInhouseAd(campaignAd);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse and render exceptions, including those thrown inside onInhouseAd, are
                    // printed and reported through onAdFailed.
                    e.printStackTrace();
                    this.listener.onAdFailed(AdProvider.ADS_INHOUSE, e.toString());
                }
            } catch (Exception e) {
                // Decryption failures are printed and reported too.
                e.printStackTrace();
                this.listener.onAdFailed(AdProvider.ADS_INHOUSE, e.toString());
            }
        }
    }

    /**
     * The transport error text is passed on unchanged, and the int argument is ignored.
     */
    @Override
    public void onError(String s, int i) {
        this.listener.onAdFailed(AdProvider.ADS_INHOUSE, s);
    }
}

/*
 * Receives the in-house ad reply for a FullPagePromo. The raw reply is parsed as an
 * EncryptedPayload, its data is decrypted with Cipher, and the plain text is parsed as
 * AdsResponse2. A campaign ad from a successful response is handed back to the promo, and failures
 * are only logged.
 */
package app.engine;

import app.adshandler.FullPagePromo;

import app.ads.AdsRequestClient;
import app.ads.AdsResponse2;
import app.ads.CampaignAd;
import app.ads.InhouseConstants;

import app.crypto.Cipher;

import app.model.response.EncryptedPayload;

import sdk.network.ResponseListener;

import com.google.gson.Gson;

public class InHouseResponseCallback implements ResponseListener {

    public final FullPagePromo promo;

    public InHouseResponseCallback(FullPagePromo fullPagePromo) {
        this.promo = fullPagePromo;
    }

    @Override
    public void onSuccess(Object object, int i, boolean b) {
        System.out.println("here is the response of INHOUSE " + object);
        final Gson gson = new Gson();
        Cipher cipher = new Cipher();
        final FullPagePromo fullPagePromo = promo;
        String response = object.toString();
        // The promo is itself the InhouseAdCallback, so the ad goes back to the object that built
        // this listener.
        AdsRequestClient.InhouseAdCallback callback = fullPagePromo;
        if (response != null) {
            EncryptedPayload responseObj = gson.fromJson(response, EncryptedPayload.class);
            try {
                // The outer try catches decryption errors and the inner one catches parsing
                // errors. Both print the stack trace and return without calling the promo.
                String decData = new String(cipher.decrypt(responseObj.data));
                try {
                    // No callback is made for a decrypted NO_RESPONSE, a message other than
                    // SUCCESS_MESSAGE, or a null campaign ad. onInhouseAd runs at most once per
                    // reply.
                    if (!decData.equalsIgnoreCase(InhouseConstants.NO_RESPONSE)) {
                        AdsResponse2 adResponse = gson.fromJson(decData, AdsResponse2.class);
                        if (adResponse != null && adResponse.message.equalsIgnoreCase(InhouseConstants.SUCCESS_MESSAGE)) {
                            if (adResponse.campaignAd != null) {
                                CampaignAd ad = adResponse.campaignAd;
                                callback.onInhouseAd(ad);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String error, int i) {
        // A network failure gives the promo no callback and no fallback ad.
        String log = "here is the onerr " + error;
        System.out.println(log);
    }
}

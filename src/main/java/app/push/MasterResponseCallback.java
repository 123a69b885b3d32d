/*
 * Network listener for the master configuration request made by MyFirebaseMessagingService. Both
 * paths end in the request client's handleAdsResponse with the stored context: a success forwards
 * the reply text, and a failure falls back to a saved reply.
 */
package app.push;

import android.content.Context;

import app.MyFirebaseMessagingService;

import app.ads.InhouseConstants;

import sdk.network.ResponseListener;

public class MasterResponseCallback implements ResponseListener {

    public final Context appContext;
    public final MyFirebaseMessagingService service;

    public MasterResponseCallback(MyFirebaseMessagingService myFirebaseMessagingService, Context baseContext) {
        this.service = myFirebaseMessagingService;
        this.appContext = baseContext;

    }

    @Override
    public void onSuccess(Object response, int category, boolean isBackup) {
       String log = new StringBuilder("response master OK from firebase ").append(response.toString()).append(" :").append(category).toString();
        System.out.println(log);
        MyFirebaseMessagingService.getRequestClient(service).handleAdsResponse(appContext, response.toString());
    }

    @Override
    public void onFailure(String error, int category) {
        String log = "response master Failed  from firebase " + error + " :type " + category;
        System.out.println(log);
      // On failure, the response store's saved reply is used unless it equals NO_RESPONSE, in
      // which case InhouseConstants supplies the default response, so handleAdsResponse runs on
      // this path too.
      if(!MyFirebaseMessagingService.getResponseStore(service).getAdsResponse().equalsIgnoreCase(InhouseConstants.NO_RESPONSE)){
          MyFirebaseMessagingService.getRequestClient(service).handleAdsResponse(appContext, MyFirebaseMessagingService.getResponseStore(service).getAdsResponse());
      }
      else {
          MyFirebaseMessagingService.getRequestClient(service).handleAdsResponse(appContext, new InhouseConstants(appContext).getDefaultResponse());
      }
    }
}

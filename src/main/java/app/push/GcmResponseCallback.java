/*
 * Network listener for the push registration request of MyFirebaseMessagingService. On success,
 * the raw reply text goes to the service's request client together with the application context.
 * On failure, it logs the error and marks registration as not done in the service's GCM status.
 */
package app.push;

import app.MyFirebaseMessagingService;

import sdk.network.ResponseListener;

public class GcmResponseCallback implements ResponseListener {

    public final MyFirebaseMessagingService service;

    public GcmResponseCallback(MyFirebaseMessagingService myFirebaseMessagingService) {
        this.service = myFirebaseMessagingService;
    }

    @Override
    public void onSuccess(Object response, int category, boolean isBackup) {
        MyFirebaseMessagingService.getRequestClient(service).handleGcmResponse(service.getApplicationContext(), response.toString());
    }

    @Override
    public void onFailure(String error, int category) {
        String log = new StringBuilder("response GCM Failed receiver ").append(error).toString();
        System.out.println(log);
        MyFirebaseMessagingService.getGcmStatus(service).setGcmRegistered(false);
    }
}

package app.softwareupdate.ui.api.callback;

/**
 * Answer of a store-version request (AppVersionRequest), delivered on the main thread.
 */
public interface ResponseCallback {

    /** response is the JSON text AppVersionParser reads; isCache is always false here. */
    void onResponseObtained(Object response, int requestCode, boolean isCache);

    /** The store could not be reached for any of the packages. */
    void onErrorObtained(String errorMessage, int requestCode);
}

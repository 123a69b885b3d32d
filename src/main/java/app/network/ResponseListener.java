package app.network;

/**
 * Reply of a request to the app's ad server, delivered on the main thread.
 */
public interface ResponseListener {

    /** The server answered with HTTP 200; response is the body text, type the request type. */
    void onResponse(Object response, int type, boolean isBackup);

    /** The request failed (no connection, timeout or an HTTP error). */
    void onError(String reason, int type);
}

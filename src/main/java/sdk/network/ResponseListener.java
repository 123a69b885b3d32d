package sdk.network;

/**
 * Reply of a request to the engine/push server, delivered on the main thread. Same as
 * app.network.ResponseListener under the names the push and topic callbacks use.
 */
public interface ResponseListener {

    /** The server answered with HTTP 200; response is the body text, type the request type. */
    void onSuccess(Object response, int type, boolean isBackup);

    /** The request failed (no connection, timeout or an HTTP error). */
    void onFailure(String error, int type);
}

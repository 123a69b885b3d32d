/*
 * Sends one JSON POST to the ad server and hands the reply to one of two listener kinds on the
 * main thread. The constructor resolves every endpoint URL once through InhouseConstants.getUrl.
 * Client.send builds the body on the caller's thread and posts it from a new daemon thread.
 * deliverResponse or deliverError then pass the result back through a main-looper Handler. Callers
 * either set client.url and call execute, or pass one of the resolved URLs to client.send
 * themselves. The public constructors set only one listener, and delivery checks the app-level one
 * first.
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import app.ads.InhouseConstants;
import app.model.request.AdRequestConfig;
import app.util.DeviceInfo;
import sdk.topic.Preference;

/**
 * One request to the app's ad/engine server. The body is JSON: the device fields of
 * app.ads.AdRequest, the config fields, the install referrer and, for topics, the list. It is
 * sent with HttpURLConnection on a background thread; the reply text (HTTP 200) or the error
 * reaches the listener on the main thread. The server's base URL comes from
 * InhouseConstants.getUrl, so a setting can point it at another host.
 */
public class AdRequest {

    /**
     * Request types, each also an index into TYPE_NAMES, which names the request in the body; for
     * example TYPE_TOPICS, 7, gives "topics".
     */
    public static final int TYPE_MASTER = 1;
    public static final int TYPE_GCM = 2;
    public static final int TYPE_NOTIFICATION = 3;
    public static final int TYPE_VERSION = 4;
    public static final int TYPE_REFERRAL = 5;
    public static final int TYPE_INHOUSE = 6;
    public static final int TYPE_TOPICS = 7;

    /**
     * Slot 0 is never read, since buildBody only indexes types 1 to 7 and writes any other type as
     * its number, e.g. 9 becomes "9".
     */
    private static final String[] TYPE_NAMES = {"", "master", "gcm", "notification", "version", "referral", "inhouse", "topics"};

    public final Context context;
    public final int responseType;
    public final Client client = new Client();

    public final String masterConfigUrl;
    /** Version check of the ads config (sent before the referrer is read). */
    public final String referrerUrl;
    public final String registrationUrl;
    public final String topicsUrl;
    public final String gcmUrl;
    public final String notificationUrl;

    private final ResponseListener listener;
    private final sdk.network.ResponseListener sdkListener;

    public AdRequest(Context context, ResponseListener listener, int type) {
        this(context, listener, null, type);
    }

    public AdRequest(Context context, sdk.network.ResponseListener listener, int type) {
        this(context, null, listener, type);
    }

    private AdRequest(Context context, ResponseListener listener, sdk.network.ResponseListener sdkListener, int type) {
        // The application context is kept when there is one, so a request still running after a
        // screen closes does not hold that activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.sdkListener = sdkListener;
        this.responseType = type;
        // URLs are read once here, so a later change of the host setting does not reach an
        // existing request object.
        masterConfigUrl = InhouseConstants.getUrl(context, InhouseConstants.MASTER_PATH);
        referrerUrl = InhouseConstants.getUrl(context, InhouseConstants.VERSION_PATH);
        registrationUrl = InhouseConstants.getUrl(context, InhouseConstants.REFERRAL_PATH);
        topicsUrl = InhouseConstants.getUrl(context, InhouseConstants.TOPICS_PATH);
        gcmUrl = InhouseConstants.getUrl(context, InhouseConstants.GCM_PATH);
        notificationUrl = InhouseConstants.getUrl(context, InhouseConstants.NOTIFICATION_PATH);
    }

    /** A request can go out only while the device is online. */
    public boolean isReady() {
        return DeviceInfo.isOnline(context);
    }

    /** Sends to the URL set on the client. */
    public void execute(AdRequestConfig config) {
        // Without a prior setUrl, client.url is null, new URL fails inside post and the listener
        // gets its error callback.
        client.send(client.url, config, responseType);
    }

    /** Builds the body, posts it and reports the reply. */
    public class Client {

        public String url;
        /** Topic names sent with a topics request. */
        public ArrayList<String> list;

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The body is built before the thread starts, so list and config are read at call time and
         * later changes do not affect this request. Each call starts its own thread, with no queue
         * or limit.
         */
        public void send(final String url, AdRequestConfig config, final int type) {
            final String body = buildBody(config, type);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    post(url, body, type);
                }
            }, "ad-request-" + type);
            thread.setDaemon(true);
            thread.start();
        }

        private String buildBody(AdRequestConfig config, int type) {
            Gson gson = new Gson();
            String typeName = type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : String.valueOf(type);
            JsonObject body = gson.toJsonTree(new app.ads.AdRequest(context, typeName)).getAsJsonObject();
            if (config != null) {
                // Gson leaves out null fields by default, so only config fields that were set are
                // copied, each replacing any device field of the same key.
                for (Map.Entry<String, JsonElement> entry : gson.toJsonTree(config).getAsJsonObject().entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
            // Added after the config fields, so the stored referrer replaces a "referrer" key from
            // either source.
            body.addProperty("referrer", new Preference(context).getInstallReferrer());
            // Topics are sent only when list was set; an empty list sends an empty array.
            if (list != null) {
                JsonArray topics = new JsonArray();
                for (String topic : list) {
                    topics.add(topic);
                }
                body.add("topics", topics);
            }
            return body.toString();
        }

        private void post(String url, String body, int type) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
                int code = connection.getResponseCode();
                // Any status other than 200, including other 2xx codes, is reported as "HTTP" plus
                // the code, e.g. "HTTP 204", and the body is not read.
                if (code != HttpURLConnection.HTTP_OK) {
                    deliverError("HTTP " + code, type);
                    return;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                // Collects the whole body in memory in 4 KB chunks before decoding it as UTF-8.
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                in.close();
                deliverResponse(new String(bytes.toByteArray(), StandardCharsets.UTF_8), type);
            } catch (Exception e) {
                // Timeouts, a bad or null URL and I/O failures all land here. A null message
                // becomes the text "null" through String.valueOf.
                deliverError(String.valueOf(e.getMessage()), type);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * isBackup is always false for replies from this class.
     */
    private void deliverResponse(final String response, final int type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResponse(response, type, false);
                } else if (sdkListener != null) {
                    sdkListener.onSuccess(response, type, false);
                }
            }
        });
    }

    /**
     * With neither listener set, both results are dropped.
     */
    private void deliverError(final String reason, final int type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(reason, type);
                } else if (sdkListener != null) {
                    sdkListener.onFailure(reason, type);
                }
            }
        });
    }
}

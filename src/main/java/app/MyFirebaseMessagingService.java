/*
 * Runs the app's push handling. onCreate builds the request client, the stored-response
 * preferences and the topic preference, and the static getters hand these to other classes. A new
 * token is sent to the server's push endpoint when the request is ready, and the topics are then
 * subscribed separately, so a failed subscription does not undo the sent token. An incoming
 * message only starts a server request chosen by its type. showNotification, called directly or
 * through handleNotificationData, turns decoded JSON into a system notification.
 */
package app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.drasator.sharenow.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import app.ads.AdsPreferences;
import app.ads.AdsRequestClient;
import app.ads.InhouseConstants;
import app.engine.EngineHandler;
import app.engine.SubscribeAllTopicsCallback;
import app.engine.TopicSubscribeCallback;
import app.engine.TopicUnsubscribeCallback;
import app.model.request.AdRequestConfig;
import app.network.AdRequest;
import app.push.GcmResponseCallback;
import app.push.MasterResponseCallback;
import app.push.NotificationResponseCallback;
import app.util.DeviceInfo;
import sdk.topic.Preference;

/**
 * Push messages of the app's engine server. A new token is registered with the server and the
 * topics "all" and "v<version>" are subscribed. A message with data type "notification" fetches
 * that notification's content (data id) and shows it; type "master" fetches the ads config again.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "engine_push";

    private AdsRequestClient requestClient;
    private AdsPreferences responseStore;
    private Preference gcmStatus;

    @Override
    public void onCreate() {
        super.onCreate();
        requestClient = new AdsRequestClient();
        responseStore = new AdsPreferences(this);
        gcmStatus = new Preference(this);
    }

    /**
     * These getters return null until onCreate has run, because the three fields are only set
     * there.
     */
    public static AdsRequestClient getRequestClient(MyFirebaseMessagingService service) {
        return service.requestClient;
    }

    public static AdsPreferences getResponseStore(MyFirebaseMessagingService service) {
        return service.responseStore;
    }

    public static Preference getGcmStatus(MyFirebaseMessagingService service) {
        return service.gcmStatus;
    }

    public static void handleNotificationData(MyFirebaseMessagingService service, String data) {
        showNotification(service, data);
    }

    @Override
    public void onNewToken(String token) {
        // When isReady is false the token is not sent, but the topic subscription below still
        // runs.
        AdRequest request = new AdRequest(this, new GcmResponseCallback(this), AdRequest.TYPE_GCM);
        if (request.isReady()) {
            AdRequestConfig config = new AdRequestConfig();
            config.gcmId = token;
            request.client.send(request.gcmUrl, config, request.responseType);
        }
        try {
            subscribeTopics();
        } catch (IllegalStateException e) {
            // No FirebaseApp in this process.
            System.out.println("MyFirebaseMessagingService topics not subscribed " + e.getMessage());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String type = data.get("type");
        // Comparing from the literal side means a null type matches neither branch, so a message
        // without a type is dropped, as is any other type.
        if ("notification".equalsIgnoreCase(type)) {
            AdRequest request = new AdRequest(this, new NotificationResponseCallback(this), AdRequest.TYPE_NOTIFICATION);
            if (request.isReady()) {
                AdRequestConfig config = new AdRequestConfig();
                // The id is passed as given, so a message without one sends a null notificationId.
                config.notificationId = data.get("id");
                request.client.send(request.notificationUrl, config, request.responseType);
            }
        } else if ("master".equalsIgnoreCase(type)) {
            AdRequest request = new AdRequest(this, new MasterResponseCallback(this, getBaseContext()), AdRequest.TYPE_MASTER);
            if (request.isReady()) {
                request.client.send(request.masterConfigUrl, new AdRequestConfig(), request.responseType);
            }
        }
    }

    /**
     * Subscribes the topics; the callbacks send the list to the server once all succeeded. When
     * this version's topics are already subscribed, the list is only sent again if the server has
     * not registered it.
     */
    private void subscribeTopics() {
        EngineHandler engine = new EngineHandler(this);
        engine.version = DeviceInfo.getVersion(this);
        engine.subscribeTopics = new ArrayList<>(Arrays.asList("all", "v" + engine.version));
        engine.subscribedTopics = new ArrayList<>();
        // An empty saved version means no topic version was ever stored.
        String oldVersion = engine.topicPrefs.preferences.getString("key_topic_app_ver", "");
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // Example: saved version 12, current 12, allsubscribeTopic true and _register_all_topics
        // false leads to a single subscribe of all; with the register flag true nothing is done.
        // In both cases the method returns before the loop.
        if (oldVersion.equals(engine.version) && engine.topicPrefs.preferences.getBoolean("allsubscribeTopic", false)) {
            if (!engine.topicPrefs.preferences.getBoolean("_register_all_topics", false)) {
                messaging.subscribeToTopic("all").addOnCompleteListener(new SubscribeAllTopicsCallback(engine, "all"));
            }
            return;
        }
        // Example: saved 11 and current 12 unsubscribes v11, then the loop subscribes all and v12.
        // A first run with an empty saved version skips the unsubscribe.
        if (!oldVersion.isEmpty() && !oldVersion.equals(engine.version)) {
            messaging.unsubscribeFromTopic("v" + oldVersion).addOnCompleteListener(new TopicUnsubscribeCallback(engine, "v" + oldVersion));
        }
        for (String topic : engine.subscribeTopics) {
            messaging.subscribeToTopic(topic).addOnCompleteListener(new TopicSubscribeCallback(engine, topic));
        }
    }

    /**
     * Shows a notification from its decoded JSON {"title", "message", "click_type",
     * "click_value"}; a tap opens the NOTIFICATION_ACTION screen with the click extras. Data
     * without a title shows nothing.
     */
    public static void showNotification(Context context, String data) {
        JsonObject json;
        try {
            // Text that is not JSON, or JSON that is not an object, throws a RuntimeException
            // here, and no notification is shown.
            json = JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            System.out.println("MyFirebaseMessagingService bad notification data " + e.getMessage());
            return;
        }
        String title = text(json, "title");
        if (title.isEmpty()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating the channel on every call keeps a single
        // channel under CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent click = new Intent(InhouseConstants.NOTIFICATION_ACTION);
        // setPackage keeps the click intent inside this app, even if another app declares the same
        // action.
        click.setPackage(context.getPackageName());
        click.addCategory(Intent.CATEGORY_DEFAULT);
        click.putExtra("click_type", text(json, "click_type"));
        click.putExtra("click_value", text(json, "click_value"));
        // The id depends only on title and click_value. A later notification with both values
        // equal reuses the id, so it replaces the shown one, and FLAG_UPDATE_CURRENT gives the
        // pending intent the new extras.
        int id = (title + text(json, "click_value")).hashCode();
        // Android 12 and later require pending intents to declare mutability, and FLAG_IMMUTABLE
        // does that.
        PendingIntent pending = PendingIntent.getActivity(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An application icon of 0 means none is set, so the platform's info icon is used, because
        // a notification needs a small icon.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text(json, "message"))
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }

    private static String text(JsonObject json, String name) {
        // A missing name or a JSON null gives an empty string, which the title check and the
        // extras rely on.
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }
}

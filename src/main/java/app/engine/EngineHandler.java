/*
 * Coordinates the app's background server calls for master configuration, install referrer,
 * registration and topic-list upload, each sent through an AdRequest whose listener calls back
 * into this handler. Referrer and topic state live in topicPrefs, whose shared editor the topic
 * callbacks also write. A topic reply reaches handleTopicResponse, which may schedule a
 * TopicAlarmReceiver broadcast. subscribeTopics, subscribedTopics and version are never assigned
 * here, yet the topic callbacks read them, so callers must set them before subscriptions complete.
 */
package app.engine;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import app.receiver.TopicAlarmReceiver;

import app.ads.AdsPreferences;
import app.ads.AdsRequestClient;
import app.ads.InhouseConstants;

import app.ads2.DialogUtils;

import sdk.topic.Preference;
import sdk.topic.TopicPayload;
import sdk.topic.TopicResponse;

import app.model.request.AdRequestConfig;

import app.network.AdRequest;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EngineHandler {

    public Context mContext;
    public ArrayList<String> subscribeTopics;
    public ArrayList<String> subscribedTopics;
    public InstallReferrerClient referrerClient;
    /**
     * Saved under key_topic_app_ver once topics are registered; it is null unless a caller sets
     * it.
     */
    public String version;
    public AdsPreferences preference;
    public InhouseConstants defaults;
    public AdsRequestClient mHandler;
    public Preference topicPrefs;

    public EngineHandler(Context context) {
        this.preference = new AdsPreferences(context);
        this.mHandler = new AdsRequestClient();
        this.defaults = new InhouseConstants(context);
        this.topicPrefs = new Preference(context);
        this.mContext = context;
        // A null context is rejected with IllegalArgumentException before the install referrer
        // client is built from it.
        if (mContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            referrerClient = InstallReferrerClient.newBuilder(mContext).build();
        }
    }

    public static void requestRegistration(EngineHandler engineHandler) {
        // Registration is sent only when topicPrefs reports no install referrer and the stored
        // referrer value is not NA, ignoring case.
        if (!engineHandler.topicPrefs.hasInstallReferrer() && !engineHandler.topicPrefs.getInstallReferrer().equalsIgnoreCase("NA")) {
            AdRequestConfig config = new AdRequestConfig();
            AdRequest request = new AdRequest(engineHandler.mContext, new ReferralResponseListener(engineHandler), 5);
            // When isReady is false, nothing is sent and the method returns quietly.
            if (request.isReady()) {
                request.client.send(request.registrationUrl, config, request.responseType);
            }
        }
    }

    public final void requestMasterConfig() {
        AdRequestConfig config = new AdRequestConfig();
        AdRequest request = new AdRequest(mContext, new MasterResponseListener(this), 1);
        if (request.isReady()) {
            request.client.send(request.masterConfigUrl, config, request.responseType);
        }
    }

    /**
     * Online, it requests the referrer endpoint, and it opens the install referrer connection when
     * no referrer is stored yet. Offline, it replays the last saved ads response instead.
     */
    public void ensureReferrer(boolean isOnline) {
        if (isOnline) {
            AdRequestConfig config = new AdRequestConfig();
            AdRequest request = new AdRequest(this.mContext, new VersionResponseListener(this), 4);
            if (request.isReady()) {
                request.client.send(request.referrerUrl, config, request.responseType);
            }
            String log = new StringBuilder("EngineHandler New InstallReferrer ").append(topicPrefs.hasInstallReferrer()).append("  ").append(topicPrefs.getInstallReferrer()).toString();
            System.out.println(log);
            // Both this test and the one in requestRegistration need hasInstallReferrer to be
            // false, but here the value must equal NA, while registration needs it to differ from
            // NA.
            if (!topicPrefs.hasInstallReferrer() && topicPrefs.getInstallReferrer().equalsIgnoreCase("NA")) {
                referrerClient.startConnection(new InstallReferrerListener(this));
            }

        } else {
            // offline: use the saved ads response, or the default one
            StringBuilder builder = new StringBuilder("get pref data ");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            preferences.edit();
            new InhouseConstants(mContext);
            String log = builder.append(preferences
                    .getString("_ads_response_3", new InhouseConstants(mContext).getDefaultResponse())).toString();
            System.out.println(log);
            AdsRequestClient client = new AdsRequestClient();
            SharedPreferences savedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            savedPreferences.edit();
            new InhouseConstants(mContext);
            // The reply saved under _ads_response_3 in default shared preferences is used when
            // present; otherwise InhouseConstants supplies the default response.
            client.handleAdsResponse(mContext, savedPreferences
                    .getString("_ads_response_3", new InhouseConstants(mContext).getDefaultResponse()));
        }
    }

    /**
     * The server delay is turned by DialogUtils.randomDelay into a value that is saved under
     * key_fcm_random_onboard and used as milliseconds after now for a one-shot RTC alarm.
     */
    public final void scheduleTopicAlarm(Context context, int delay) {
        int randInt = DialogUtils.randomDelay(delay);
        topicPrefs.editor.putInt("key_fcm_random_onboard", randInt);
        topicPrefs.editor.commit();
        String log = "response FCM topic setFCMAlarm " + randInt;
        System.out.println(log);

        Intent myIntent = new Intent(context, TopicAlarmReceiver.class);
        // Request code 1 with an equal intent yields the same PendingIntent, so a later call
        // replaces the pending alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context
                , 1, myIntent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // From API 23 the alarm may fire during Doze, and older releases use setExact. RTC
            // does not wake a sleeping device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC, System.currentTimeMillis() + randInt, pendingIntent);
            } else {
                alarmManager.setExact(
                        AlarmManager.RTC, System.currentTimeMillis() + randInt, pendingIntent);
            }
        }

    }

    public final void handleTopicResponse(String decryptedData) {
        final Gson gson = new Gson();
        TopicResponse responseObj = gson.fromJson(decryptedData, TopicResponse.class);
        // Only status "0" is acted on: it marks all topics registered, stores version, then reads
        // the payload value.
        if (responseObj.status.equalsIgnoreCase("0")) {
            topicPrefs.editor.putBoolean("_register_all_topics", true);
            topicPrefs.editor.commit();
            topicPrefs.editor.putString("key_topic_app_ver", version);
            topicPrefs.editor.commit();
            TopicPayload topicPayload = responseObj.payload;
            if (topicPayload != null) {
                try {
                    String mvalue = topicPayload.value;
                    // value is "<notification id>#<yes|no>#<delay>"
                    if (mvalue != null && mvalue.contains("#")) {
                        // Example: "12#yes#3000" gives id "12", flag "yes" and delay "3000", so
                        // "12" is saved under key_onboard_noti_id and the alarm is scheduled from
                        // 3000. Fewer than three parts, or a non-numeric delay, throws into the
                        // catch below and no alarm is set.
                        String values[] = responseObj.payload.value.split("#");
                        String onboardid = values[0];
                        String isFCMEnable = values[1];
                        String delay = values[2];
                        if (isFCMEnable != null && isFCMEnable.equalsIgnoreCase("yes")) {
                            topicPrefs.editor.putString("key_onboard_noti_id", onboardid);
                            topicPrefs.editor.commit();
                            scheduleTopicAlarm(mContext, Integer.parseInt(delay));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public final void sendTopicList(ArrayList<String> subscribed) {
        AdRequestConfig config = new AdRequestConfig();
        AdRequest request = new AdRequest(mContext, new FcmTopicResponseCallback(this), 7);
        // The list is attached to the client before sending so the upload carries it; the reply
        // goes to FcmTopicResponseCallback.
        request.client.list = subscribed;
        if (request.isReady()) {
            request.client.send(request.topicsUrl, config, request.responseType);
        }
    }

}

/*
 * Handles the install referrer client's connection result. Only a successful setup reads the
 * referrer details, stores the referrer string in the topic preferences, starts the engine's
 * registration request and ends the connection. Any other listed code only prints its status. A
 * failure while reading or storing stores "NA", marks the referral as unsent and still ends the
 * connection. A service disconnect is only printed, with no reconnect here.
 */
package app.engine;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerListener implements InstallReferrerStateListener {

    private final EngineHandler engine;

    public InstallReferrerListener(EngineHandler engine) {
        this.engine = engine;
    }

    public void onInstallReferrerServiceDisconnected() {
        System.out.println("EngineHandler.onInstallReferrerServiceDisconnected ");
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        // The cases match the install referrer library's response codes: 0 OK, 1 service
        // unavailable, 2 feature not supported, 3 developer error, -1 service disconnected. Any
        // other code matches no case and does nothing.
        switch (responseCode) {
            case 2:
                System.out.println("EngineHandler New InstallReferrer Response.FEATURE_NOT_SUPPORTED");
                break;
            case 0:
                try {
                    // Only the referrer string is stored. The click time, install start time and
                    // instant flag are read for the log message alone.
                    ReferrerDetails response = engine.referrerClient.getInstallReferrer();
                    String referrerUrl = response.getInstallReferrer();
                    long referrerClickTime = response.getReferrerClickTimestampSeconds();
                    long appInstallTime = response.getInstallBeginTimestampSeconds();
                    boolean instantExperienceLaunched = response.getGooglePlayInstantParam();

                    String message = "EngineHandler New InstallReferrer response ok.. " +
                            referrerUrl + "  " +
                            referrerClickTime + "  " +
                            appInstallTime + "  " +
                            instantExperienceLaunched
                            + "  " +
                            engine.topicPrefs.getInstallStatus() + "  " +
                            engine.topicPrefs.getReferralStatus();

                    System.out.println(message);
                    engine.topicPrefs.editor.putString("key_referrerId_3", referrerUrl);
                    engine.topicPrefs.editor.commit();

                    // Registration is requested only after the referrer has been committed, and
                    // before the connection is ended.
                    EngineHandler.requestRegistration(engine);

                    // End connection
                    // Unbinds from the referrer service; a second call does nothing.
                    engine.referrerClient.endConnection();
                } catch (Exception e) {
                    // Any exception from reading the details, storing them or requesting
                    // registration ends up here. "NA" replaces the referrer, referralSent is
                    // cleared, and the connection is closed as in the success path.
                    engine.topicPrefs.editor.putString("key_referrerId_3", "NA");
                    engine.topicPrefs.editor.commit();
                    engine.topicPrefs.setReferralSent(false);
                    engine.referrerClient.endConnection();
                }

                break;
            case -1:
                System.out.println("EngineHandler New InstallReferrer Response.SERVICE_DISCONNECTED");
                break;

            case 3:
                System.out.println("EngineHandler New InstallReferrer Response.DEVELOPER_ERROR");
                break;

            case 1:
                System.out.println("EngineHandler New InstallReferrer Response.SERVICE_UNAVAILABLE");
                break;
        }
    }
}

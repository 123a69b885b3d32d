package app.engine;

import b.B.O;
import f.c.a.a.c_2;
import f.c.a.a.d_2;
import f.c.a.a.e_2;

public class InstallReferrerListener implements d_2 {

    private final EngineHandler engine;

    public InstallReferrerListener(EngineHandler engine) {
        this.engine = engine;
    }

    public void onInstallReferrerServiceDisconnected() {
        System.out.println("EngineHandler.onInstallReferrerServiceDisconnected ");
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only 0 reads the referrer. Codes 1, 2, 3 and -1 just log, and any other code is ignored.
        switch (responseCode) {
            case 2:
                System.out.println("EngineHandler New InstallReferrer Response.FEATURE_NOT_SUPPORTED");
                break;
            case 0:
                try {
                    e_2 response = engine.referrerClient.getInstallReferrer();
                    // All four values come from the same response bundle; a failure reading any of
                    // them jumps to the catch.
                    String referrerUrl = response.ARa.getString("install_referrer");
                    long referrerClickTime = response.ARa.getLong("referrer_click_timestamp_seconds");
                    long appInstallTime = response.ARa.getLong("install_begin_timestamp_seconds");
                    boolean instantExperienceLaunched = response.ARa.getBoolean("google_play_instant");

                    String message = "EngineHandler New InstallReferrer response ok.. " +
                            referrerUrl + "  " +
                            referrerClickTime + "  " +
                            appInstallTime + "  " +
                            instantExperienceLaunched
                            + "  " +
                            engine.topicPrefs.getInstallStatus() + "  " +
                            engine.topicPrefs.getReferralStatus();

                    System.out.println(message);
                    // commit writes synchronously, so the referrer is stored before
                    // requestRegistration runs.
                    engine.topicPrefs.editor.putString("key_referrerId_3", referrerUrl);
                    engine.topicPrefs.editor.commit();

                    EngineHandler.requestRegistration(engine);

                    // End connection
                    c_2 client = (c_2) engine.referrerClient;
                    // Ends the connection by hand. Nulling serviceConnection after unbinding means
                    // a second pass will not unbind the same connection again.
                    client.zRa = 3;
                    if (client.serviceConnection != null) {
                        O.o("InstallReferrerClient", "Unbinding from service.");
                        client.mApplicationContext.unbindService(client.serviceConnection);
                        client.serviceConnection = null;
                    }
                    client.service = null;
                } catch (Exception e) {
                    engine.topicPrefs.editor.putString("key_referrerId_3", "NA");
                    engine.topicPrefs.editor.commit();
                    // Clears the referral-sent flag, matching the referral error path in
                    // ReferralResponseListener.
                    engine.topicPrefs.setReferralSent(false);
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

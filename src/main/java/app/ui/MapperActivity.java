/*
 * Routes a launch from a notification or link to an activity of the host app. It starts the ad
 * manager, reads the splash and dashboard activity class names from default shared preferences,
 * and then inspects the "click_type" and "click_value" extras. A url click or a recognised
 * deeplink key is passed on to the splash activity through forwardClick, two keys open the
 * dashboard or the splash directly, and anything else closes this screen. Because the targets are
 * named by strings, a missing class only produces a printed ActivityNotFoundException.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import app.engine.AdManager;

public class MapperActivity extends Activity
{
    public String splashActivityName;
    public String dashboardActivityName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        // Colour 0 is fully transparent ARGB, so this routing screen draws no background of its
        // own while it decides where to go.
        w.setBackgroundDrawable(new ColorDrawable(0));

        // The ad manager is initialised before any branch can forward or finish, so this runs on
        // every launch through this screen.
        AdManager.getInstance().init(this);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        splashActivityName=sharedPref.getString("SplashName","");
        dashboardActivityName=sharedPref.getString("DashboardName","");

        Intent myintent = getIntent();
        String clickType = myintent.getStringExtra("click_type");
        String clickKey = myintent.getStringExtra("click_value");


       System.out.println("0643 key value " + clickKey);

        // Both extras must be present; if either is missing, the screen finishes without launching
        // anything.
        if (clickType != null && clickKey != null) {
            // The click type is compared ignoring case, so "URL" and "Deeplink" are accepted. A
            // type other than url or deeplink also finishes the screen.
            if (clickType.equalsIgnoreCase("url")) {
                forwardClick(clickType, clickKey);
            } else if (clickType.equalsIgnoreCase("deeplink")) {
                // Map the deeplink key to a target; unknown keys just close this screen.
                int keyType=-1;
                // This string switch is case-sensitive, unlike the click type test above, so
                // "GCM_RATEAPP" stays at -1 and the screen just closes.
                switch (clickKey){
                    case "gcm_applaunch":
                        keyType=0;
                        break;
                    case "_splash_launch":
                        keyType=1;
                        break;
                    case "gcm_moreapp":
                        keyType=2;
                        break;
                    case "gcm_removeads":
                        keyType=3;
                        break;
                    case "gcm_shareapp":
                        keyType=4;
                        break;
                    case "gcm_feedback":
                        keyType=5;
                        break;
                    case "gcm_rateapp":
                        keyType=6;
                        break;
                    case "gcm_force_appUpdate":
                        keyType=7;
                        break;
                    case "appbackup":
                        keyType=8;
                        break;
                    case "batchuninstaller":
                        keyType=9;
                        break;
                    case "ccleaner":
                        keyType=10;
                        break;
                    case "junkfile":
                        keyType=11;
                        break;
                    case "smart_tool":
                        keyType=12;
                        break;
                    case "history":
                        keyType=13;
                        break;
                    case "received":
                        keyType=14;
                        break;
                    case "app_settings":
                        keyType=15;
                        break;
                    case "software_update":
                        keyType=16;
                        break;
                    case "cache_key":
                        keyType=17;
                        break;
                    case "junkphoto":
                        keyType=18;
                        break;
                    case "update_notification_key":
                        keyType=19;
                        break;
                    case "junk_key":
                        keyType=20;
                        break;
                    case "duplicate_image":
                        keyType=21;
                        break;
                    case "download_manager":
                        keyType=22;
                        break;
                    case "software_update_check":
                        keyType=23;
                        break;
                    case "status_downloader":
                        keyType=24;
                        break;
                }

                switch (keyType){
                    // gcm_applaunch opens the dashboard directly without passing the click extras
                    // on. Unlike forwardClick, this branch does not call finish itself.
                    case 0:
                        if(dashboardActivityName!=null)
                        {
                            Intent dashboardActivity = new Intent();
                            dashboardActivity.setClassName(this, dashboardActivityName);
                            try {
                                startActivity(dashboardActivity);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // _splash_launch starts the splash activity without the click extras, and
                    // again does not call finish here.
                    case 1:
                        if(splashActivityName!=null)
                        {
                            Intent intent = new Intent();
                            intent.setClassName(this, splashActivityName);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // The remaining 23 known keys all take the same path. For example,
                    // "gcm_rateapp" maps to 6, and forwardClick hands the splash activity
                    // click_type "deeplink" and click_value "gcm_rateapp" to act on.
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                        forwardClick(clickType, clickKey);
                        break;
                    default:
                        finish();
                        break;

                }
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Starts the splash activity by its stored class name and copies both click extras onto the
     * intent. The splash screen therefore receives the same click_type and click_value this screen
     * was launched with. A missing target class is caught and its stack trace printed.
     */
    public final void forwardClick(String clickType, String clickKey) {
        if(splashActivityName!=null)
        {
            Intent intent = new Intent();
            intent.setClassName(this, splashActivityName);
            intent.putExtra("click_type", clickType);
            intent.putExtra("click_value", clickKey);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // finish runs whether or not the launch succeeded, so each forwarded click closes this
        // routing screen.
        finish();
    }
}

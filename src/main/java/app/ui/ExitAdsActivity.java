/*
 * Shows an exit prompt whose layout depends on the running app's package name. onCreate asks
 * getPromptType for a family label and inflates the matching layout. It then calls
 * initPromptViews, which finds views by id in that layout, shows a banner when the conditions
 * allow it, wires the rate, more-apps, close and exit rows, and requests the exit ad. Some
 * families also get share or feedback rows. Labels that have no layout show a toast, set the
 * static pressedOnce flag and close the screen.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ads.AppState;
import app.ads.InhouseConstants;
import app.ads2.DialogUtils;
import app.engine.AdManager;
import app.resources.generated.IdResources;
import app.resources.generated.LayoutResources;
import app.listeners.Apps24ShareClickListener;
import app.listeners.ClosePromptClickListener;
import app.listeners.ExitAppClickListener;
import app.listeners.FeedbackClickListener;
import app.listeners.MoreAppsClickListener;
import app.listeners.OthersShareClickListener;
import app.listeners.RateUsClickListener;

public class ExitAdsActivity extends Activity {

    // Chooses the exit prompt layout from the app's package name.
    public String getPromptType() {
        // Tests run in order and the first match wins. A name containing both "quantum" and "q4u"
        // yields EXIT_PROMPT_QUANTUM, and one containing both "qsoft" and "m24" yields
        // EXIT_PROMPT_OTHERS. A name that matches nothing also gets EXIT_PROMPT_OTHERS.
        String sourceApp = getPackageName();

        Log.d("ExitAdsActivity", "Hello getAccountName onCreate" + "gsgszgsa 002 " + AppState.exitPromptUrl);

        // The "quantum" substring test sits inside the loop, so it takes effect only when
        // quantumPackages has at least one entry. Each entry is also compared against the full
        // package name, ignoring case.
        for (String app : InhouseConstants.quantumPackages) {

            if (sourceApp.contains("quantum") || sourceApp.equalsIgnoreCase(app))
                return "EXIT_PROMPT_QUANTUM";
        }

        if (sourceApp.contains("mtool") || sourceApp.equalsIgnoreCase("com.appsbackupshare_pro") ||
                sourceApp.equalsIgnoreCase("com.appsbackupshare") ||
                sourceApp.equalsIgnoreCase("fnc.utm.com.flashoncallsmsreader") ||
                sourceApp.equalsIgnoreCase("fnc.utm.com.flashoncallsmsreader_pro")) {
            return "EXIT_PROMPT_OTHERS";
        }
        if (sourceApp.contains("q4u") || sourceApp.equalsIgnoreCase("app.phone2location") ||
                sourceApp.equalsIgnoreCase("com.pnd.fourgspeed") ||
                sourceApp.equalsIgnoreCase("com.q4u.qrscanner")) {
            return "EXIT_PROMPT_Q4U";
        } else if (sourceApp.contains("qsoft")) {
            return "EXIT_PROMPT_OTHERS";

        } else if (sourceApp.contains("appnextg")) {
            return "EXIT_PROMPT_OTHERS";
        } else if (sourceApp.contains("livideo")) {
            return "EXIT_PROMPT_OTHERS";
        } else if (sourceApp.contains("m24apps") || sourceApp.contains("m24")) {
            return "EXIT_PROMPT_M24APPS";

        } else if (sourceApp.contains("microapp")) {
            return "EXIT_PROMPT_OTHERS";
        } else if (sourceApp.contains("drasator")) {
            return "EXIT_PROMPT_OTHERS";
        } else if (sourceApp.contains("apps24")) {
            return "EXIT_PROMPT_APPS24";
        } else if (sourceApp.contains("thinkcoders")) {
            return "EXIT_PROMPT_THINKCODERS";
        } else if (sourceApp.contains("topapp") || sourceApp.contains("indapp")) {
            return "EXIT_PROMPT_TOPAPP";
        } else {
            return "EXIT_PROMPT_OTHERS";
        }
    }

    public final void initPromptViews() {
        LinearLayout adsLayout = (LinearLayout) findViewById(IdResources.exit_ads_layout);
        LinearLayout adsContainer = (LinearLayout) findViewById(IdResources.exit_ads);

        // The banner needs shareText to be exactly the string "true"; a null or any other value
        // hides the ad area.
        if (AppState.shareText != null && AppState.shareText.equals("true")) {
            // Subscribed users, or a refusal from DialogUtils, also hide it; otherwise a banner
            // view from AdManager is appended to the container.
            if (AppState.isSubscribed(this) || !DialogUtils.canShow(this)) {
                adsLayout.setVisibility(View.GONE);
            } else {
                adsLayout.setVisibility(View.VISIBLE);
                adsContainer.addView(AdManager.getInstance().getBannerView(this));
            }

        } else {
            adsLayout.setVisibility(View.GONE);
        }

        RelativeLayout moreApps = (RelativeLayout) findViewById(IdResources.more_apps_exit_prompt);
        RelativeLayout rateus = (RelativeLayout) findViewById(IdResources.rate_us_exit_prompt);
        rateus.setOnClickListener(new RateUsClickListener(ExitAdsActivity.this));
        moreApps.setOnClickListener(new MoreAppsClickListener(ExitAdsActivity.this));

        LinearLayout closeDialog = (LinearLayout) findViewById(IdResources.close_exit_prompt);
        closeDialog.setOnClickListener(new ClosePromptClickListener(ExitAdsActivity.this));


        LinearLayout exitApp = (LinearLayout) findViewById(IdResources.exit_exit_prompt);
        exitApp.setOnClickListener(new ExitAppClickListener(ExitAdsActivity.this));
        // The exit ad shows over this prompt, which stays open under it.
        AdManager.getInstance().showExitAd(this);
    }

    /**
     * Static, so it is shared by every instance and outlives this activity finishing. Within this
     * class it is only set, and only in the fallback branch of onCreate.
     */
    public static boolean pressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getPromptType is evaluated again for each comparison, so the lookup and its log line can
        // run up to five times. Each branch inflates its layout before calling initPromptViews,
        // because that method looks up views in the current content.
        if (getPromptType().equalsIgnoreCase("EXIT_PROMPT_Q4U")) {
            setContentView(LayoutResources.exit_layout_q4u);
            initPromptViews();
        } else if (getPromptType().equalsIgnoreCase("EXIT_PROMPT_QUANTUM")) {
            setContentView(LayoutResources.exit_layout_quantum4u);
            initPromptViews();

        } else if (getPromptType().equalsIgnoreCase("EXIT_PROMPT_M24APPS")) {
            setContentView(LayoutResources.exit_layout_m24apps);
            initPromptViews();
        } else if (getPromptType().equalsIgnoreCase("EXIT_PROMPT_APPS24")) {
            setContentView(LayoutResources.exit_layout_apps24);
            initPromptViews();
            // The apps24 layout adds a share row on top of the common rows, handled by its own
            // listener.
            RelativeLayout shareExit = (RelativeLayout) findViewById(IdResources.share_exit);
            shareExit.setOnClickListener(new Apps24ShareClickListener(ExitAdsActivity.this));

        } else if (getPromptType().equalsIgnoreCase("EXIT_PROMPT_OTHERS")) {
            setContentView(LayoutResources.exit_layout_other);
            initPromptViews();
            // The fallback layout adds feedback and share rows; its share row uses a different
            // listener from the apps24 one.
            RelativeLayout feedback = (RelativeLayout) findViewById(IdResources.feedback_exit);
            RelativeLayout shareExit = (RelativeLayout) findViewById(IdResources.share_exit);

            shareExit.setOnClickListener(new OthersShareClickListener(ExitAdsActivity.this));

            feedback.setOnClickListener(new FeedbackClickListener(ExitAdsActivity.this));
        } else {
            // Reached for EXIT_PROMPT_THINKCODERS and EXIT_PROMPT_TOPAPP, which getPromptType can
            // return but which have no layout here. The user gets a toast, pressedOnce is set and
            // the activity closes without showing a prompt.
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            pressedOnce = true;

            finish();
        }
    }
}

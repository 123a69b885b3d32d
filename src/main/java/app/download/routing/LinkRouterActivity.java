/*
 * Short-lived activity that reads a click type and value from its launching intent and then closes
 * itself. Its window background is set transparent, and it registers with the ad manager before
 * any routing. Every path, including missing extras and any exception, ends in finish(); only a
 * deeplink whose value is exactly gcm_applaunch also opens the dashboard.
 */
package app.download.routing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import app.engine.AdManager;

import com.telnevia.DashboardActivity;

public class LinkRouterActivity extends Activity {

    /**
     * Set from getIntent() in onCreate and null until onCreate runs.
     */
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        AdManager.getInstance().register(this);
        intent = getIntent();
        String type = intent.getStringExtra("click_type");
        String key_value = intent.getStringExtra("click_value");
        {
            System.out.println(new StringBuilder().append("0643 key value ").append(key_value).toString());
            // Both extras are required, and this null check also keeps the switch below from being
            // given a null string.
            if (type == null || key_value == null) {
                finish();
            } else if (type.equalsIgnoreCase("url")) {
                // Nothing to do for url clicks
                finish();
            } else if (type.equalsIgnoreCase("deeplink")) {
                try {
                    // The type is matched ignoring case, but key values must match exactly. A key
                    // value not listed here falls to the default case, which just closes.
                    switch (key_value) {
                        case "_splash_launch":
                            finish();
                            break;
                        case "gcm_applaunch":
                            finish();
                            // finish() only marks the activity to close, so the dashboard is still
                            // started after it.
                            startActivity(new Intent(this, DashboardActivity.class));
                            break;
                        case "gcm_moreapp":
                            finish();
                            break;
                        case "gcm_feedback":
                            finish();
                            break;
                        case "gcm_rateapp":
                            finish();
                            break;
                        case "gcm_shareapp":
                            finish();
                            break;
                        case "gcm_removeads":
                            finish();
                            break;
                        case "gcm_force_appUpdate":
                            finish();
                            break;
                        default:
                            finish();
                            break;
                    }
                } catch (Exception e) {
                    finish();
                }
            } else {
                finish();
            }
        }
    }
}

/*
 * Click handler that saves the shown package name in preferences, then asks the system to
 * uninstall that package.
 */
package app.softwareupdate.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasator.sharenow.softwareupdate.DownLoadAppDetails;

import app.analytics.Analytics;
import app.dnd.DndPreferences;

public class UninstallClickListener implements View.OnClickListener {

    private final DownLoadAppDetails details;
    public UninstallClickListener(DownLoadAppDetails details) {

        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // Only the Update Found type logs an event. Other types and a null type skip logging.
        if(DownLoadAppDetails.getType(details) != null)
        {
            if(DownLoadAppDetails.getType(details).equalsIgnoreCase("Update Found"))
            {
                Analytics.logEvent(details, "AN_PendingUpdate_Update_Uninstall");
            }
        }
        DndPreferences preferences = DownLoadAppDetails.getPreference(details);
        String packageName = DownLoadAppDetails.getPackageName(details);
        preferences.editor.putString("_app_name", packageName);
        // commit writes synchronously, so the package name is stored under _app_name before the
        // uninstall screen opens.
        preferences.editor.commit();
        System.out.println("here is uninstall  " + DownLoadAppDetails.getPackageName(details));

        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + DownLoadAppDetails.getPackageName(details)));
        // ACTION_DELETE with a package: URI opens the system uninstall prompt. Request code 75
        // tags the result returned to the details activity.
        details.startActivityForResult(intent, 75);
    }
}

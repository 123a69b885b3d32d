/*
 * Click handler that puts the app details screen back in its collapsed look. It hides the
 * installation and size sections, the up arrow, the clickable layout and the permission list, and
 * shows the down arrow.
 */
package app.softwareupdate.ui;

import android.view.View;

import com.drasator.sharenow.softwareupdate.DownLoadAppDetails;

public class DetailsResetClickListener implements View.OnClickListener {

    private final DownLoadAppDetails details;
    public DetailsResetClickListener(DownLoadAppDetails details) {

        this.details = details;
    }

    @Override
    public void onClick(View v) {
        DownLoadAppDetails.getInstallationLayout(details).setVisibility(View.GONE);
        DownLoadAppDetails.getSizeLayout(details).setVisibility(View.GONE);
        details.upArrowImage.setVisibility(View.GONE);

        // The down arrow is the only view this handler makes visible.
        details.downArrowImage.setVisibility(View.VISIBLE);

        DownLoadAppDetails.getClickableLayout(details).setVisibility(View.GONE);
        DownLoadAppDetails.getPermissionListView(details).setVisibility(View.GONE);

    }
}

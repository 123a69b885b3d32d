/*
 * When clicked, expands the details area of a DownLoadAppDetails screen. It shows the
 * installation, size and clickable layouts and the up arrow, and hides the down arrow.
 */
package app.softwareupdate.ui;

import android.view.View;

import com.drasator.sharenow.softwareupdate.DownLoadAppDetails;

public class DetailsClickListener implements View.OnClickListener {


    private final DownLoadAppDetails context;

    /**
     * Constructor
     */

    public DetailsClickListener(DownLoadAppDetails more)
    {
        context = more;
    }
    @Override
    public void onClick(View arg0) {
        DownLoadAppDetails.getInstallationLayout(context).setVisibility(View.VISIBLE);
        DownLoadAppDetails.getSizeLayout(context).setVisibility(View.VISIBLE);
        context.upArrowImage.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the down arrow takes up no layout space.
        context.downArrowImage.setVisibility(View.GONE);
        DownLoadAppDetails.getClickableLayout(context).setVisibility(View.VISIBLE);
    }
}

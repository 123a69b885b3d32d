/*
 * Starts a download from the link typed into the progress fragment's paste field. After logging an
 * analytics event, it rejects an empty field with a tinted toast and stops when the device is
 * offline, then notifies the fragment's activity. The text is then matched by substring: Pinterest
 * short or regional links go to a page fetch task, while every other link, including the listed
 * social sites, is handed to the background link service with the same arguments.
 */
package app.download.ui;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.Analytics;
import app.background.BackgroundLinkService;
import app.util.DeviceInfo;

import com.telnevia.service.MediaListenerService;
import com.drasator.sharenow.R;

public class PasteLinkClickListener implements View.OnClickListener {

    private final ProgressFragment progressFragment;

    public PasteLinkClickListener(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(progressFragment.getActivity(),
                "AN_DowldMnger_Adbutn_PastLinkDownload");
        // Only an empty string is rejected here; whitespace-only text passes on to the checks
        // below.
        if (ProgressFragment.getPasteText(progressFragment).getText().toString().isEmpty()) {
            Toast errorToast = Toast.makeText(progressFragment.getActivity(), "Empty URL", Toast.LENGTH_SHORT);
            View view1 = errorToast.getView();
            view1.getBackground().setColorFilter(progressFragment.getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ((TextView) view1.findViewById(android.R.id.message))
                    .setTextColor(progressFragment.getActivity().getResources().getColor(R.color.white));
            errorToast.show();
            return;
        }
        if (!DeviceInfo.isOnline(progressFragment.getActivity())) {
            progressFragment.showMessage("Please check your network");
            return;
        }
        // The activity is notified only after both checks pass, so empty or offline attempts never
        // reach it.
        progressFragment.notifyActivity();
        // contains() matches anywhere in the text, and branch order settles overlaps: a text
        // holding both an Instagram link and a pin.it link takes this first branch.
        if (ProgressFragment.getPasteText(progressFragment).getText().toString().contains("https://www.instagram.com") || ProgressFragment.getPasteText(progressFragment).getText().toString().contains("https://www.facebook.com") || ProgressFragment.getPasteText(progressFragment).getText().toString().contains("https://like.video") || ProgressFragment.getPasteText(progressFragment).getText().toString().contains("https://share.like.video") || ProgressFragment.getPasteText(progressFragment).getText().toString().contains("https://mobile.like-video") || ProgressFragment.getPasteText(progressFragment).getText().toString().contains("https://like-video") || ProgressFragment.getPasteText(progressFragment).getText().toString().contains("tumblr.com/post")) {
            Log.d("BackgroundRService", "Test onPrimaryClipChanged..." + ProgressFragment.getPasteText(progressFragment).getText().toString() + "  ");
            BackgroundLinkService.startDownloadingLink(view.getContext(), ProgressFragment.getPasteText(progressFragment).getText().toString(), true);
            System.out.println("BackgroundRunningService.onPrimaryClipChanged 001");
        } else if (ProgressFragment.getPasteText(progressFragment).getText().toString().contains("https://pin.it") || ProgressFragment.getPasteText(progressFragment).getText().toString().contains("https://in.pinterest") || ProgressFragment.getPasteText(progressFragment).getText().toString().contains("https://in.pinterest")) {
            // The page fetch task also receives the fragment itself, unlike the service calls in
            // the other branches.
            new MediaListenerService.PageFetchTask(view.getContext(), ProgressFragment.getPasteText(progressFragment).getText().toString(), progressFragment).execute();
        } else {
            // Text matching neither list, such as a bare domain without https, is still sent to
            // the service.
            BackgroundLinkService.startDownloadingLink(view.getContext(), ProgressFragment.getPasteText(progressFragment).getText().toString(), true);
            System.out.println("BackgroundRunningService.onPrimaryClipChanged 002");
        }
    }
}

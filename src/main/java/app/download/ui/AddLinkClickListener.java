/*
 * Debounced click handler for the download screen's add button: on each accepted click it records
 * an analytics event and opens the link-pasting screen.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telnevia.activity.PasteLinkActivity;
import com.telnevia.fragment.DownloadFragment;
import com.telnevia.fragment.DownloadFragment_ViewBinding;

import app.analytics.Analytics;

import butterknife.internal.DebouncingOnClickListener;

public class AddLinkClickListener extends DebouncingOnClickListener {
    public final DownloadFragment downloadFragment;

    public AddLinkClickListener(DownloadFragment_ViewBinding downloadFragment_viewBinding, DownloadFragment downloadFragment) {
        this.downloadFragment = downloadFragment;
    }

    @Override
    public void doClick(View view) {
        final Fragment fragment = downloadFragment;
        // Logs the "AN_DowldManager_Addbutton" event before opening
        // PasteLinkActivity. The binding argument is not kept.
        Analytics.logEvent(fragment.getActivity(), "AN_DowldManager_Addbutton");
        // The intent uses the fragment's host activity as its context, so the fragment must be
        // attached when the click arrives. The options bundle is null.
        downloadFragment.startActivity(new Intent(fragment.getActivity(), PasteLinkActivity.class), null);
    }
}

/*
 * Adds a tapped item of the folder tab to the hosting SendActivity, keyed by its path, and redraws
 * that row.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

import app.media.MediaInfo;

import com.drasator.sharenow.activity.SendActivity;

public class FolderItemClickListener implements AdapterView.OnItemClickListener {
    public final FolderTabFragment fragment;

    public FolderItemClickListener(FolderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MediaInfo media = FolderTabFragment.getAdapter(fragment).list.get(i);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        SendActivity sendActivity = ((SendActivity) fragment.getActivity());
        sendActivity.add(media.path, media);
        // Only the tapped row is rebound, so its view can reflect the change.
        FolderTabFragment.getAdapter(fragment).notifyItemChanged(i);
    }
}

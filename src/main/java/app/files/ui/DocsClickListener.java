/*
 * Adds the tapped document to SendActivity's selection, plays the animation when add returns true,
 * and redraws only that row. The cast requires the fragment to be hosted by SendActivity.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

import com.drasator.sharenow.activity.SendActivity;

import app.media.MediaInfo;

/**
 * A tap on a document selects it for sending, or drops it again.
 */
public class DocsClickListener implements AdapterView.OnItemClickListener {
    public final DocsFragment fragment;

    public DocsClickListener(DocsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MediaInfo media = DocsFragment.getAdapter(fragment).getItem(i);
        SendActivity sendActivity = (SendActivity) fragment.getActivity();
        if (sendActivity.add(media.path, media)) {
            sendActivity.animate(view);
        }
        DocsFragment.getAdapter(fragment).notifyItemChanged(i);
    }
}

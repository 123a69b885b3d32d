/*
 * Adds a tapped media list item to the host activity's selection and updates its check mark.
 * MainActivityV2 and SendActivity are handled the same way through their own methods, and other
 * hosts are ignored.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.SendActivity;

import app.media.MediaInfo;

public class ItemClickListener implements AdapterView.OnItemClickListener {

    private final MediaListFragment musicFragment;

    public ItemClickListener(MediaListFragment musicFragment) {
        this.musicFragment = musicFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as an index into the adapter's current list.
        MediaInfo mediaItem = MediaListFragment.getAdapter(musicFragment).list.get(position);
        if (musicFragment.getActivity() instanceof MainActivityV2) {
            // add's result only decides whether the view is animated. The check mark below is set
            // from the activity's selection state after the add, so it still reflects an add that
            // changed nothing.
            if (((MainActivityV2) musicFragment.getActivity()).add(mediaItem.path, mediaItem)) {
                ((MainActivityV2)musicFragment.getActivity()).animate(view);
            }

            View imageView = view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            if (((MainActivityV2) musicFragment.getActivity()).isSelectedPath(mediaItem.path))
                imageView.setVisibility(View.VISIBLE);
            else
                imageView.setVisibility(View.GONE);
        } else if (musicFragment.getActivity() instanceof SendActivity) {
            if (((SendActivity) musicFragment.getActivity()).add(mediaItem.path, mediaItem)) {
                ((SendActivity)musicFragment.getActivity()).animate(view);
            }

            View imageView = view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            // SendActivity uses isPathSelected where MainActivityV2 uses isSelectedPath. Both
            // decide the check mark's visibility.
            if (((SendActivity) musicFragment.getActivity()).isPathSelected(mediaItem.path))
                imageView.setVisibility(View.VISIBLE);
            else
                imageView.setVisibility(View.GONE);
        }
    }
}

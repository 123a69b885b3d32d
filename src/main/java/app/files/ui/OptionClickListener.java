/*
 * Handles a choice in the media item option dialog: it dismisses the dialog, looks up the item at
 * the captured position and either opens ImagePriview with its path or shows its details.
 */
package app.files.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.drasator.sharenow.activity.ImagePriview;

import app.details.Analytics;
import app.media.MediaInfo;
import app.media.adapter2.MediaAdapter;

public class OptionClickListener implements DialogInterface.OnClickListener {

    public final MediaChooserFragment fragment;
    public final int position;
    public final View anchorView;

    public OptionClickListener(MediaChooserFragment fragment, int position, View view) {

        this.fragment = fragment;
        this.position = position;
        this.anchorView = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        MediaAdapter adapter = MediaChooserFragment.getAdapter(fragment);
        // The position was captured when the dialog opened, but the list is read now, when an
        // option is picked.
        MediaInfo info = adapter.list.get(position);
        switch (which) {

            case 0:

                // view
                Intent i = new Intent(fragment.getActivity(), ImagePriview.class);
                // ImagePriview receives the file path under the "fileuri" extra.
                i.putExtra("fileuri", info.path);
                fragment.startActivity(i, null);
                break;

            case 1:

                // detail
                Analytics.showDetails(fragment.getActivity(),anchorView,info,false);
                break;

            default:
                break;
        }
    }
}

/*
 * Applies the choice made in the download filter dialog. It records the chosen index on the
 * fragment and in preferences, asks the media presenter to reload either all media or one file
 * type, updates the filter label and refreshes the list adapter. It then closes the dialog.
 */
package app.download.ui;

import android.content.DialogInterface;

import com.telnevia.fragment.DownloadFragment;

import app.filetype.FileType;
import app.media.presenter.MediaPresenter;

public class FilterDialogListener implements DialogInterface.OnClickListener {

    public final DownloadFragment downloadFragment;

    public FilterDialogListener(DownloadFragment downloadFragment) {
        this.downloadFragment = downloadFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The index is stored on the fragment first and then read back for the preference, so both
        // always hold the same value.
        DownloadFragment.setSortPosition(this.downloadFragment, which);
        this.downloadFragment.preferences.setSortPosition(DownloadFragment.getSortPosition(this.downloadFragment));
        // Index mapping: 0 all downloads, 1 images, 2 videos, 3 APKs, 4 voice, 5 documents. Any
        // other index is still saved, but nothing is reloaded and the label stays unchanged.
        switch (which) {

            case 0:
                // load All  Media
                ((MediaPresenter) downloadFragment.presenter).loadMedia();
                downloadFragment.mFilterText.setText("All Downloads");
                // notifyDataSetChanged runs right after the load call, so the adapter redraws with
                // whatever data it holds at that moment.
                DownloadFragment.getAdapter(downloadFragment).notifyDataSetChanged();
                break;

            case 1:
                // load  Photos

                ((MediaPresenter) downloadFragment.presenter).loadMediaByType(FileType.TYPE_IMAGE);
                downloadFragment.mFilterText.setText("Images");
                DownloadFragment.getAdapter(downloadFragment).notifyDataSetChanged();


                break;

            case 2:
                // load  Videos

                ((MediaPresenter) downloadFragment.presenter).loadMediaByType(FileType.TYPE_VIDEO);
                downloadFragment.mFilterText.setText("Videos");
                DownloadFragment.getAdapter(downloadFragment).notifyDataSetChanged();


                break;
            case 3:
                // load   Apk

                ((MediaPresenter) downloadFragment.presenter).loadMediaByType(FileType.TYPE_APK);
                downloadFragment.mFilterText.setText("Apks");
                DownloadFragment.getAdapter(downloadFragment).notifyDataSetChanged();


                break;
            case 4:
                // load VOICE
                ((MediaPresenter) downloadFragment.presenter).loadMediaByType(FileType.TYPE_VOICE);
                downloadFragment.mFilterText.setText("Voice");
                DownloadFragment.getAdapter(downloadFragment).notifyDataSetChanged();
                break;

            case 5:
                // load DOCUMENTS
                ((MediaPresenter) downloadFragment.presenter).loadMediaByType(FileType.TYPE_DOCS);
                downloadFragment.mFilterText.setText("Documents");
                DownloadFragment.getAdapter(downloadFragment).notifyDataSetChanged();
                break;
        }
        // Runs for every index, including unmapped ones, so the dialog always closes.
        dialog.dismiss();
    }
}

/*
 * Turns a tap on a download list item into a selection. The first tap switches the fragment into
 * selection mode and starts a contextual action mode, and every tap toggles the tapped position.
 */
package app.download.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telnevia.fragment.DownloadFragment;

import app.ui.RecyclerHelper;

public class ItemClickListener implements RecyclerHelper.OnItemClickListener {
    public final DownloadFragment downloadFragment;

    public ItemClickListener(DownloadFragment downloadFragment) {
        this.downloadFragment = downloadFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The static flag is set on every tap, before any selection logic runs.
        DownloadFragment.itemClicked = true;
        if (!DownloadFragment.isSelectionMode(this.downloadFragment)) {
            DownloadFragment.setSelectionMode(this.downloadFragment, true);

            // Starts an action mode only when none exists, with the fragment as its callback. The
            // host activity must be an AppCompatActivity for the cast.
            if (this.downloadFragment.actionMode == null) {
                this.downloadFragment.actionMode = ((AppCompatActivity) this.downloadFragment.getActivity()).startSupportActionMode(this.downloadFragment);

            }
        }
        DownloadFragment.toggleSelection(this.downloadFragment, position);

    }
}

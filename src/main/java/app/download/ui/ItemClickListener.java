package app.download.ui;

import android.view.View;

import b.b.a.n_2;

import com.telnevia.fragment.DownloadFragment;

import app.ui.RecyclerHelper;

public class ItemClickListener implements RecyclerHelper.OnItemClickListener {
    public final DownloadFragment downloadFragment;

    public ItemClickListener(DownloadFragment downloadFragment) {
        this.downloadFragment = downloadFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // This static flag is set on every item tap.
        DownloadFragment.itemClicked = true;
        // The first tap enters selection mode and starts an action mode once. Later taps only
        // toggle the tapped item.
        if (!DownloadFragment.isSelectionMode(this.downloadFragment)) {
            DownloadFragment.setSelectionMode(this.downloadFragment, true);

            if (this.downloadFragment.actionMode == null) {
                this.downloadFragment.actionMode = ((n_2) this.downloadFragment.getActivity()).b(this.downloadFragment);

            }
        }
        DownloadFragment.toggleSelection(this.downloadFragment, position);

    }
}

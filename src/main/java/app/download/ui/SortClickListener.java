package app.download.ui;

import android.view.View;

import com.telnevia.fragment.DownloadFragment;
import com.telnevia.fragment.DownloadFragment_ViewBinding;

import e.a.b_2;

/**
 * Forwards the sort button to DownloadFragment.setSort. The binding argument is not kept.
 */
public class SortClickListener extends b_2 {
    public final DownloadFragment downloadFragment;

    public SortClickListener(DownloadFragment_ViewBinding downloadFragment_viewBinding, DownloadFragment downloadFragment) {
        this.downloadFragment = downloadFragment;
    }

    @Override
    public void ad(View view) {
        this.downloadFragment.setSort();
    }
}

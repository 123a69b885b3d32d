/*
 * Debounced click handler that calls the download fragment's setSort. Butter Knife's
 * DebouncingOnClickListener drops clicks that arrive in quick succession. The view-binding
 * argument is not kept.
 */
package app.download.ui;

import android.view.View;

import com.telnevia.fragment.DownloadFragment;
import com.telnevia.fragment.DownloadFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class SortClickListener extends DebouncingOnClickListener {
    public final DownloadFragment downloadFragment;

    public SortClickListener(DownloadFragment_ViewBinding downloadFragment_viewBinding, DownloadFragment downloadFragment) {
        this.downloadFragment = downloadFragment;
    }

    @Override
    public void doClick(View view) {
        this.downloadFragment.setSort();
    }
}

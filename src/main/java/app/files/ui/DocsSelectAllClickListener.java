package app.files.ui;

import android.os.AsyncTask;
import android.view.View;

/**
 * Select all on the documents page: every listed document is added to the selection.
 */
public class DocsSelectAllClickListener implements View.OnClickListener {
    public final DocsFragment fragment;

    public DocsSelectAllClickListener(DocsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new DocsFragment.AddDocsTask(DocsFragment.getAdapterList(fragment), fragment.getActivity(), fragment)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

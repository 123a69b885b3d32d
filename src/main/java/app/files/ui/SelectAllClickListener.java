/*
 * Starts a select-all of images when clicked.
 */
package app.files.ui;

import android.os.AsyncTask;
import android.view.View;

/**
 * Select All Images Click Listener
 */
public class SelectAllClickListener implements View.OnClickListener {
    private final SourceSelectFragment sourceSelectFragment;

    public SelectAllClickListener(SourceSelectFragment sourceSelectFragment) {
        this.sourceSelectFragment = sourceSelectFragment;
    }

    @Override
    public void onClick(View view) {
        // Always takes the image fragment's adapter list, whichever of the two fragments is
        // showing. The task runs on the thread-pool executor.
        new SourceSelectFragment.SelectAllTask(sourceSelectFragment.imageFragment.mAdapter.list,
                sourceSelectFragment.getActivity(), sourceSelectFragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

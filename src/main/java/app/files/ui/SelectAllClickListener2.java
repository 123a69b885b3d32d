/*
 * On a select-all tap, starts an AddVideosTask on the thread pool over the files tab adapter's
 * list, adding each listed video to the host. The files tab is used even while the folders tab is
 * shown.
 */
package app.files.ui;

import android.os.AsyncTask;
import android.view.View;

public class SelectAllClickListener2 implements View.OnClickListener {
    public final VideosFragment fragment;

    public SelectAllClickListener2(VideosFragment videosFragment) {
        this.fragment = videosFragment;
    }

    @Override
    public void onClick(View view) {
        VideoFilesFragment filesFragment = this.fragment.filesFragment;
        new VideosFragment.AddVideosTask(filesFragment.mAdapter.list, this.fragment.getActivity(), this.fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}

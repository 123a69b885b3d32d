package app.files.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import app.media.FileLoadTask;

/**
 * The videos page's file view: the image grid of MediaChooserFragment filled with videos, either
 * all of them or, with the "loadBucket" argument, those of FileLoadTask.videoBucketName.
 */
public class VideoFilesFragment extends MediaChooserFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (loader == null || loader.getStatus() == AsyncTask.Status.FINISHED) {
            loader = new FileLoadTask(getActivity(), new ItemsLoadedListener(this));
            loader.start(bucketMode ? FileLoadTask.BUCKET_VIDEOS : FileLoadTask.VIDEOS);
        }
    }
}

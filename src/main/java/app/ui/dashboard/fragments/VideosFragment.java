package app.ui.dashboard.fragments;

import app.common.util.media.MediaUtils;

import java.io.File;

/**
 * Saved gallery tab of the videos in the save folder.
 */
public class VideosFragment extends ImagesFragment {

    @Override
    public boolean accept(File file) {
        return MediaUtils.hasExtension(file, ".mp4");
    }
}

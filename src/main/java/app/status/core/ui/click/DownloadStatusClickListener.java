/*
 * When tapped, copies each file returned by getAllStatusFiles into StatusLoader.savedFolder()
 * under its own name. An IOException is logged, and that file is skipped and not counted. The
 * saved preference and the lit button background change only if at least one copy worked. The
 * toast shows the count, even when it is 0.
 */
package app.status.core.ui.click;

import android.view.View;
import android.widget.Toast;

import com.drasator.sharenow.R;
import com.telnevia.whatsappstatus.v2.fragment.StoryFragmentV2;
import com.telnevia.whatsappstatus.video.GalleryVideoPlayer;

import app.status.core.helper.StatusLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Download button: copies every previewed status into the save folder, then lights the saved icon.
 */
public class DownloadStatusClickListener implements View.OnClickListener {

    public final StoryFragmentV2 fragment;

    public DownloadStatusClickListener(StoryFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<File> files = StoryFragmentV2.getAllStatusFiles(fragment);
        int saved = 0;
        for (File file : files) {
            try {
                GalleryVideoPlayer.copyFile(file, new File(StatusLoader.savedFolder(), file.getName()));
                saved++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // With 3 files and one failed copy, saved is 2, so the icon lights up and the toast reads
        // "2 statuses saved".
        if (saved > 0) {
            fragment.preferenceHelper.setLoading(true);
            fragment.downloadButton.setBackgroundResource(R.drawable.saved_active);
        }
        Toast.makeText(v.getContext(), saved + " statuses saved", Toast.LENGTH_SHORT).show();
    }
}

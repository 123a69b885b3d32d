/*
 * Shows the media in the saved folder as a three-column grid, with a label for the empty case.
 * Views are bound once in onCreateView. Each onResume lists the folder again, filters it through
 * accept and installs a new StatusGridAdapter. Subclasses change which files appear only by
 * overriding accept.
 */
package app.ui.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;

import app.status.core.adapter.StatusGridAdapter;
import app.status.core.helper.StatusLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Saved gallery tab of the images in the save folder. The list is read again on every resume, so
 * a delete made in the preview shows at once.
 */
public class ImagesFragment extends Fragment {

    public RecyclerView list;
    public TextView empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_media, container, false);
        list = view.findViewById(R.id.saved_list);
        empty = view.findViewById(R.id.saved_empty);
        // The list is created here and given its adapter only in onResume, so onResume must run
        // after this method.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<File> files = new ArrayList<>();
        ArrayList<File> saved = StatusLoader.listMedia(StatusLoader.savedFolder());
        // A null listing is treated like an empty folder, so the grid is empty and the empty label
        // shows.
        if (saved != null) {
            for (File file : saved) {
                if (accept(file)) files.add(file);
            }
        }
        StatusGridAdapter adapter = new StatusGridAdapter(getActivity(), files);
        // The flag is set before setAdapter, so it is already in place when the adapter first
        // binds.
        adapter.savedGallery = true;
        list.setAdapter(adapter);
        // The label is toggled from the filtered list, so a folder holding only rejected files
        // also counts as empty.
        empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Which saved files this tab lists. */
    public boolean accept(File file) {
        // The default filter keeps images; VideosFragment overrides it to keep .mp4 files.
        return StatusLoader.isImage(file);
    }
}

/*
 * Shows a scrollable list of folder-tab media items. Its adapter is built in onAttach over an
 * empty list, attached and given click handlers in onCreateView, and filled when the FileLoadTask
 * started in onViewCreated reports through FolderLoadCallback. A tap passes the item to the
 * hosting SendActivity via FolderItemClickListener, and a long press opens an open/details dialog
 * whose choice FolderDialogListener carries out. The static accessors exist so those listener
 * classes can reach the fragment's views and adapter.
 */
package app.files.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.adapter2.MediaAdapter2;
import app.media.adapter2.SpaceItemDecoration;

import com.drasator.sharenow.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.sections.FileUtils;

public class FolderTabFragment extends Fragment {
    public MediaAdapter2 mAdapter;
    public List<MediaInfo> data;
    public RecyclerView recyclerView;
    public TextView txt_nodata;
    public ProgressBar progressBar;

    public FolderTabFragment() {
        // Starts empty; the adapter is created over this list, but FolderLoadCallback later
        // replaces the adapter's list rather than filling this one.
        data = new ArrayList();
    }

    public static void showFolderOptionsFor(FolderTabFragment fragment, int i) {
        fragment.showFolderOptions(i);
    }

    public static TextView getNoDataView(FolderTabFragment fragment) {
        return fragment.txt_nodata;
    }

    public static ProgressBar getProgressBarView(FolderTabFragment fragment) {
        return fragment.progressBar;
    }

    public static MediaAdapter2 getAdapter(FolderTabFragment fragment) {
        return fragment.mAdapter;
    }

    public static void showFolderDetailsFor(FolderTabFragment fragment, MediaInfo file) {
        fragment.showFolderDetails(file);
    }

    /**
     * The null check covers calls made before onAttach has created the adapter.
     */
    public void refreshList() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here because onCreateView sets it on the RecyclerView and assigns its listeners,
        // so attach must come first.
        mAdapter = new MediaAdapter2(getActivity(), data);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.tabfragment, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.recycler_view);
        progressBar = inflate.findViewById(R.id.progressBar);
        txt_nodata = inflate.findViewById(R.id.txt_nodata);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setAdapter(mAdapter);
        mAdapter.longClickListener = new FolderLongClickListener(this);
        mAdapter.clickListener = new FolderItemClickListener(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Each time the view is created a new load is started with 6, and its result is handed to
        // FolderLoadCallback.
        new FileLoadTask(getActivity(), new FolderLoadCallback(this)).start(6);
    }

    public final void showFolderOptions(final int i) {
        // The option order matters: FolderDialogListener treats index 0 as open and 1 as details,
        // and it resolves the position against the adapter only when an option is tapped.
        new AlertDialog.Builder(getActivity())
                .setItems(new CharSequence[]{getString(R.string.option_open), getString(R.string.option_details)}, new FolderDialogListener(this, i)).show();
    }

    public final void showFolderDetails(MediaInfo file) {
        StringBuilder sb = new StringBuilder();
        File io = new File(file.path);
        CharSequence name = io.getName();
        // The message lists size, path and modification date separated by blank lines;
        // File.lastModified gives 0 for a missing file, and that 0 is what gets formatted.
        sb.append(getString(R.string.size_s, FileUtils.formatSize(io))).append("\n\n").append(getString(R.string.path_s, new Object[]{file.path})).append("\n\n").append(getString(R.string.date_s, FileUtils.formatDate(io.lastModified()))).append("\n");
        new AlertDialog.Builder(getActivity())
                .setTitle(name).setMessage(sb).setPositiveButton(17039370, null).show();
    }
}

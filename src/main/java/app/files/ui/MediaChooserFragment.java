/*
 * Shows media files in a three-column grid and wires its adapter to the click, long-click and load
 * listeners in this package. The adapter is built in onAttach, attached to the RecyclerView in
 * onCreateView, and filled once FileLoadTask reports back through ItemsLoadedListener. The static
 * accessors let those listeners reach the adapter, progress bar and no-data text.
 */
package app.files.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;

import java.util.ArrayList;
import java.util.List;

import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.adapter2.MediaAdapter;
import app.media.adapter2.SpaceItemDecoration;

public class MediaChooserFragment extends Fragment {

    /**
     * Set from the "loadBucket" argument; it picks the value passed to FileLoadTask.start.
     */
    public boolean bucketMode;

    public MediaAdapter mAdapter;

    public RecyclerView recyclerView;

    public ProgressBar progressBar;

    public TextView txt_nodata;

    public FileLoadTask loader;

    /**
     * Initial list handed to the adapter; ItemsLoadedListener later replaces the adapter's list
     * rather than filling this one.
     */
    public List<MediaInfo> data = new ArrayList<>();

    public static void showItemOptions(MediaChooserFragment fragment, int position, View view) {

        fragment.showOptionsDialog(position, view);
    }

    public static TextView getNoDataView(MediaChooserFragment fragment) {

        return fragment.txt_nodata;
    }

    public static ProgressBar getProgressBar(MediaChooserFragment fragment) {

        return fragment.progressBar;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // Built here, before onCreateView runs, so the adapter exists when the view attaches it
        // and when listeners call getAdapter.
        mAdapter = new MediaAdapter(getActivity(), data);

        mAdapter.showName = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without arguments bucketMode keeps its current value, false for a new fragment.
        if (getArguments() != null) {

            bucketMode = getArguments().getBoolean("loadBucket");
        }

        View v = inflater.inflate(R.layout.tabfragment, container, false);

        //recycler view

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);


        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        txt_nodata = (TextView) v.findViewById(R.id.txt_nodata);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        int space = 10;
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));


        recyclerView.setAdapter(mAdapter);

        // Both listeners get this fragment so they can reach the adapter and the option dialog
        // through the static methods.
        mAdapter.itemLongClickListener = new GridItemLongClickListener(MediaChooserFragment.this);
        mAdapter.itemClickListener = new GridItemClickListener(MediaChooserFragment.this);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new load starts only when none exists or the last one finished, so recreating the view
        // while a load is running does not start a second task.
        if (loader == null || loader.getStatus() == AsyncTask.Status.FINISHED) {
            loader = new FileLoadTask(getActivity(), new ItemsLoadedListener(MediaChooserFragment.this));
            // Passes 15 in bucket mode and 1 otherwise.
            loader.start(bucketMode ? 15 : 1);
        }
    }

    public static MediaAdapter getAdapter(MediaChooserFragment fragment) {

        return fragment.mAdapter;
    }

    //show options for each media item
    public final void showOptionsDialog(final int position, final View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The order of these entries fixes the indexes OptionClickListener switches on: 0 opens
        // the viewer, 1 shows details.
        CharSequence[] items = {
                getString(R.string.option_view), getString(R.string.option_details)
        };
        OptionClickListener optionClickListener = new OptionClickListener(MediaChooserFragment.this, position,view);

        builder.setItems(items, optionClickListener);
        builder.show();
    }


}

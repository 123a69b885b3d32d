/*
 * Shows the video folders as a three-column grid with one cell per bucket. onAttach builds the
 * adapter over buffer and takes the host activity as the click target. onCreateView sets up the
 * grid and the item listeners. onViewCreated then fills buffer from MediaStore on the UI thread
 * and refreshes the adapter. Both buffer and mAdapter must exist before the views do, because the
 * adapter holds the same list object that onViewCreated later refills.
 */
package app.files.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;

import java.io.File;
import java.util.ArrayList;

import app.media.MediaItem;
import app.media.MediaProjections;
import app.media.adapter2.BucketAdapter;
import app.media.adapter2.SpaceItemDecoration;
import app.media.listeners.BucketClickListener;

/**
 * The videos page's folder view: one grid cell per video bucket with its video count. A tap tells
 * the host activity, which opens that bucket's videos.
 */
public class VideoFoldersFragment extends Fragment {
    /**
     * Created in onAttach, before onCreateView attaches it to the grid.
     */
    public BucketAdapter mAdapter;
    /**
     * The one list the adapter shows; it is cleared and refilled in place, so the adapter keeps
     * the same reference.
     */
    public ArrayList<MediaItem> buffer = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public BucketClickListener bucketClickListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mAdapter = new BucketAdapter(getActivity(), 0, buffer, true);
        // The fragment is handed to the adapter as its thumbnail loader.
        mAdapter.thumbLoader = this;
        // The bucket listener is only set when the host implements BucketClickListener; otherwise
        // it stays null.
        if (context instanceof BucketClickListener) {
            bucketClickListener = (BucketClickListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabfragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progressBar);
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setAdapter(mAdapter);
        mAdapter.itemLongClickListener = new EmptyLongClickListener(this);
        mAdapter.itemClickListener = new ListItemClickListener(this);
        return view;
    }

    /** One entry per bucket, named after it, from the newest video of each; counted by bucket. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Newest first, so the first row seen for each bucket is its newest video.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaProjections.videoProjection, null, null, "date_added DESC");
        // With no cursor, the spinner is hidden and the grid stays as it was.
        if (cursor == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        buffer.clear();
        try {
            while (cursor.moveToNext()) {
                int bucketId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                // indexOf below relies on MediaItem.equals, so that method decides which rows
                // count as the same bucket.
                MediaItem item = new MediaItem(bucketId, cursor.getString(cursor.getColumnIndex("bucket_display_name")), path, true);
                int index = buffer.indexOf(item);
                if (index >= 0) {
                    buffer.get(index).itemCount++;
                } else if (path != null && new File(path).getParentFile().exists()) {
                    item.itemCount = 1;
                    buffer.add(item);
                }
            }
            // The adapter is only refreshed when the query returned rows; the spinner is hidden
            // either way.
            if (cursor.getCount() > 0) {
                mAdapter.notifyDataSetChanged();
            }
            progressBar.setVisibility(View.GONE);
        } finally {
            cursor.close();
        }
    }
}

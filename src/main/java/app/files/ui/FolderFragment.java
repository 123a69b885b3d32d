/*
 * Lists image folders (MediaStore buckets) in a three-column grid. onAttach builds the adapter
 * over the shared buffer list and requires the host context to implement BucketClickListener.
 * onCreateView wires the RecyclerView, decoration and click listeners to that adapter.
 * onViewCreated then queries every image newest first, adds each row not already in buffer (by
 * MediaItem equality) with its bucket's image count, and gives buffer to the adapter. The grid is
 * empty until that query finishes, and it runs on the calling thread.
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
import android.widget.TextView;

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

public class FolderFragment extends Fragment {
    public BucketAdapter mAdapter;
    public ArrayList<MediaItem> buffer = new ArrayList<>();

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public BucketClickListener bucketClickListener;

    /**
     * Counts the image rows whose bucket id matches by reading the cursor's row count. It returns
     * 0 on a null cursor or any exception, and the cursor is closed in finally on every path.
     */
    public int countImagesInBucket(int bucketID) {

        Cursor c = null;
        try {
            // The numeric id is written into the selection text between double quotes, with no
            // selection arguments.
            String bucketFilter = MediaStore.Images.Media.BUCKET_ID + " = \"" + bucketID + "\"";
            String[] projection = new String[] {
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID
            };
            c = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, bucketFilter, null, null);
            if (c != null) return c.getCount();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) c.close();
        }
        return 0;
    }
    public FolderFragment() { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter is created here so that it exists before onCreateView attaches it. It holds
        // the same buffer list that onViewCreated fills.
        mAdapter = new BucketAdapter(getActivity(), 0, buffer, false);
        try {
            // A host that does not implement BucketClickListener fails attachment with a
            // ClassCastException that names the host.
            bucketClickListener = (BucketClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IBucketClick");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tabfragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progressBar);
        TextView txt_nodata = view.findViewById(R.id.txt_nodata);

        int mNumColumns = 3;
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), mNumColumns);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        int spacingInPixels = 10;
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setAdapter(mAdapter);

        // Both listeners get this fragment, so they can reach its adapter and activity.
        mAdapter.itemLongClickListener = new EmptyItemLongClickListener(this);

        mAdapter.itemClickListener = new RecentItemClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Cursor cursor = null;
        try {
            // Rows come sorted by datetaken descending. When several rows compare equal under
            // MediaItem equality, the first one, which is the newest, is the one kept in buffer.
            cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProjections.imageProjection,
                    null, null, "datetaken DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int mediaID = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                    String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                    String path = cursor.getString(cursor.getColumnIndex("_data"));

                    MediaItem item = new MediaItem(mediaID, bucketName, path, false);
                    long date_added = cursor.getLong(cursor.getColumnIndex("date_added"));

                    // contains is a linear scan over buffer, and each new item costs one more
                    // count query. The work therefore grows with both the row count and the bucket
                    // count.
                    if (!buffer.contains(item)) {
                        item.itemCount = countImagesInBucket(item.mediaId);
                        // An item is kept only while its file's parent directory still exists on
                        // disk.
                        if (new File(item.path).getParentFile().exists()) buffer.add(item);
                    }
                }
            }
            if (cursor != null) {
                // With no rows the adapter is not refreshed; the progress bar is hidden either way.
                if (cursor.getCount() > 0) {
                    // The adapter's buckets field is pointed at buffer itself, not a copy.
                    mAdapter.buckets = buffer;
                    mAdapter.notifyDataSetChanged();
                }
            }
            progressBar.setVisibility(View.GONE);
        } finally {
            // Close the cursor
            if (cursor != null) cursor.close();
        }
    }
}

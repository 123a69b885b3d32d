/*
 * Lists the device's video folders as a three-column grid, one tile per bucket, each showing how
 * many videos it holds. On attach it creates the adapter over its buffer and takes the context as
 * the load callback. On view creation it queries all videos newest first and adds a row only when
 * the buffer holds no equal item and the video's folder exists. For each new item it counts that
 * bucket's videos with a second query, then gives the buffer to the adapter. Tapping a tile
 * reports the bucket title to the callback through BucketItemClickListener.
 */
package app.share.ui;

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

import app.resources.IdRes;
import app.resources.LayoutRes;
import app.media.adapter.BucketAdapter;
import app.media.adapter.GridSpacingDecoration;
import f.p.a.loader.LoadCallback;
import app.share.util.FileItem;
import app.share.util.MediaColumns;

import java.io.File;
import java.util.ArrayList;

public class VideoBucketFragment extends Fragment {

    private RecyclerView recyclerView;

    /**
     * Passed to the adapter in onAttach. onViewCreated clears and refills it, then assigns it as
     * the adapter's bucket list.
     */
    private ArrayList<FileItem> buffer = new ArrayList<>();

    private BucketAdapter mAdapter;

    /**
     * The attached context, cast to LoadCallback. BucketItemClickListener reads it through
     * bucketListenerOf.
     */
    private LoadCallback bucketListener;

    private ProgressBar progressBar;

    public VideoBucketFragment() {
    }

    static LoadCallback bucketListenerOf(VideoBucketFragment fragment) {
        return fragment.bucketListener;
    }

    /**
     * Counts the video rows whose bucket id equals bucketId by querying two columns and taking the
     * cursor's row count. A null cursor or any exception gives 0; for example, a bucket with 5
     * videos yields a 5-row cursor and returns 5.
     */
    public int countVideosInBucket(int bucketId) {
        Cursor cursor = null;
        try {
            // The id is quoted inside the selection text, so bucket 42 gives the condition
            // bucket-id column = "42".
            String WHERE_CONDITION = MediaStore.Video.Media.BUCKET_ID + " = " +
                    "\"" + bucketId + "\"";

            String[] IMAGE_PROJECTION = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Video.Media.BUCKET_ID,
            };

            cursor = getActivity().getContentResolver()
                    .query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECTION, WHERE_CONDITION, null,
                            null
                    );
            if (null != cursor) {
                int size = cursor.getCount();
                cursor.close();
                return size;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public BucketAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The adapter is created before any view exists so that onCreateView can attach it. It
        // gets this fragment as its imageCache.
        mAdapter = new BucketAdapter(getActivity(), 0, buffer, true);
        mAdapter.imageCache = this;
        try {
            // The host must implement LoadCallback; otherwise attaching fails with a
            // ClassCastException naming the context.
            bucketListener = (LoadCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IBucketClick");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.tabfragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(IdRes.recycler_view);

        progressBar = view.findViewById(IdRes.progressBar);
        TextView noDataView = view.findViewById(IdRes.txt_nodata);

        // Three columns per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingDecoration(10));
        recyclerView.setAdapter(mAdapter);
        // Long presses are consumed with no action, and taps go to BucketItemClickListener.
        mAdapter.itemLongClickListener = new NoopItemLongClickListener(this);
        mAdapter.itemClickListener = new BucketItemClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Clears earlier results so that recreating the view does not add the same buckets twice.
        buffer.clear();
        // Rows come newest DATE_TAKEN first, so the first row seen for each bucket belongs to its
        // newest video.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,

                MediaColumns.VIDEO_PROJECTION, null, null,
                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each item holds the bucket id, the bucket name and the video's file path.
                    // The path is used below to find the folder.
                    FileItem item = new FileItem(
                            cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)),
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)),
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)), false);
                    long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

                    // Only items the buffer does not already contain are counted and added. Each
                    // such item costs one more query.
                    if (!buffer.contains(item)) {
                        int count = countVideosInBucket(item.itemId);
                        item.extra = count;
                        File parentFolder = new File(item.subtitle).getParentFile();
                        // Buckets whose folder no longer exists on disk are left out.
                        if (parentFolder.exists()) {
                            buffer.add(item);
                        }
                    }
                }
            }
            if (cursor != null) {
                // With no videos the adapter is left as it was; the progress bar is hidden either way.
                if (cursor.getCount() > 0) {
                    mAdapter.buckets = buffer;
                    mAdapter.notifyDataSetChanged();
                }
            }
            progressBar.setVisibility(View.GONE);
        } finally {
            // The cursor is closed even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

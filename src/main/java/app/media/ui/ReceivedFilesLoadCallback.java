/*
 * Takes the grouped result of a file load for ReceivedFilesActivityNew and shows it in the
 * activity's list. It stores the items on the activity and dismisses the progress indicator in
 * every case; null or empty results only show a no-data toast. Otherwise it builds a
 * GroupedMediaAdapter whose click and long-click callbacks share the same items, links it to the
 * grid layout manager and sets it on the list.
 */
package app.media.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evdadex.share.activity.ReceivedFilesActivityNew;

import app.resources.StringResources;
import app.media.adapter.GroupedMediaAdapter;
import app.share.util.FileLoader;
import app.share.util.HeaderSpanLookup;
import app.share.util.MediaItem;
import app.share.util.SectionedAdapter;

import java.util.List;

public class ReceivedFilesLoadCallback implements FileLoader.FileLoadCallback {
    public final ReceivedFilesActivityNew activity;

    public ReceivedFilesLoadCallback(ReceivedFilesActivityNew receivedFilesActivityNew) {
        this.activity = receivedFilesActivityNew;
    }

    @Override
    public void onLoaded(int type, List<MediaItem> mItemList, String str, List<MediaItem> list) {
    }

    @Override
    public void onLoaded(int loadType, List<String> headerList, List<List<MediaItem>> items) {
        // Items are stored even when null or empty, before the check below.
        ReceivedFilesActivityNew.setData(this.activity, items);
        this.activity.dismissProgress();
        if (items == null || items.size() == 0) {
            this.activity.showToastRes(StringResources.no_data);
            return;
        }
        ReceivedFilesActivityNew.setAdapter(this.activity, new GroupedMediaAdapter(this.activity, headerList, items));
        ReceivedFilesActivityNew.getAdapterFrom(this.activity).itemClickCallback = new FileItemClickCallback(this, items);
        ReceivedFilesActivityNew.getAdapterFrom(this.activity).itemLongClickCallback = new FileItemLongClickCallback(this, items);
        SectionedAdapter adapterFrom = ReceivedFilesActivityNew.getAdapterFrom(this.activity);
        GridLayoutManager layoutManager = ReceivedFilesActivityNew.getLayoutManager(this.activity);
        adapterFrom.layoutManager = layoutManager;
        // The span lookup is set only when a grid layout manager exists; the adapter gets the
        // manager even when it is null.
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(new HeaderSpanLookup(adapterFrom));
        }
        // The adapter is attached last, after its callbacks and span lookup are in place.
        ReceivedFilesActivityNew.getList(this.activity).setAdapter(ReceivedFilesActivityNew.getAdapterFrom(this.activity));
    }


}

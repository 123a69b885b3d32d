/*
 * Shows the transfer history as a list that mixes date header rows and transfer rows, chosen by
 * each ShareRecord's type. Transfer rows colour the local side of the sender and receiver line,
 * show a count and a size, load a thumbnail, and nest a HistoryListAdapter that lists the record's
 * target files. The delete and share icons carry the row index as a tag. Delete opens an option
 * dialog whose DeleteOptionListener calls back into performAction, while share starts a
 * ShareFileTask. Both paths cast the HistoryActionCallback to HistoryActionHandler, so the
 * callback passed in must be one.
 */
package app.history.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.engine.AdManager;

import com.drasator.sharenow.R;

import app.permission.BaseActivity;
import app.share.core.fragment.HistoryActionHandler;
import app.history.action.ShareFileTask;
import app.history.callback.HistoryActionCallback;
import app.share.model.ShareRecord;
import app.media.task.ImageLoadTask;
import f.p.a.loader.BaseTask;
import app.gallery.sections.FileUtils;

import java.util.List;

/**
 * RecyclerView adapter class for displaying send and received files in a list
 * <br>It is responsible for connecting the data of the list {@link #items} and the view as well
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ShareRecord> items;
    public final String localDeviceName;
    public final HistoryActionCallback historyCallback;
    public Context mContext;

    public HistoryAdapter(Context context, List<ShareRecord> items, String deviceName, HistoryActionCallback historyActionCallback) {
        this.mContext = context;
        this.items = items;
        this.localDeviceName = deviceName;
        this.historyCallback = historyActionCallback;
        AdManager adManager = BaseActivity.adManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 12 marks a date header row; any other type is rendered as a transfer row.
        if (viewType == 12) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_date_item, parent, false);
            return new DateViewHolder(view);
        }
        // Transfer rows receive this adapter and the adapter's context, which the delete callback
        // and the nested file list use.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_item, null);
        return new HistoryItemViewHolder(view, this, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof DateViewHolder) {
            DateViewHolder dateHolder = (DateViewHolder) holder;
            ShareRecord deviceInfo = items.get(position);
            // Header rows reuse ShareRecord, with the header text carried in savePath.
            dateHolder.dateText.setText(deviceInfo.savePath);
        }
        if (holder instanceof HistoryItemViewHolder) {
            HistoryItemViewHolder itemViewHolder = (HistoryItemViewHolder) holder;
            final ShareRecord historyInfo = items.get(position);
            final String localDeviceName = this.localDeviceName;
            // The tags hold the position at bind time; onClick in HistoryItemViewHolder reads them
            // back to find the record.
            itemViewHolder.iv_delete.setTag(position);
            itemViewHolder.iv_share.setTag(position);
            int totalCount = historyInfo.fileSize;
            long totalSize = historyInfo.createdTime;
            String name = historyInfo.senderName + " send to " + historyInfo.receiverName;
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(name);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(itemViewHolder.deviceNameText.getContext(), R.color.colorAccent));
            // When the local device sent, the first localDeviceName.length() characters (the
            // sender) are coloured; otherwise colouring runs from the receiver name to the end.
            // For example, sender "A" and receiver "B" give "A send to B": a local sender colours
            // [0,1), otherwise indexOf("B") is 10, so [10,11) is coloured.
            if (historyInfo.senderName.equals(localDeviceName)) {
                spanBuilder.setSpan(span, 0, localDeviceName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                spanBuilder.setSpan(span, name.indexOf(historyInfo.receiverName), name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            itemViewHolder.deviceNameText.setText(spanBuilder);
            // The size text divides createdTime by 100 before formatting; for example, fileSize 3
            // and createdTime 204800 show "3 files, total " followed by formatSize(2048).
            itemViewHolder.lastTransferDateText.setText(totalCount + " files, total " + FileUtils.formatSize(totalSize / 100));
            Log.d("HistoryItemViewHolder", "Hello updateData " + totalCount);
            new ImageLoadTask(itemViewHolder.deviceImage.getContext(), itemViewHolder.deviceImage, itemViewHolder.imageSize, R.drawable.ic_user_default)
                    .executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, historyInfo.thumbnail);
            // A new nested adapter is built on every bind, so the inner list always shows this
            // record's targetNames.
            HistoryListAdapter fileListAdapter = new HistoryListAdapter(historyInfo.targetNames, itemViewHolder.mContext);
            itemViewHolder.transferList.setAdapter(fileListAdapter);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the record's own type, which onCreateViewHolder compares against 12 to pick the
        // header layout.
        return items.get(position).type;
    }

    /**
     * Method to perform actions according to the menu selection in history list {@link #items}
     *
     * @param menuItem   is the index of the menu item selected
     * @param listPostion is the index of history file
     */
    public final void performAction(final int menuItem, int listPostion) {
        // Maps option index 0, 1 and 2 to the delete_file, delete_history and delete_both actions;
        // any other index does nothing. The order must match R.array.history_delete_array, since
        // the dialog passes the tapped index straight through.
        switch (menuItem) {
            case 0:
                ((HistoryActionHandler) historyCallback).handleAction(this.items.get(listPostion), "delete_file");
                break;
            case 1:
                ((HistoryActionHandler) historyCallback).handleAction(this.items.get(listPostion), "delete_history");
                break;
            case 2:
                ((HistoryActionHandler) historyCallback).handleAction(this.items.get(listPostion), "delete_both");
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Cần implement onClickListener để xử lý sự kiện click
     */
    static class HistoryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView lastTransferDateText;
        public final TextView deviceNameText;
        public final ImageView deviceImage;
        public final ImageView iv_delete;
        public final ImageView iv_share;
        public final int imageSize;
        public final RecyclerView transferList;
        public final HistoryAdapter owner;
        public Context mContext;

        public HistoryItemViewHolder(@NonNull View itemView, HistoryAdapter historyAdapter, Context context) {
            super(itemView);
            mContext = context;
            lastTransferDateText = itemView.findViewById(R.id.tv_last_transfer_date);
            deviceNameText = itemView.findViewById(R.id.tv_device_name);
            deviceImage = itemView.findViewById(R.id.iv_device_image);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_share = itemView.findViewById(R.id.iv_share);
            transferList = itemView.findViewById(R.id.transfer_recycler_view);
            imageSize = deviceImage.getContext().getResources().getDimensionPixelSize(R.dimen.history_device_img_size);
            int imageSize1 = deviceImage.getContext().getResources().getDimensionPixelSize(R.dimen.history_list_item_height);
            owner = historyAdapter;
            iv_delete.setOnClickListener(this);
            iv_share.setOnClickListener(this);
            // The nested list needs a layout manager before onBindViewHolder attaches an adapter,
            // so it is set once per holder.
            transferList.setLayoutManager(new LinearLayoutManager(transferList.getContext()));
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delete:
                    int position = (int) v.getTag();
                    Resources resources = v.getResources();
                    // The dialog lists the strings of history_delete_array; the tapped index
                    // becomes the menuItem given to performAction.
                    String[] optionArray = resources.getStringArray(R.array.history_delete_array);
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("Select");
                    builder.setItems(optionArray, new DeleteOptionListener(this, position));
                    builder.show();
                    break;
                case R.id.iv_share:
                    // Reads the record at the tagged index, then shares it on AsyncTask's pool
                    // with the handler's context, which keeps the file work off the main thread.
                    final int pos = (Integer) v.getTag();
                    HistoryActionHandler actionHandler = (HistoryActionHandler) owner.historyCallback;
                    ShareRecord historyInfo = owner.items.get(pos);
                    ShareFileTask shareFileTask = new ShareFileTask(actionHandler, actionHandler.getContext());
                    shareFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, actionHandler.getContext(), historyInfo);
                    break;
            }
        }
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date_view);
        }
    }
}

/*
 * Binds a list of DeviceInfo records to device rows in a RecyclerView and sends row taps to the
 * hosting activity. The adapter reads items straight from the list it is given, so callers change
 * that list and notify the adapter themselves. Each bind stores the device name as the row view's
 * tag. The view holder's click handler reads that tag back and hands it to
 * DeviceAndHistoryActivity.openDeviceDetail, so the two must stay in step. Device images load off
 * the main thread through ImageLoadTask on the shared BaseTask pool.
 */
package app.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.engine.AdManager;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.drasator.sharenow.R;

import app.permission.BaseActivity;
import app.media.task.ImageLoadTask;
import f.p.a.loader.BaseTask;
import app.share.model.DeviceInfo;

import java.util.List;

/**
 * RecyclerView adapter class for displaying the devices of the transfer history
 * <br>It is responsible for connecting the data of the list {@link #items} and the view as well
 */
public class DeviceHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<DeviceInfo> items;

    public DeviceHistoryAdapter(List<DeviceInfo> items) {
        this.items = items;
        AdManager adManager = BaseActivity.adManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout; the type returned by getItemViewType is
        // not used here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_device_history_item, null);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        DeviceInfo deviceInfo = items.get(position);
        deviceViewHolder.view.setTag(deviceInfo.deviceName);
        deviceViewHolder.deviceNameText.setText(deviceInfo.deviceName);
        // The second line shows the localized last-time label, a colon, then the record's
        // avatarUrl text.
        deviceViewHolder.lastTransferDateText.setText(deviceViewHolder.lastTransferDateText.getResources().getString(R.string.last_time) + ":" + deviceInfo.avatarUrl);
        // Starts a fresh load on each bind, fetching from coverUrl at the size read from
        // device_img_size, with ic_user_default as the placeholder.
        new ImageLoadTask(deviceViewHolder.deviceImage.getContext(), deviceViewHolder.deviceImage, deviceViewHolder.imageSize, R.drawable.ic_user_default)
                .executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, deviceInfo.coverUrl);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView lastTransferDateText;
        public final TextView deviceNameText;
        public final ImageView deviceImage;
        public final View view;
        public final int imageSize;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            lastTransferDateText = itemView.findViewById(R.id.tv_last_transfer_date);
            deviceNameText = itemView.findViewById(R.id.tv_device_name);
            deviceImage = itemView.findViewById(R.id.iv_device_image);
            imageSize = deviceImage.getContext().getResources().getDimensionPixelSize(R.dimen.device_img_size);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The cast requires the row's context to be a DeviceAndHistoryActivity; the device
            // name tag read here was set in onBindViewHolder.
            final DeviceAndHistoryActivity activity = (DeviceAndHistoryActivity) v.getContext();
            activity.openDeviceDetail((String) v.getTag());
        }
    }
}

/*
 * Binds each DownloadItem to a row and passes pause, resume and cancel taps to the owning
 * ProgressFragment by row position, redrawing the row after a pause or resume. Live paused state
 * comes from PRDownloader, keyed by the item's status field. Progress, completed and selected come
 * from the item itself.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.downloader.PRDownloader;
import com.downloader.Status;
import com.drasator.sharenow.R;

import app.download.media.DownloadItem;
import app.download.ui.ProgressFragment;

import java.util.List;

/**
 * Rows of the downloads in progress: name, progress, state, and buttons to pause or resume and
 * to cancel (or, once finished, clear) each.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {

    public List<DownloadItem> downloads;
    public final ProgressFragment fragment;

    public DownloadAdapter(List<DownloadItem> downloads, ProgressFragment fragment) {
        this.downloads = downloads;
        this.fragment = fragment;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        DownloadItem item = downloads.get(position);
        // Status is read at bind time. The click handler reads it again because the download may
        // have paused or resumed since then.
        boolean paused = PRDownloader.getStatus(item.status) == Status.PAUSED;
        holder.name.setText(item.fileName);
        holder.progress.setProgress(item.progress);
        // completed is checked first, so a completed item shows the completed text even when
        // selected is set. Otherwise selected shows the failed text.
        if (item.completed) {
            holder.state.setText(R.string.download_completed);
        } else if (item.selected) {
            holder.state.setText(R.string.download_failed);
        } else {
            // Example: a paused item at 40 shows "Paused 40%", and a running one shows "40%".
            holder.state.setText((paused ? "Paused " : "") + item.progress + "%");
        }
        // A finished download can only be cleared from the list.
        holder.pause.setVisibility(item.selected ? View.GONE : View.VISIBLE);
        holder.pause.setText(paused ? R.string.download_resume : R.string.download_pause);
        holder.pause.setOnClickListener(v -> {
            // The position is taken at click time, because rows can move after binding and the
            // bound position would be stale.
            int at = holder.getAdapterPosition();
            if (PRDownloader.getStatus(downloads.get(at).status) == Status.PAUSED) {
                fragment.resumeDownload(at);
            } else {
                fragment.pauseDownload(at);
            }
            // Rebinding the row updates the button label and the state text to the new status.
            notifyItemChanged(at);
        });
        holder.cancel.setText(item.selected ? R.string.download_clear : R.string.download_cancel);
        // The fragment decides whether this cancels or clears, and the adapter does not redraw the
        // row here.
        holder.cancel.setOnClickListener(v -> fragment.cancelDownload(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return downloads == null ? 0 : downloads.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ProgressBar progress;
        final TextView state;
        final Button pause;
        final Button cancel;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.download_name);
            progress = view.findViewById(R.id.download_progress);
            state = view.findViewById(R.id.download_state);
            pause = view.findViewById(R.id.download_pause);
            cancel = view.findViewById(R.id.download_cancel);
        }
    }
}

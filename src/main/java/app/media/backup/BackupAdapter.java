/*
 * Lists apps as selectable rows for the backup screen's two tabs, each holding an app's name, APK
 * path and icon. A row's choice is stored by APK path in `selected`, and `onBindViewHolder` reads
 * it back to tick the checkbox. Taps toggle that choice, and the owning fragments read the set
 * when the user acts. A long press puts the row's item into the shared `AppState` instance and
 * opens `DetailsActivity`. The item list is held by reference, so the owner edits it and then
 * calls a notify method.
 */
package app.media.backup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.DetailsActivity;

import app.gallery.sections.AppState;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of a backup tab: icon, name and APK size. A tap chooses or un-chooses the app, a long press
 * opens its details.
 */
public class BackupAdapter extends RecyclerView.Adapter<BackupAdapter.Holder> {
    public final Context context;
    /**
     * Both fragments pass their own `items` list, so adding to it in place is enough before a
     * notify call.
     */
    public List<BackupItem> items;
    /** APK paths of the chosen rows. */
    public final Set<String> selected = new LinkedHashSet<>();

    public BackupAdapter(Context context, List<BackupItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Shows another list, e.g. a filtered copy; the choice is kept. */
    public void setItems(List<BackupItem> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.backup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BackupItem item = items.get(position);
        holder.name.setText(item.appName);
        // The size is read from the file on every bind; `File.length()` gives 0 for a file that is
        // missing.
        holder.size.setText(Formatter.formatShortFileSize(context, new File(item.path).length()));
        holder.check.setChecked(selected.contains(item.path));
        if (item.thumbnail != null) {
            holder.icon.setImageBitmap(item.thumbnail);
        } else {
            PackageManager pm = context.getPackageManager();
            try {
                // The icon is read from the APK itself, so archived copies show theirs too.
                PackageInfo info = pm.getPackageArchiveInfo(item.path, 0);
                // Pointing both source fields at the APK lets `PackageManager` load the icon from
                // that file. A null `info` throws here, and any failure falls back to the default
                // activity icon.
                info.applicationInfo.sourceDir = item.path;
                info.applicationInfo.publicSourceDir = item.path;
                holder.icon.setImageDrawable(pm.getApplicationIcon(info.applicationInfo));
            } catch (Exception e) {
                holder.icon.setImageDrawable(pm.getDefaultActivityIcon());
            }
        }
        holder.itemView.setOnClickListener(v -> {
            // This toggles the choice: `remove` returns false only when the path was not chosen,
            // and only then is it added.
            if (!selected.remove(item.path))
                selected.add(item.path);
            // The row is rebound so its checkbox shows the new state, since the checkbox itself is
            // never clicked directly.
            notifyItemChanged(holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            // The intent carries no extras, so the item reaches `DetailsActivity` through these
            // shared `AppState` fields, which must be set before `startActivity`.
            AppState.instance.settings = item;
            AppState.instance.listener = null;
            context.startActivity(new Intent(context, DetailsActivity.class));
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView size;
        public final CheckBox check;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.backup_icon);
            name = view.findViewById(R.id.backup_name);
            size = view.findViewById(R.id.backup_size);
            check = view.findViewById(R.id.backup_check);
        }
    }
}

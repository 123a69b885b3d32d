package app.cleaner.base.cache.model.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.base.cache.model.CacheItem;
import app.common.base.data.format.size.BytesFormatter;

import com.drasator.sharenow.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows of the apps with cache: icon, name and cache size. allItems holds the last scan, items the
 * rows shown after filtering and sorting. The storage figures are the fragment's last reading.
 */
public class CacheAdapter extends RecyclerView.Adapter<CacheAdapter.ItemHolder> {

    public enum SortBy { APP_NAME, CACHE_SIZE }

    public List<CacheItem> allItems = new ArrayList<>();
    public List<CacheItem> items = new ArrayList<>();
    public String currentFilter;
    public long totalSize, freeSize, cacheSize, usedSize;

    /**
     * Shows the apps of allItems whose name contains filter (all for null), names A to Z or the
     * largest cache first; reverse turns the order round.
     */
    public void sortItems(Context context, final SortBy sortBy, String filter, boolean reverse) {
        currentFilter = filter;
        final Collator collator = Collator.getInstance(context.getResources().getConfiguration().locale);
        List<CacheItem> list = new ArrayList<>();
        for (CacheItem item : allItems) {
            if (filter == null || item.label.toLowerCase().contains(filter.toLowerCase())) {
                list.add(item);
            }
        }
        Collections.sort(list, new Comparator<CacheItem>() {
            @Override
            public int compare(CacheItem a, CacheItem b) {
                if (sortBy == SortBy.APP_NAME) {
                    return collator.compare(a.label, b.label);
                }
                return Long.compare(b.cacheSize, a.cacheSize);
            }
        });
        if (reverse) {
            Collections.reverse(list);
        }
        items = list;
        updateSelection(items);
        notifyDataSetChanged();
    }

    /**
     * Marks every listed app for cleaning: the system frees all app caches at once.
     */
    public void updateSelection(List<CacheItem> list) {
        for (CacheItem item : list) {
            item.checked = true;
        }
    }

    /**
     * Drops the cleaned (checked) apps from the list.
     */
    public void clearChecked() {
        List<CacheItem> left = new ArrayList<>();
        for (CacheItem item : allItems) {
            if (!item.checked) {
                left.add(item);
            }
        }
        allItems = left;
        List<CacheItem> shown = new ArrayList<>();
        for (CacheItem item : items) {
            if (!item.checked) {
                shown.add(item);
            }
        }
        items = shown;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cachecleaner_cache_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        CacheItem item = items.get(position);
        holder.name.setText(item.label);
        holder.size.setText(BytesFormatter.formatSize(item.cacheSize));
        try {
            holder.icon.setImageDrawable(holder.itemView.getContext().getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageDrawable(null);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView size;

        public ItemHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.app_name);
            size = view.findViewById(R.id.app_cache_size);
        }
    }
}

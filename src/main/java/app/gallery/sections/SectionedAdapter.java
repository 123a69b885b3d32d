/*
 * Flattens sections into one list of positions: each shown section adds a header followed by its
 * items. getItemCount rebuilds the header map each time it is called. The position lookups used in
 * binding, view typing and span sizing read that map, so they rely on getItemCount having run for
 * the current data.
 */
package app.gallery.sections;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * Adapter of visual sections to facilitate grouping of {@link RecyclerView}.
 * This {@link RecyclerView.Adapter} works on the concept of visual sections, where each
 * section consists of a section header at the beginning of a group of items.
 */
public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * When false, sections with zero items get no header and take no positions.
     */
    public boolean includeEmptySections;
    // Maps the adapter position of each section header to its section index
    public final ArrayMap<Integer, Integer> sectionIndex = new ArrayMap<>();
    /**
     * Set through attachLayoutManager, which also installs the header span lookup.
     */
    public GridLayoutManager gridLayoutManager;

    public abstract int getSectionCount();

    public abstract int getItemCountInSection(int section);

    public abstract void onBindHeader(VH holder, int section);

    public abstract int getItemViewTypeForItem(int section, int item, int itemType);

    public abstract void onBindItem(VH holder, int section, int itemType, int item);

    // Finds the last header before the position; falls back to {0, 0} on failure
    public int[] getSectionAndItem(int absolutePosition) {
        try {
            synchronized (sectionIndex) {
                Integer headerPosition = -1;
                // The scan expects keys in ascending order and stops at the first header at or
                // after the position. For sections of 2 and 3 items, headers sit at 0 and 3;
                // position 5 stops on header 3, giving section 1 and item 5-3-1=1.
                for (Integer integer : sectionIndex.keySet()) {
                    if (absolutePosition > integer) {
                        headerPosition = integer;
                    } else {
                        break;
                    }
                }
                return new int[] {
                        sectionIndex.get(headerPosition),
                        absolutePosition - headerPosition - 1
                };
            }
        } catch (Exception e) {
            e.printStackTrace();
            // When no header lies before the position, the lookup for -1 yields null and unboxing
            // throws, so the result is {0,0}.
            return new int[] {0, 0};
        }
    }

    public final boolean isHeaderPosition(int position) {
        return sectionIndex.get(position) != null;
    }

    public final void attachLayoutManager(GridLayoutManager layoutManager) {
        this.gridLayoutManager = layoutManager;
        if (gridLayoutManager == null) return;
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int position) {
        // GridLayoutManager params are replaced by new staggered params (full width, wrap content
        // height). Existing staggered params are reused, and other kinds are left unchanged.
        StaggeredGridLayoutManager.LayoutParams lp = null;

        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        }

        if (isHeaderPosition(position)) {
            if (lp != null) lp.setFullSpan(true);
            this.onBindHeader(holder, sectionIndex.get(position));
        } else {
            if (lp != null) lp.setFullSpan(false);
            int sectionAndItem[] = getSectionAndItem(position);
            // Passes the section, the index within the section, and the position minus headers up
            // to this one. Position 5 in the example above gives (1, 1, 3).
            this.onBindItem(holder, sectionAndItem[0], sectionAndItem[1], position - (sectionAndItem[0] + 1));
        }
        if (lp != null) holder.itemView.setLayoutParams(lp);
    }

    @Override
    public final int getItemCount() {
        int position = 0;
        // The map is cleared and rebuilt on every call, so header positions always follow the
        // current section counts.
        sectionIndex.clear();
        for (int section = 0; section < getSectionCount(); section++) {
            int elements = getItemCountInSection(section);
            // This reduces to includeEmptySections or elements > 0. Sections of 2, 0 and 3 with
            // empty sections excluded give headers at 0 and 3, and a total of 7.
            if (includeEmptySections || (!includeEmptySections && elements > 0)) {
                sectionIndex.put(position, section);
                position += 1;
                position += elements;
            }
        }
        return position;
    }

    @Override
    @Deprecated
    public final int getItemViewType(int position) {
        // Every header reports view type -2, so subclasses must create header holders for -2 and
        // not use -2 for items.
        if (isHeaderPosition(position)) {
            // All headers share the view type -2
            sectionIndex.get(position).intValue();
            return -2;
        } else {
            int sectionAndItem[] = getSectionAndItem(position);
            return getItemViewTypeForItem(
                    sectionAndItem[0],
                    sectionAndItem[1], position - (sectionAndItem[0] + 1));
        }
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // Payloads are ignored, so every partial update becomes a full rebind.
        onBindViewHolder(holder, position);
    }
}

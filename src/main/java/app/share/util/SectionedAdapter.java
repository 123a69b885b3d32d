/*
 * Flattens sections into adapter positions, with one header position before each section's items.
 * getItemCount rebuilds sectionMap, and getItemViewType, onBindViewHolder and getSectionPosition
 * read it, so they depend on getItemCount having run after the data last changed. Subclasses
 * supply counts, view types and binding through the abstract methods.
 */
package app.share.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * 这个是专门给recycleView设计的adapter
 * 这个是一个分层的adapter，每一节由一个标题和若干项组成
 *
 * @param <VH> 这个是推荐的使用了，当然原始的泛型也是可以运行的。
 */
public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Maps header position to section index; sections of 2, 0 and 3 items with empty sections
     * hidden give {0:0, 3:2}.
     */
    public final androidx.collection.ArrayMap<Integer, Integer> sectionMap = new androidx.collection.ArrayMap<>();

    // 是否显示空节
    public boolean showEmptySections;

    /**
     * Must be set before HeaderSpanLookup asks for span sizes, which read its span count.
     */
    public GridLayoutManager layoutManager;

    /**
     * 是否是节标题的位置
     */
    public final boolean isHeaderPosition(int position) {
        return sectionMap.get(position) != null;
    }

    /**
     * 这个原始的方法必须给他重写，这样我们才可以使用自己的viewholder的了。
     * 不管有没有payload，都按照position进行填充了
     *
     * @param holder
     * @param position
     */
    @Deprecated
    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payload) {
        // Payloads are ignored, so a partial update rebinds the whole item.
        onBindViewHolder(holder, position);
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int position) {

        // 这个原始的参数
        StaggeredGridLayoutManager.LayoutParams params = null;
        // Grid params are replaced by new staggered params of full width and wrapped height,
        // staggered params are reused, and any other kind is left untouched.
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        }

        if (isHeaderPosition(position)) {

            // enable full span

            if (params != null) {
                params.setFullSpan(true);  // isHeaderPosition
            }
            final int sectionIndex = sectionMap.get(position);
            // 当这个position在map里面的时候，设置相应的header显示的信息
            bindHeader(holder, sectionIndex);
        } else {
            if (params != null) {
                params.setFullSpan(false);
            }

            final int[] sectionPosition = getSectionPosition(position);
            final int sectionIndex = sectionPosition[0];
            // For position 5 with map {0:0, 3:2}, this passes 2 as the last argument, while
            // sectionPosition[1], the index within the section, is 1.
            final int itemIndexInSection = position - (sectionIndex + 1);
            // 这里给他返回相应的section还有具体的item的index
            bindItem(holder, sectionIndex, sectionPosition[1], itemIndexInSection);
        }
        if (params != null) {
            holder.itemView.setLayoutParams(params);
        }
    }

    /*
     * 您需要这样按顺序实现以下抽象方法:
     * * `getSectionCount()`：节的总数
     * * `getItemCountInSection(int sectionIndex)`：当前节中的项目总数。
     * * `getItemViewTypeForItem(int sectionIndex, int itemIndexInSection, int position)`
     * * `bindHeader(VH holder, int sectionIndex)`
     * * `bindItem(VH holder, int sectionIndex, int itemIndexInSection, int position)`
     */

    @Override
    public final int getItemCount() {
        // Clearing first drops headers of sections that were removed or became empty.
        sectionMap.clear();
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            final int itemCount = getItemCountInSection(i);
            // 如果可以显示空节或者节中有项，计数标头和项
            if (showEmptySections || itemCount > 0) {
                // Each kept section adds one header plus its items: sizes 2, 0, 3 count 3 + 0 + 4
                // = 7.
                sectionMap.put(count, i); // 可能没有条目时运行（例如带标题的空节）

                // 标题加入一个长度
                count += 1;
                // 加上相应section的个数。
                count += itemCount;
            }
        }
        return count;
    }

    /**
     * Subclass item view types must not use -2, or RecyclerView would pool those items with
     * headers.
     */
    private static final int TYPE_HEADER = -2;

    @Override
    @Deprecated
    public final int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        final int[] sectionPosition = getSectionPosition(position);
        // 调用相应section的itemviewtype方法
        return getItemViewTypeForItem(sectionPosition[0], sectionPosition[1], position - (sectionPosition[0] + 1));
    }


    public abstract int getItemCountInSection(int sectionIndex);

    public abstract int getItemViewTypeForItem(int sectionIndex, int itemIndexInSection, int position);

    public abstract int getSectionCount();

    public abstract void bindHeader(VH holder, int sectionIndex);

    public abstract void bindItem(VH holder, int sectionIndex, int itemIndexInSection, int position);


    /**
     * 返回section的index以及position在section之内的index
     *
     * @param position
     * @return
     */
    public int[] getSectionPosition(int position) {
        try {
            synchronized (sectionMap) {
                Integer section = -1;
                // Keeps the last header key below position and stops at the first that is not, so
                // it relies on ascending key order; position 5 with keys 0 and 3 picks 3.
                for (Integer s : sectionMap.keySet()) {
                    if (position > s) {
                        section = s;
                    } else {
                        break;
                    }
                }
                return new int[]{
                        sectionMap.get(section),
                        position - (section + 1)
                };
            }
        } catch (Exception e) {
            // No header below position leaves -1, whose lookup is null and fails on unboxing; that
            // and any other exception give {0, 0}.
            e.printStackTrace();

            return new int[]{0, 0};
        }
    }
}

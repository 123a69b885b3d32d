/*
 * Snaps a horizontal list to one item at a time and tracks the centred item as currentItem, which
 * is set either by scrollToPosition or, once scrolling settles, by the snapped view's adapter
 * position when that differs. Item-changed listeners then receive that item's holder, which may be
 * null, and its position. While scrolling, listeners receive the current item's offset from the
 * centre, clamped to -1..1, along with its neighbour in the direction of travel, but only when
 * both holders are laid out.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the discrete-scrollview library (com.yarolegovich.discretescrollview): a
 * horizontal list that snaps to one item at a time, with the members the app calls: item-changed
 * and scroll listeners, the current item and scrollToPosition.
 */
public class DiscreteScrollView extends RecyclerView {

    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollListener> scrollListeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int currentItem;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollListener(ScrollListener<?> listener) {
        scrollListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        currentItem = position;
        // The holder of the new item exists only after the next layout.
        post(new Runnable() {
            @Override
            public void run() {
                notifyCurrentItemChanged();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void notifyCurrentItemChanged() {
        ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
        for (OnItemChangedListener listener : itemChangedListeners) {
            listener.onCurrentItemChanged(holder, currentItem);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View snapped = snapHelper.findSnapView(getLayoutManager());
            int position = snapped == null ? NO_POSITION : getChildAdapterPosition(snapped);
            if (position != NO_POSITION && position != currentItem) {
                currentItem = position;
                notifyCurrentItemChanged();
            }
        }
    }

    /**
     * Reports how far the current item has moved from the centre, -1..1, towards its neighbour.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        ViewHolder current = findViewHolderForAdapterPosition(currentItem);
        if (current == null || current.itemView.getWidth() == 0) {
            return;
        }
        View view = current.itemView;
        float offset = (getWidth() / 2f - (view.getLeft() + view.getWidth() / 2f)) / view.getWidth();
        offset = Math.max(-1f, Math.min(1f, offset));
        int newPosition = currentItem + (offset > 0 ? 1 : -1);
        ViewHolder next = findViewHolderForAdapterPosition(newPosition);
        if (next == null) {
            return;
        }
        for (ScrollListener listener : scrollListeners) {
            listener.onScroll(offset, currentItem, newPosition, current, next);
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }
}

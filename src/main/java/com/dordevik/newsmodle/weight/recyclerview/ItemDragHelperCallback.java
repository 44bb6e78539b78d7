/*
 * Lets an ItemTouchHelper reorder items by dragging and hands each step to an OnItemMoveListener.
 * The listener's result decides whether the drag step counts as a move. Dragging starts on long
 * press only after setLongPressEnabled(true) and stays off until then. Swiping is disabled, so
 * onSwiped has nothing to handle.
 */
package com.dordevik.newsmodle.weight.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 长按拖拽排序：拖动经过的条目交给OnItemMoveListener换位，不支持侧滑
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    private final OnItemMoveListener mOnItemMoveListener;
    private boolean mLongPressEnabled;

    public ItemDragHelperCallback(OnItemMoveListener onItemMoveListener) {
        mOnItemMoveListener = onItemMoveListener;
    }

    public void setLongPressEnabled(boolean longPressEnabled) {
        mLongPressEnabled = longPressEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mLongPressEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 网格可向四个方向拖动，列表只能上下
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items of different view types never change places; returning false leaves the dragged
        // item where it is for this step.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Adapter positions are passed on unchanged; a true result tells ItemTouchHelper the
        // dragged item now sits at the target's position.
        return mOnItemMoveListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }
}

/*
 * Extends BaseQuickAdapter so that subclasses fill only one row, through fillData, and adds item
 * click and long-press callbacks. onBindViewHolder first lets the library bind the row, which
 * calls convert and then fillData. Then, for each listener that is set, it attaches a handler. The
 * handler turns the holder's adapter position into a data index and passes it on together with the
 * id stored by setRecyclerView. Listeners should be set before rows are bound, because rows
 * already on screen keep the handlers from their last bind.
 */
package com.dordevik.newsmodle.weight.recyclerview;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class RcBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Id passed to both listeners as their first argument, so one listener can tell several lists
     * apart. RcRefreshView stores its own view id here. It stays 0 until setRecyclerView is
     * called.
     */
    private int mViewId;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setRecyclerView(int viewId) {
        mViewId = viewId;
    }

    public RcBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, T item) {
        // The layout position counts header rows, so with one header the first data item arrives
        // as 1, not 0.
        fillData(helper, helper.getLayoutPosition(), item);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
        if (mOnItemClickListener != null) {
            // Listeners read the holder's position when called: a row can move (an item added,
            // removed or dragged) without being bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position within the data list, excluding header views
                    int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                    // Header rows give a negative index and a load-more footer gives
                    // getData().size(), and both are dropped. For example, with one header and
                    // three items, only adapter positions 1 to 3 reach the listener, as indexes 0
                    // to 2.
                    if (position > -1 && position < getData().size()) {
                        mOnItemClickListener.onItemClick(mViewId, holder.itemView, position);
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                    if (position > -1 && position < getData().size()) {
                        mOnItemLongClickListener.onItemLonglick(mViewId, holder.itemView, position);
                    }
                    // Returning true consumes the long press, so the click handler is not also
                    // fired for the same touch.
                    return true;
                }
            });
        }
    }

    protected abstract void fillData(BaseViewHolder holder, int postion, T item);

    public interface OnItemClickListener {
        void onItemClick(int parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLonglick(int parent, View view, int position);
    }
}

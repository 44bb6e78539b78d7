// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView (the served versions need AndroidX):
// the load-more footer's state (loading, failed, no more) and which of its views shows it.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;
    private boolean endGone;

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public int getLoadMoreStatus() {
        return status;
    }

    public void setLoadMoreEndGone(boolean endGone) {
        this.endGone = endGone;
    }

    public boolean isLoadEndGone() {
        return endGone;
    }

    /**
     * The footer's layout; 0 makes the footer one line of text.
     */
    public int getLayoutId() {
        // The library's LoadMoreView leaves the layout to a subclass. This stub returns a fixed 0,
        // so convert writes the status text straight into the row's TextView instead of switching
        // views.
        return 0;
    }

    protected int getLoadingViewId() {
        return 0;
    }

    protected int getLoadFailViewId() {
        return 0;
    }

    protected int getLoadEndViewId() {
        return 0;
    }

    public void convert(BaseViewHolder holder) {
        if (getLayoutId() == 0) {
            ((TextView) holder.itemView).setText(status == STATUS_LOADING ? "正在加载..."
                    : status == STATUS_FAIL ? "加载失败，点击重试" : status == STATUS_END ? "没有更多了" : "");
            return;
        }
        show(holder, getLoadingViewId(), status == STATUS_LOADING);
        show(holder, getLoadFailViewId(), status == STATUS_FAIL);
        show(holder, getLoadEndViewId(), status == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        holder.getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Wraps a RecyclerView in a SwipeRefreshLayout, both inflated from one layout, and offers
 * pull-to-refresh, load-more, headers, empty views and item callbacks through a single view. init
 * reads divider, span count and layout choice from XML attributes, then installs either a vertical
 * linear manager or a grid manager with a matching divider. Most methods forward to the adapter
 * from getAdapter, so setAdapter must come before any header, listener or load-state call.
 * showRefresh, stopRefresh and loadFail post their work to a view's message queue, so it runs
 * later on the UI thread rather than during the call.
 */
package com.dordevik.newsmodle.weight.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordevik.basecommonlib.utils.LogUtils;
import com.dordevik.newsmodle.R;

public class RcRefreshView extends LinearLayout {
    private RecyclerView rvList;
    private SwipeRefreshLayout srlInfo;
    private int mDividerColor;
    private int mDividerHeight;
    private boolean isLinearLayout = true;
    /**
     * No attribute or method changes this, so the built-in linear list is always vertical unless
     * setLayoutManager replaces its manager.
     */
    private int mOrientation = LinearLayoutManager.VERTICAL;
    /**
     * Column count is used only when isLinearLayout is false; 4 applies when the spanCount
     * attribute is absent.
     */
    private int mSpanCount = 4;

    public RcRefreshView(Context context) {
        super(context);
        // With null attributes, every read in init falls back to the default passed to it.
        init(null);
    }

    public RcRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RcRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.rc_layout_refresh, this);
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PullRefreshListView);
        mDividerColor = typedArray.getColor(R.styleable.PullRefreshListView_listDivider, getContext().getResources().getColor(R.color.color_00000000));
        mDividerHeight = typedArray.getDimensionPixelSize(R.styleable.PullRefreshListView_listDividerHeight, 0);
        // The span count and layout-choice reads pass the fields' current values as fallbacks, so
        // the field initializers act as the attribute defaults.
        mSpanCount = typedArray.getInteger(R.styleable.PullRefreshListView_spanCount, mSpanCount);
        isLinearLayout = typedArray.getBoolean(R.styleable.PullRefreshListView_isLinearLayout, isLinearLayout);
        typedArray.recycle();
        rvList = findViewById(R.id.lg_list);
        srlInfo = findViewById(R.id.layout_info);
        srlInfo.setColorSchemeColors(getContext().getResources().getColor(R.color.red_d43c33));
        if (isLinearLayout) {
            // The divider height comes from listDividerHeight and is 0 when that attribute is
            // absent.
            rvList.addItemDecoration(new RcRecycleViewDivider(getContext(), mOrientation, mDividerHeight, R.color.color_c3c3c3));
            rvList.setLayoutManager(new LinearLayoutManager(getContext(), mOrientation, false));
        } else {
            rvList.addItemDecoration(new DividerGridItemDecoration(getContext()));
            rvList.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
        }
        // Copies this layout's background, which the super constructor read from XML, onto the
        // list.
        rvList.setBackground(getBackground());
    }

    public void showRefresh() {
        // Posting delays the spinner until the refresh layout's queue runs, instead of setting it
        // during the call.
        srlInfo.post(new Runnable() {
            @Override
            public void run() {
                srlInfo.setRefreshing(true);
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        rvList.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        rvList.addItemDecoration(decoration);
    }

    public void setRefreshing(boolean isRefresh) {
        srlInfo.setRefreshing(isRefresh);
    }

    public void addHeaderView(View header) {
        // Index 0 puts the new header above any header already added.
        addHeaderView(header, 0);
    }

    public void addHeaderView(View header, int index) {
        getAdapter().addHeaderView(header, index);
    }

    public RecyclerView getRecyclerView() {
        return rvList;
    }

    public void smoothToPosition(int postion) {
        rvList.smoothScrollToPosition(postion);
    }

    public int getHeaderViewsCount() {
        return getAdapter().getHeaderViewsCount();
    }

    public void setAdapter(RcBaseAdapter adapter) {
        // The footer view and id are set before the adapter is attached. Without an android:id,
        // getId() returns View.NO_ID, so listeners receive -1.
        if (adapter != null && adapter instanceof RcBaseAdapter) {
            adapter.setLoadMoreView(new RcLoadMoreView());
            adapter.setRecyclerView(getId());
            rvList.setAdapter(adapter);
        } else {
            // Reached only for a null adapter, and the list keeps whatever adapter it already had.
            LogUtils.e("RcRefreshView", "没有使用lgBaseAdapter");
        }
    }

    public void setListViewTop() {
        rvList.smoothScrollToPosition(0);
    }

    public RcBaseAdapter getAdapter() {
        return (RcBaseAdapter) rvList.getAdapter();
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        if (onRefreshListener == null) {
            // A null listener turns the swipe gesture off. A later non-null listener does not turn
            // it back on.
            srlInfo.setEnabled(false);
        } else {
            srlInfo.setOnRefreshListener(onRefreshListener);
        }
    }

    public void setOnLoadListener(BaseQuickAdapter.RequestLoadMoreListener onLoadListener) {
        if (onLoadListener == null) {
            // Null turns load-more off; otherwise the library ties the listener to this list.
            getAdapter().setEnableLoadMore(false);
        } else {
            getAdapter().setOnLoadMoreListener(onLoadListener, getRecyclerView());
        }
    }

    public void setOnItemClickListener(RcBaseAdapter.OnItemClickListener onItemClickListener) {
        getAdapter().setOnItemClickListener(onItemClickListener);
    }

    public void setOnItemLongClickListener(RcBaseAdapter.OnItemLongClickListener onItemLongClickListener) {
        getAdapter().setOnItemLongClickListener(onItemLongClickListener);
    }

    public void setOnScrollListener(final OnRvScrollListener onScrollListener) {
        if (onScrollListener != null) {
            // A null listener leaves the earlier scroll listener in place. A non-null one replaces
            // it, because this setter holds only one.
            rvList.setOnScrollListener(new RecyclerViewScrollDetector() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    onScrollListener.onScrolled(rv, dx, dy);
                }
            });
        }
    }

    public void stopRefresh() {
        srlInfo.post(new Runnable() {
            @Override
            public void run() {
                srlInfo.setRefreshing(false);
            }
        });
    }

    public void stopLoad() {
        getAdapter().loadMoreComplete();
    }

    public void refreshComplete() {
        stopRefresh();
        // stopLoad takes effect at once, while stopRefresh is posted, so the spinner clears a
        // little after the load-more footer resets.
        stopLoad();
    }

    public void showNoDataLayout() {
        refreshComplete();
        // Ends both loading states first, then shows the rc_layout_no_data layout as the adapter's
        // empty view.
        getAdapter().setEmptyView(R.layout.rc_layout_no_data);
    }

    public void loadEnd() {
        // Marks that no more pages exist, unlike stopLoad, which leaves load-more ready for the
        // next page.
        getAdapter().loadMoreEnd();
    }

    public void loadFail() {
        // The whole failure step is posted on the list. Because refreshComplete posts stopRefresh
        // again, the spinner clears one queue turn after loadMoreFail runs.
        rvList.post(new Runnable() {
            @Override
            public void run() {
                refreshComplete();
                getAdapter().loadMoreFail();
            }
        });
    }

    public void setEmptyView(View emptyView) {
        getAdapter().setEmptyView(emptyView);
    }

    abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnRvScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }
}

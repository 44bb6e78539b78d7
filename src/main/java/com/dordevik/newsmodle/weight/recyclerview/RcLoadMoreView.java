/*
 * Tells the adapter library's load-more footer which layout to inflate and which view id inside it
 * to show for each state: loading, failed and finished. The base class switches between those
 * views.
 */
package com.dordevik.newsmodle.weight.recyclerview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dordevik.newsmodle.R;

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class RcLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.rc_layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.rc_load_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.rc_load_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.rc_load_end;
    }
}

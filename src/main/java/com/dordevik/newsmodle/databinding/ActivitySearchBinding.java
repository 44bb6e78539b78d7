/*
 * Abstract binding for the search layout. The empty-state view, the result list and its
 * pull-to-refresh container are final fields set once in the constructor. Unlike the other binding
 * bases shown, it declares no static inflate or bind helpers.
 */
package com.dordevik.newsmodle.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base binding for activity_search (the search screen): each view with an id is a final field.
 */
public abstract class ActivitySearchBinding extends android.databinding.ViewDataBinding {

    /**
     * Filled from slot 3 by ActivitySearchBindingImpl.
     */
    @NonNull
    // 无记录
    public final android.widget.LinearLayout llNoData;
    @NonNull
    // 结果列表
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    // 下拉刷新
    public final android.support.v4.widget.SwipeRefreshLayout swipeLayout;

    /**
     * Parameter order differs from slot order, so the subclass must pass each slot to the matching
     * parameter.
     */
    protected ActivitySearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llNoData
        , android.support.v7.widget.RecyclerView recyclerView
        , android.support.v4.widget.SwipeRefreshLayout swipeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.llNoData = llNoData;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }
}

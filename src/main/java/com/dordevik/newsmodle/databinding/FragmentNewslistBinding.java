package com.dordevik.newsmodle.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base binding for fragment_newslist (one category page): each view with an id is a final field.
 */
public abstract class FragmentNewslistBinding extends android.databinding.ViewDataBinding {

    @NonNull
    // 无记录
    public final android.widget.LinearLayout llNoData;
    @NonNull
    // 列表
    public final com.dordevik.newsmodle.weight.recyclerview.RcRefreshView recyclerView;

    protected FragmentNewslistBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llNoData
        , com.dordevik.newsmodle.weight.recyclerview.RcRefreshView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.llNoData = llNoData;
        this.recyclerView = recyclerView;
    }
}

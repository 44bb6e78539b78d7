package com.dordevik.newsmodle.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base binding for fragment_news_new (the sample list page): each view with an id is a final field.
 */
public abstract class FragmentNewsNewBinding extends android.databinding.ViewDataBinding {

    @NonNull
    // 列表
    public final com.dordevik.newsmodle.weight.recyclerview.RcRefreshView rvNews;

    protected FragmentNewsNewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.dordevik.newsmodle.weight.recyclerview.RcRefreshView rvNews) {
        super(bindingComponent, root, localFieldCount);
        this.rvNews = rvNews;
    }
}

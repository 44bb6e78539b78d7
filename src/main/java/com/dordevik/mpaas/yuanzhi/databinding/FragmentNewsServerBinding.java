/*
 * Abstract binding for the fragment_news_server layout, holding the empty-state container, the
 * refreshable news list and the title text as final fields. Static inflate methods create the
 * views and the binding together, and bind methods attach to a view already inflated from this
 * layout. All of them go through DataBindingUtil. Overloads without a DataBindingComponent forward
 * the default one.
 */
package com.dordevik.mpaas.yuanzhi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base binding for fragment_news_server. Each view with an id is exposed as a final field, assigned once by
 * the generated subclass.
 */
public abstract class FragmentNewsServerBinding extends android.databinding.ViewDataBinding {

    /**
     * From mapped slot 1, id ll_no_data.
     */
    @NonNull
    // 无记录
    public final android.widget.LinearLayout llNoData;
    /**
     * From mapped slot 2, id recyclerView.
     */
    @NonNull
    // 列表
    public final com.dordevik.newsmodle.weight.recyclerview.RcRefreshView recyclerView;
    /**
     * From mapped slot 3, id tv_news_title.
     */
    @NonNull
    // 标题
    public final android.widget.TextView tvNewsTitle;

    /**
     * Parameter order matches the field order; the subclass passes slots 1, 2 and 3 in that order.
     */
    protected FragmentNewsServerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llNoData
        , com.dordevik.newsmodle.weight.recyclerview.RcRefreshView recyclerView
        , android.widget.TextView tvNewsTitle) {
        super(bindingComponent, root, localFieldCount);
        this.llNoData = llNoData;
        this.recyclerView = recyclerView;
        this.tvNewsTitle = tvNewsTitle;
    }

    @NonNull
    public static FragmentNewsServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewsServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Adds the inflated view to root when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentNewsServerBinding>inflate(inflater, com.dordevik.mpaas.yuanzhi.R.layout.fragment_news_server, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewsServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewsServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns an unattached view tree, so the caller must place the root view.
        return android.databinding.DataBindingUtil.<FragmentNewsServerBinding>inflate(inflater, com.dordevik.mpaas.yuanzhi.R.layout.fragment_news_server, null, false, bindingComponent);
    }
    public static FragmentNewsServerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewsServerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // fragment_news_server is the layout id used to build the binding for the view.
        return (FragmentNewsServerBinding)bind(bindingComponent, view, com.dordevik.mpaas.yuanzhi.R.layout.fragment_news_server);
    }
}

/*
 * Declares the view handles for the fragment_newslist_lianghui layout: a search button, an
 * empty-state container, the refreshable list, the title bar and its title text. Callers obtain an
 * instance through the static inflate or bind methods. Each of these methods delegates to
 * DataBindingUtil or ViewDataBinding.bind, which create the concrete subclass that fills these
 * fields. The fields are final and set once in the constructor, so they point at the views of a
 * single inflated layout for the binding's whole life.
 */
package com.dordevik.newsmodle.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.weight.recyclerview.RcRefreshView;

public abstract class FragmentNewslistLianghuiBinding extends android.databinding.ViewDataBinding {

    @NonNull
    // 搜索按钮
    public final android.widget.Button btnSearch;
    @NonNull
    // 无记录
    public final android.widget.LinearLayout llNoData;
    @NonNull
    // 列表
    public final com.dordevik.newsmodle.weight.recyclerview.RcRefreshView recyclerView;
    @NonNull
    // 标题背景
    public final android.widget.RelativeLayout rlNewtitleBg;
    @NonNull
    // 标题
    public final android.widget.TextView tvNewsTitle;

    /**
     * Called only by subclasses with views already located in the inflated tree; localFieldCount
     * is the number of observed fields the subclass tracks.
     */
    protected FragmentNewslistLianghuiBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btnSearch
        , android.widget.LinearLayout llNoData
        , com.dordevik.newsmodle.weight.recyclerview.RcRefreshView recyclerView
        , android.widget.RelativeLayout rlNewtitleBg
        , android.widget.TextView tvNewsTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnSearch = btnSearch;
        this.llNoData = llNoData;
        this.recyclerView = recyclerView;
        this.rlNewtitleBg = rlNewtitleBg;
        this.tvNewsTitle = tvNewsTitle;
    }

    /**
     * Passing the default component means any binding adapters come from whatever DataBindingUtil
     * has registered globally.
     */
    @NonNull
    public static FragmentNewslistLianghuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is returned
     * unattached.
     */
    @NonNull
    public static FragmentNewslistLianghuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentNewslistLianghuiBinding>inflate(inflater, com.dordevik.newsmodle.R.layout.fragment_newslist_lianghui, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewslistLianghuiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the layout's root view gets no layout parameters from a container and
     * is not attached anywhere.
     */
    @NonNull
    public static FragmentNewslistLianghuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentNewslistLianghuiBinding>inflate(inflater, com.dordevik.newsmodle.R.layout.fragment_newslist_lianghui, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated view instead of inflating a new one.
     */
    public static FragmentNewslistLianghuiBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from fragment_newslist_lianghui; the layout id is
     * what lets the bind call choose the matching binding class.
     */
    public static FragmentNewslistLianghuiBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentNewslistLianghuiBinding)bind(bindingComponent, view, com.dordevik.newsmodle.R.layout.fragment_newslist_lianghui);
    }
}

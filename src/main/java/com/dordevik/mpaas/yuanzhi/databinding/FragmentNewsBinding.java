/*
 * Abstract binding for the fragment_news_h5 layout, with the news BridgeWebView and its
 * ProgressBar as final fields. Static inflate methods create the view tree together with the
 * binding, and bind methods attach to an existing view. Both go through DataBindingUtil, which
 * creates the generated binding for the layout. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent().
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
 * Base binding for fragment_news_h5. Each view with an id is exposed as a final field, assigned once by
 * the generated subclass.
 */
public abstract class FragmentNewsBinding extends android.databinding.ViewDataBinding {

    /**
     * Set from mapped slot 1, id news_webview.
     */
    @NonNull
    // 新闻H5
    public final com.dordevik.mobile.centaur.h5container.webview.BridgeWebView newsWebview;
    /**
     * Set from mapped slot 2, id progress_bar.
     */
    @NonNull
    // 加载进度
    public final android.widget.ProgressBar progressBar;

    /**
     * The fields are final, so the views passed here are the only ones this binding ever holds.
     */
    protected FragmentNewsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.dordevik.mobile.centaur.h5container.webview.BridgeWebView newsWebview
        , android.widget.ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.newsWebview = newsWebview;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // fragment_news_h5 is the layout this binding belongs to; attachToRoot decides whether the
        // new view is added to root.
        return android.databinding.DataBindingUtil.<FragmentNewsBinding>inflate(inflater, com.dordevik.mpaas.yuanzhi.R.layout.fragment_news_h5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is detached; the caller adds the root view where it is needed.
        return android.databinding.DataBindingUtil.<FragmentNewsBinding>inflate(inflater, com.dordevik.mpaas.yuanzhi.R.layout.fragment_news_h5, null, false, bindingComponent);
    }
    public static FragmentNewsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses fragment_news_h5 as the layout id when binding the given view.
        return (FragmentNewsBinding)bind(bindingComponent, view, com.dordevik.mpaas.yuanzhi.R.layout.fragment_news_h5);
    }
}

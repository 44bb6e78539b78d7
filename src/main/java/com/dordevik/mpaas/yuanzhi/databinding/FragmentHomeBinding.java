/*
 * Abstract binding for the fragment_home layout, exposing the page's BridgeWebView and its
 * ProgressBar as final fields. Callers get an instance from the static inflate or bind methods,
 * which hand off to DataBindingUtil to create the layout's generated binding. That binding maps
 * the views and passes them to this constructor. Overloads without a DataBindingComponent forward
 * with the default component.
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
 * Base binding for fragment_home. Each view with an id is exposed as a final field, assigned once by
 * the generated subclass.
 */
public abstract class FragmentHomeBinding extends android.databinding.ViewDataBinding {

    /**
     * Filled from mapped slot 1, the view with id home_webview.
     */
    @NonNull
    // 首页H5
    public final com.dordevik.mobile.centaur.h5container.webview.BridgeWebView homeWebview;
    /**
     * Filled from mapped slot 2, the view with id progress_bar.
     */
    @NonNull
    // 加载进度
    public final android.widget.ProgressBar progressBar;

    /**
     * Both views arrive already mapped, so the final fields are assigned exactly once here.
     */
    protected FragmentHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.dordevik.mobile.centaur.h5container.webview.BridgeWebView homeWebview
        , android.widget.ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.homeWebview = homeWebview;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated root is added to root; with false, root only
        // supplies layout params.
        return android.databinding.DataBindingUtil.<FragmentHomeBinding>inflate(inflater, com.dordevik.mpaas.yuanzhi.R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the returned root is unattached and its layout params are not resolved
        // against a container.
        return android.databinding.DataBindingUtil.<FragmentHomeBinding>inflate(inflater, com.dordevik.mpaas.yuanzhi.R.layout.fragment_home, null, false, bindingComponent);
    }
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells DataBindingUtil which generated binding to build for the view.
        return (FragmentHomeBinding)bind(bindingComponent, view, com.dordevik.mpaas.yuanzhi.R.layout.fragment_home);
    }
}

/*
 * Abstract entry point for binding the fragment_blank layout. Static inflate methods build the
 * view tree and its binding, while bind methods attach a binding to a view that is already
 * inflated. Each overload without a DataBindingComponent forwards to its twin with
 * DataBindingUtil.getDefaultComponent(). The layout has no views with ids, so no view fields are
 * declared; FragmentBlankBindingImpl does the mapping.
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
 * Base binding for fragment_blank. Each view with an id is exposed as a final field, assigned once by
 * the generated subclass.
 */
public abstract class FragmentBlankBinding extends android.databinding.ViewDataBinding {


    /**
     * localFieldCount is the number of observable fields the base class tracks for this layout.
     */
    protected FragmentBlankBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_blank and builds the binding generated for that layout
        // id; when attachToRoot is true, the new view is added to root.
        return android.databinding.DataBindingUtil.<FragmentBlankBinding>inflate(inflater, com.dordevik.mpaas.yuanzhi.R.layout.fragment_blank, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and leaves the view unattached, so the caller must add the
        // returned root view itself.
        return android.databinding.DataBindingUtil.<FragmentBlankBinding>inflate(inflater, com.dordevik.mpaas.yuanzhi.R.layout.fragment_blank, null, false, bindingComponent);
    }
    public static FragmentBlankBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBlankBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id selects which generated binding is built for the given view.
        return (FragmentBlankBinding)bind(bindingComponent, view, com.dordevik.mpaas.yuanzhi.R.layout.fragment_blank);
    }
}

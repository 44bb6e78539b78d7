/*
 * Concrete binding for fragment_news_server. mapBindings fills four slots, with the root
 * LinearLayout at 0 and the three id'd views at 1 to 3, and the constructor casts them into the
 * base fields. There are no variables or observed fields, so executeBindings only resets the dirty
 * flag that invalidateAll raises at the end of construction.
 */
package com.dordevik.mpaas.yuanzhi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dordevik.mpaas.yuanzhi.R;

/**
 * Binding for fragment_news_server. It tracks no variables or observable fields, so binding only maps views.
 */
public class FragmentNewsServerBindingImpl extends FragmentNewsServerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_no_data is 1, recyclerView 2 and tv_news_title 3, matching the order of the
        // superclass constructor's parameters.
        sViewsWithIds.put(R.id.ll_no_data, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tv_news_title, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNewsServerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 = the root plus three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNewsServerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A mapped view that is not of the cast type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.dordevik.newsmodle.weight.recyclerview.RcRefreshView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root here is a LinearLayout, unlike the FrameLayout roots of the home and news
        // layouts.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id, though nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reset under the lock shared with invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

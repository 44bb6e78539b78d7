/*
 * Builds the tag screen binding from an already inflated root view. The static table gives each
 * view id a slot, and ViewDataBinding.mapBindings fills a six-slot array from the view tree. The
 * private constructor then casts those slots into the base class fields. With no variables and no
 * observed fields, the dirty flag is the only state: invalidateAll sets it and schedules a rebind,
 * and executeBindings only clears it.
 */
package com.dordevik.newsmodle.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dordevik.newsmodle.R;

/**
 * Binding of activity_tag. It has no variables, so binding only maps the views.
 */
public class ActivityTagBindingImpl extends ActivityTagBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay below the count of 6 given to mapBindings in the public
        // constructor, so adding a view id also means raising that count.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.tag_back, 1);
        sViewsWithIds.put(R.id.tag_title, 2);
        sViewsWithIds.put(R.id.tag_sort, 3);
        sViewsWithIds.put(R.id.tag_sort_state, 4);
        sViewsWithIds.put(R.id.tag_list, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parameters by the table, not in order: slot 1 (tag_back) becomes
        // tagBack, slot 5 (tag_list) becomes tagList, and slot 2 (tag_title) comes last as
        // tagTitle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.dordevik.newsmodle.weight.recyclerview.RcRefreshView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding dirty, so hasPendingBindings returns true
                // until executeBindings runs.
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
        // Takes and clears the flags under the lock; there are no expressions to evaluate, so
        // nothing else happens.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

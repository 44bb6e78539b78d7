/*
 * Fills the five view handles of FragmentNewslistLianghuiBinding from an inflated layout.
 * mapBindings collects the tagged views into a six-slot array: slot 0 is the root LinearLayout,
 * slots 1 to 5 are the id-bearing views. The private constructor casts each slot and hands them to
 * the superclass in its parameter order. The dirty-flag logic matches the plain news-list binding:
 * one flag, set by invalidateAll and cleared by executeBindings, because no variables are bound.
 */
package com.dordevik.newsmodle.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.weight.recyclerview.RcRefreshView;

public class FragmentNewslistLianghuiBindingImpl extends FragmentNewslistLianghuiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the order listed here, not the superclass parameter order;
        // mapBindings gets 6 slots, five views plus the root.
        sViewsWithIds.put(R.id.rl_newtitle_bg, 1);
        sViewsWithIds.put(R.id.tv_news_title, 2);
        sViewsWithIds.put(R.id.btn_search, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.ll_no_data, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNewslistLianghuiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNewslistLianghuiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered to match the constructor: btnSearch comes first but lives in
        // slot 3, and rlNewtitleBg is fourth but sits in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dordevik.newsmodle.weight.recyclerview.RcRefreshView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);


        setRootTag(root);
        // Requests the first rebind only after all five fields and the root tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable or observed field needs a flag of its
                // own.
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
        long dirtyFlags = 0;
        // Snapshotting and zeroing together under the lock means an invalidateAll arriving
        // afterwards sets the flag again instead of being swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

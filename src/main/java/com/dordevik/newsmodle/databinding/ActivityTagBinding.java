/*
 * Gives the tag screen's views typed, non-null handles for code that works with that screen. A
 * subclass maps the inflated layout into numbered slots, casts each slot to its view type and
 * passes them to the constructor, which stores each one once. Because the fields are final, the
 * handles never change for the life of the binding.
 */
package com.dordevik.newsmodle.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base binding for activity_tag (the category screen): each view with an id is a final field.
 */
public abstract class ActivityTagBinding extends android.databinding.ViewDataBinding {

    @NonNull
    // 返回
    public final android.widget.TextView tagBack;
    @NonNull
    // 栏目列表
    public final com.dordevik.newsmodle.weight.recyclerview.RcRefreshView tagList;
    @NonNull
    // 排序/完成按钮
    public final android.widget.TextView tagSort;
    @NonNull
    // 操作提示
    public final android.widget.TextView tagSortState;
    @NonNull
    // 标题
    public final android.widget.TextView tagTitle;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields to watch; the
     * implementation passes zero.
     */
    protected ActivityTagBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tagBack
        , com.dordevik.newsmodle.weight.recyclerview.RcRefreshView tagList
        , android.widget.TextView tagSort
        , android.widget.TextView tagSortState
        , android.widget.TextView tagTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tagBack = tagBack;
        this.tagList = tagList;
        this.tagSort = tagSort;
        this.tagSortState = tagSortState;
        this.tagTitle = tagTitle;
    }
}

/*
 * Gives the news page's seven views typed, non-null handles: the title bar, the search and
 * category buttons, the tab strip and the ViewPager. A subclass maps the inflated layout into
 * slots, casts each slot to its view type and passes them to the constructor. The constructor
 * stores each view once in a final field.
 */
package com.dordevik.newsmodle.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base binding for fragment_news (the news page): each view with an id is a final field.
 */
public abstract class FragmentNewsBinding extends android.databinding.ViewDataBinding {

    @NonNull
    // 栏目按钮
    public final android.widget.TextView btnCategory;
    @NonNull
    // 搜索按钮
    public final android.widget.TextView btnSearch;
    @NonNull
    // 栏目标签
    public final com.flyco.tablayout.SlidingTabLayout layoutTabs;
    @NonNull
    // 栏目标签栏
    public final android.widget.LinearLayout llTabs;
    @NonNull
    // 标题背景
    public final android.widget.RelativeLayout rlNewtitleBg;
    @NonNull
    // 标题
    public final android.widget.TextView tvNewsTitle;
    @NonNull
    // 栏目页
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * Parameters come in field-name order, which differs from the slot order the implementation
     * maps. localFieldCount is the number of observable fields ViewDataBinding watches.
     */
    protected FragmentNewsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView btnCategory
        , android.widget.TextView btnSearch
        , com.flyco.tablayout.SlidingTabLayout layoutTabs
        , android.widget.LinearLayout llTabs
        , android.widget.RelativeLayout rlNewtitleBg
        , android.widget.TextView tvNewsTitle
        , android.support.v4.view.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.btnCategory = btnCategory;
        this.btnSearch = btnSearch;
        this.layoutTabs = layoutTabs;
        this.llTabs = llTabs;
        this.rlNewtitleBg = rlNewtitleBg;
        this.tvNewsTitle = tvNewsTitle;
        this.viewPager = viewPager;
    }
}

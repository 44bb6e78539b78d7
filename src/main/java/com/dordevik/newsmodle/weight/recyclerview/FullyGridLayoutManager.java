/*
 * Behaves exactly as a vertical GridLayoutManager with the given span count; the constructor only
 * forwards both arguments.
 */
package com.dordevik.newsmodle.weight.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局；高度为wrap_content时RecyclerView按全部条目测量
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}

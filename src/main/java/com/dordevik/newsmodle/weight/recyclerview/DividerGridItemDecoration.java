/*
 * Draws the theme's listDivider drawable as grid lines to the right of and below every visible
 * child. getItemOffsets reserves that room in each item, using the drawable's intrinsic height for
 * both width and height, and onDraw paints into it. If the theme has no divider, both methods do
 * nothing.
 */
package com.dordevik.newsmodle.weight.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：主题的listDivider画在每个条目的右边和下边
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider != null) {
            // Only right and bottom insets are set, so the first row and column get no line above
            // or to their left.
            outRect.set(0, 0, mDivider.getIntrinsicHeight(), mDivider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = mDivider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip is widened by size so it also fills the corner under the right
            // strip; for example, size 2 on a child spanning x 0 to 100 paints x 0 to 102.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            mDivider.draw(c);
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            mDivider.draw(c);
        }
    }
}

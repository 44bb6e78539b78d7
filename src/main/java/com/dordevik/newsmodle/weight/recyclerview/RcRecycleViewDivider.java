/*
 * Reserves and paints a solid line after each visible child of a RecyclerView: below it for
 * VERTICAL, to its right for any other orientation. getItemOffsets makes room of dividerHeight
 * pixels, and onDraw fills that room with the paint's colour.
 */
package com.dordevik.newsmodle.weight.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每个条目后一条给定高度（像素）和颜色的线
 */
public class RcRecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RcRecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        // dividerColor is a colour resource id, resolved once here, not a colour value.
        mPaint.setColor(ContextCompat.getColor(context, dividerColor));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A height of zero or less skips drawing entirely.
        if (mDividerHeight <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line spans the child's own width; for example, height 2 under a child whose
                // bottom is 300 fills y 300 to 302.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDividerHeight, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerHeight, child.getBottom(), mPaint);
            }
        }
    }
}

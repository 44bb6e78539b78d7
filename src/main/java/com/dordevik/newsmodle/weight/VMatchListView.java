/*
 * A ListView that measures its height with a very large AT_MOST limit, so it takes the full height
 * of its rows instead of a bounded, scrolling height.
 */
package com.dordevik.newsmodle.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Function: 在 onMeasure 中以 AT_MOST 的最大高度再交给父类 listview 测量，
 * 使 listview 按全部条目的高度展开显示。
 */

public class VMatchListView extends ListView {
    public VMatchListView(Context context) {
        super(context);
    }

    public VMatchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VMatchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the low 30 bits.
        // Integer.MAX_VALUE>>2 = 1073741823 is the largest value that fits; a larger size would
        // spill into the mode bits.
        int matchParentHeightMeasureSpec =  View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2 ,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, matchParentHeightMeasureSpec);
    }

}

/*
 * Immutable event pairing a CategoryBean with a position; only the position can be read back.
 */
package com.dordevik.newsmodle.bean.event;

import com.dordevik.newsmodle.bean.CategoryBean;

/**
 * 栏目页发给新闻页：选中的栏目位置，-1表示栏目顺序已改、需要重新加载
 */
public class SortTagEvent {
    /**
     * Kept, but this class has no getter for it.
     */
    private CategoryBean categoryBean;
    private int position;

    public SortTagEvent(CategoryBean categoryBean, int position) {
        this.categoryBean = categoryBean;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

/*
 * Holds the category list and a timeStamp. Only the list has a setter, and each entry exposes its
 * id, name and select flag through getters only.
 */
package com.dordevik.newsmodle.bean;

import java.util.List;

/**
 * 栏目列表；timeStamp变化表示栏目有更新
 */
public class CategoryBean {
    private String timeStamp;
    private List<CategorySet> data;

    public String getTimeStamp() {
        return timeStamp;
    }

    public List<CategorySet> getData() {
        return data;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getData.
     */
    public void setData(List<CategorySet> data) {
        this.data = data;
    }

    public static class CategorySet {
        private int id;
        private String name;
        /**
         * false unless assigned; this class has no setter for it.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }
    }
}

/*
 * One page of category news arranged as groups of items, with totalPage for paging.
 */
package com.dordevik.newsmodle.bean;

import java.util.List;

/**
 * 栏目新闻，一页为若干组，每组一条或多条新闻
 */
public class NewsListBean {
    /**
     * 总页数
     */
    public int totalPage;
    /**
     * The outer list holds groups and the inner list their items; data.get(0).get(1) is the second
     * item of the first group.
     */
    public List<List<DataBean>> data;

    public static class DataBean {
        public String title;
        public String img;
        public String createTime;
        /**
         * 更新时间，毫秒时间戳
         */
        public long updateTime;
        public String source;
        /**
         * 详情页地址
         */
        public String content;
        public String categoryName;
    }
}

/*
 * One page of category news as a flat item list, with totalPage for paging.
 */
package com.dordevik.newsmodle.bean;

import java.util.List;

/**
 * 栏目新闻（yuanzhi类型），一页为一个新闻列表
 */
public class NewsListTypeyuanzhiBean {
    /**
     * 总页数
     */
    public int totalPage;
    /**
     * A flat list, unlike NewsListBean's list of groups; data.get(1) is simply the second news
     * item.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * 更新时间，毫秒时间戳
         */
        public long updateTime;
        public String title;
        public String source;
        /**
         * 摘要
         */
        public String depict;
        /**
         * 详情页地址
         */
        public String content;
        public String img;
    }
}

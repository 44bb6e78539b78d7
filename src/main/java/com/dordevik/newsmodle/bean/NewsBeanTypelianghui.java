/*
 * Shape of the local news data: a list of items, each with an id, title, source, summary, display
 * time and image flag.
 */
package com.dordevik.newsmodle.bean;

import java.util.List;

/**
 * 本地新闻（assets中的news_json.txt）
 */
public class NewsBeanTypelianghui {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;
        public String source;
        public String depict;
        /**
         * 显示用的时间文字
         */
        public String updateTime;
        /**
         * "1"表示有本地图片bg_<id>
         */
        public String img;
    }
}

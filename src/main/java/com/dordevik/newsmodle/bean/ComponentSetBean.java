package com.dordevik.newsmodle.bean;

import java.util.List;

/**
 * 组件显示设置
 */
public class ComponentSetBean {
    /**
     * 新闻页标题
     */
    public String listTitle;
    /**
     * 显示的模块："0"栏目标签，"1"搜索按钮
     */
    public List<String> modularr;
    /**
     * 详情页标题
     */
    public String detailTitle;
}

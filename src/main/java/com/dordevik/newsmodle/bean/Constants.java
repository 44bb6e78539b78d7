/*
 * Static settings shared across the whole news module; every field starts null until assigned.
 */
package com.dordevik.newsmodle.bean;

/**
 * 模块的全局设置，由宿主通过NewsModuleBuilder设置
 */
public class Constants {
    /**
     * 接口基地址；NewsBaseModle在第一次请求前读取
     */
    public static String BASE_URL;
    /**
     * Application key, null until set.
     */
    public static String APPKEY;
    /**
     * 列表类型，"yuanzhi"时栏目页用NewsListTypeYuanziFragment
     */
    public static String SortType;
}

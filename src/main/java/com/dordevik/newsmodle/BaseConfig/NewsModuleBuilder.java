/*
 * Serves as the process-wide configuration point for the news module, reached through getInstance.
 * It starts from the UI config last saved under CONFIG_BASEUI, lets callers chain setters, and
 * writes the title colors back only when create is called. The base URL, app key and sort type go
 * straight into static Constants fields instead, and create does not save them.
 */
package com.dordevik.newsmodle.BaseConfig;

import com.dordevik.newsmodle.bean.BaseUiConfigBean;
import com.dordevik.newsmodle.bean.Constants;

public class NewsModuleBuilder {
    private BaseUiConfigBean uiConfigBean;
    /**
     * Being volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile NewsModuleBuilder builder = null;

    private NewsModuleBuilder() {
        uiConfigBean = ImplPreferencesHelper.getBaseConfig("CONFIG_BASEUI");
        if (uiConfigBean == null)
            uiConfigBean = new BaseUiConfigBean();
    }

    public static NewsModuleBuilder getInstance() {
        if (builder == null) {
            synchronized (NewsModuleBuilder.class) {
                if (builder == null) {
                    builder = new NewsModuleBuilder();
                }
            }
        }
        return builder;
    }



    /**
     * 设置标题文字颜色
     */
    public NewsModuleBuilder setTitleColor(String titleColor) {
        uiConfigBean.titleColor = titleColor;
        return this;
    }

    public String getTitleColor() {
        return uiConfigBean.titleColor;
    }
    /**
     * 设置全局正式基地址
     */
    public NewsModuleBuilder setBaseUrl(String baseUrl) {
        // This takes effect for the API service only if it is called before NewsBaseModle is first
        // loaded.
        Constants.BASE_URL = baseUrl;
        return this;
    }
    /**
     * 设置appkey
     */
    public NewsModuleBuilder setAppKey(String appKey) {
        Constants.APPKEY = appKey;
        return this;
    }

    public NewsModuleBuilder setSortType(String type) {
        Constants.SortType = type;
        return this;
    }

    /**
     * 设置标题背景颜色
     */
    public NewsModuleBuilder setTitleBgColor(String titlebgColor) {
        uiConfigBean.titlebgColor = titlebgColor;
        return this;
    }

    public String getTitleBgColor() {
        return uiConfigBean.titlebgColor;
    }

    public void create(){
        ImplPreferencesHelper.setBaseConfig("CONFIG_BASEUI", uiConfigBean);
    }
}

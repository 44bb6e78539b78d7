/*
 * Saves category lists, component settings and UI configuration as JSON strings under
 * caller-chosen keys in the SpUtils store, and reads them back. Each getter parses the stored
 * string with Gson and falls back to a new empty bean, so callers never receive null.
 */
package com.dordevik.newsmodle.BaseConfig;

import com.google.gson.Gson;
import com.dordevik.basecommonlib.utils.SpUtils;
import com.dordevik.newsmodle.bean.BaseUiConfigBean;
import com.dordevik.newsmodle.bean.CategoryBean;
import com.dordevik.newsmodle.bean.ComponentSetBean;

public class ImplPreferencesHelper extends SpUtils {

    /**
     * 存储栏目信息
     */
    public static void setCategory(String KEY, CategoryBean mCategoryBean) {
        put(KEY, new Gson().toJson(mCategoryBean));
    }

    public static CategoryBean getCategory(String KEY) {
        // A missing key yields the empty-string default, and Gson parses empty input to null,
        // which the branch below turns into a new CategoryBean.
        CategoryBean bean = new Gson().fromJson((String) get(KEY, ""), CategoryBean.class);
        if (bean != null) {
            return bean;
        } else {
            return new CategoryBean();
        }
    }

    /**
     * 存储栏目显示设置信息
     */
    public static void setComponent(String KEY, ComponentSetBean componentSetBean) {
        put(KEY, new Gson().toJson(componentSetBean));
    }

    public static ComponentSetBean getComponent(String KEY) {
        // This uses the same fallback as getCategory: absent or empty data gives a default
        // ComponentSetBean rather than null.
        final ComponentSetBean componentSetBean = new Gson().fromJson((String) get(KEY, ""), ComponentSetBean.class);
        if (componentSetBean != null) {
            return componentSetBean;
        } else {
            return new ComponentSetBean();
        }
    }

    /**
     * 存储配置信息
     */
    public static void setBaseConfig(String KEY, BaseUiConfigBean baseUiConfigBean) {
        put(KEY, new Gson().toJson(baseUiConfigBean));
    }

    public static BaseUiConfigBean getBaseConfig(String KEY) {
        final BaseUiConfigBean baseUiConfigBean = new Gson().fromJson((String) get(KEY, ""), BaseUiConfigBean.class);
        if (baseUiConfigBean != null) {
            return baseUiConfigBean;
        } else {
            return new BaseUiConfigBean();
        }
    }
}

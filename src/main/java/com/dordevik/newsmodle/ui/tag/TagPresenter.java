/*
 * Reads and writes the category bean stored in preferences under "CONFIG_CATEGORYBEAN".
 * setCategoryList loads the stored bean, replaces only its data list and writes it back, so the
 * bean's other fields are kept. getCategoryList reads preferences again on every call rather than
 * caching.
 */
package com.dordevik.newsmodle.ui.tag;

import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.newsmodle.BaseConfig.ImplPreferencesHelper;
import com.dordevik.newsmodle.bean.CategoryBean;

import java.util.List;

public class TagPresenter extends BasePresenter<ITagContract.View> implements ITagContract.Presenter {

    public void setCategoryList(List<CategoryBean.CategorySet> list) {
        CategoryBean categoryBean = ImplPreferencesHelper.getCategory("CONFIG_CATEGORYBEAN");
        categoryBean.setData(list);
        ImplPreferencesHelper.setCategory("CONFIG_CATEGORYBEAN", categoryBean);
    }

    public CategoryBean getCategoryList() {
        return ImplPreferencesHelper.getCategory("CONFIG_CATEGORYBEAN");
    }
}

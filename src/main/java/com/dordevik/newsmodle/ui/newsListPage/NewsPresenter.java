/*
 * Connects NewsModle requests to a NewsContract.View, passing each result or error message to the
 * matching view method. For categories it also keeps one cached CategoryBean in preferences under
 * "CONFIG_CATEGORYBEAN". A fetched list is saved and shown only when its timestamp differs from
 * the cached one; otherwise the cached copy is shown. Component details are passed through without
 * caching.
 */
package com.dordevik.newsmodle.ui.newsListPage;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.newsmodle.BaseConfig.ImplPreferencesHelper;
import com.dordevik.newsmodle.bean.CategoryBean;
import com.dordevik.newsmodle.bean.ComponentSetBean;

public class NewsPresenter extends BasePresenter<NewsContract.View> implements  NewsContract.IPresenter {

    private NewsModle modle = new NewsModle();

    //获取分类列表，分类有更新时缓存新数据，否则使用缓存的分类
    @Override
    public void getCategoryList(String appKey, int pageNum, int pageSize,String packageName) {
        modle.getCategoryList(appKey, pageNum, pageSize,packageName, new BaseModel.InfoCallBack<CategoryBean>() {
            @Override
            public void successInfo(CategoryBean bean) {
                // For example, a cached timestamp of "A" and a response of "B" saves and shows the
                // new list. If both are "A", the cached list is shown instead.
                if (checkCategoryValid(bean.getTimeStamp())) {
                    // The cache is written before the view is notified, so anything reading it
                    // from getCategorySuccess already sees the new list.
                    ImplPreferencesHelper.setCategory("CONFIG_CATEGORYBEAN", bean);
                    getIView().getCategorySuccess(bean);
                } else {
                    // This branch is reached only when a cached list with a matching timestamp
                    // exists, so category is not null here.
                    CategoryBean category = ImplPreferencesHelper.getCategory("CONFIG_CATEGORYBEAN");
                    getIView().getCategorySuccess(category);
                }
            }

            @Override
            public void failInfo(String message) {
                getIView().getCategoryFail(message);
            }
        });
    }

    //获取组件详情的接口
    @Override
    public void getComponentDetai(String appId, String packageName, String platform) {
        modle.componentSetBean(appId, packageName, platform, new BaseModel.InfoCallBack<ComponentSetBean>() {
            @Override
            public void successInfo(ComponentSetBean bean) {
                getIView().getComponentDetaiSuccess(bean);
            }

            @Override
            public void failInfo(String message) {
                getIView().getComponentDetaiFail(message);
            }
        });
    }

    // 检查分类是否需要更新：没有缓存或时间戳不同时返回true
    private boolean checkCategoryValid(String timeStamp) {
        // The cache is read again from preferences on each call, so the unchanged-timestamp path
        // reads it twice.
        CategoryBean category = ImplPreferencesHelper.getCategory("CONFIG_CATEGORYBEAN");
        // A null timestamp in the response never matches a non-null cached one, since equals(null)
        // is false, so such a list is treated as new.
        if (category == null || category.getTimeStamp() == null || !category.getTimeStamp().equals(timeStamp)) {
            return true;
        } else {
            return false;
        }
    }
}

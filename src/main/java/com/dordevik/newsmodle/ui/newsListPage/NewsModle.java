/*
 * Wraps two requests on the inherited apiService, one for a component's details and one for a page
 * of categories, and turns each result into a BaseModel.InfoCallBack call. Both run the same
 * chain: the two RxUtils transformers are applied, then an RxSubscriber passes the emitted bean to
 * successInfo or an error's message to failInfo. The disposable returned by subscribeWith is not
 * kept, which is the result the CheckResult lint suppression covers.
 */
package com.dordevik.newsmodle.ui.newsListPage;

import android.annotation.SuppressLint;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.network.RxUtils;
import com.dordevik.newsmodle.BaseConfig.NewsBaseModle;
import com.dordevik.newsmodle.bean.CategoryBean;
import com.dordevik.newsmodle.bean.ComponentSetBean;

public class NewsModle extends NewsBaseModle {

    //已知id获取组件的信息
    @SuppressLint("CheckResult")
    public void componentSetBean(String app_id, String pkgName, String platform, final BaseModel.InfoCallBack<ComponentSetBean> callBack) {
        apiService.getcomponentDetail(app_id, pkgName, platform)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new RxSubscriber<ComponentSetBean>() {
                    @Override
                    public void onNext(ComponentSetBean bean) {
                        callBack.successInfo(bean);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the callback;
                        // e.getMessage() can be null, and that null is what failInfo receives.
                        super.onError(e);
                        callBack.failInfo(e.getMessage());
                    }
                });
    }

    //获取分类的数据
    @SuppressLint("CheckResult")
    public void getCategoryList(String appId, int pageNum, int pageSize, String pkgName, final BaseModel.InfoCallBack<CategoryBean> callBack) {
        // The platform is fixed to "android" here, whereas componentSetBean takes it from its
        // caller.
        apiService.getCategoryList(appId, pageNum, pageSize, "android", pkgName)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new RxSubscriber<CategoryBean>() {
                    @Override
                    public void onNext(CategoryBean bean) {
                        // Unlike componentSetBean, this forwards to the base subscriber's onNext
                        // before calling the callback.
                        super.onNext(bean);
                        callBack.successInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.failInfo(e.getMessage());
                    }
                });
    }
}

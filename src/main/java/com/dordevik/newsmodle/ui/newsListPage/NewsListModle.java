/*
 * Sends the two news list requests through the apiService inherited from NewsBaseModle and reports
 * the result to a callback. Each request goes through RxUtils' scheduler and result handling. The
 * subscriber then passes a success bean to successInfo or the exception message to failInfo, after
 * the base RxSubscriber handler runs. @SuppressLint("CheckResult") covers the subscribeWith result
 * that is not kept.
 */
package com.dordevik.newsmodle.ui.newsListPage;

import android.annotation.SuppressLint;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.network.RxUtils;
import com.dordevik.newsmodle.BaseConfig.NewsBaseModle;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.bean.NewsListTypeyuanzhiBean;

public class NewsListModle extends NewsBaseModle {
    @SuppressLint("CheckResult")
    public void getNewsListData(int page, int pageSize, String keyword, String categoryId, String appKey, String packageName, String sortType, final BaseModel.InfoCallBack<NewsListBean> callBack) {
        // All seven arguments go to the endpoint unchanged, including a null keyword.
        apiService.getNewsListData(page, pageSize, keyword, categoryId, appKey, packageName, sortType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new RxSubscriber<NewsListBean>() {
                    @Override
                    public void onNext(NewsListBean newsListBean) {
                        super.onNext(newsListBean);
                        callBack.successInfo(newsListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // If the exception has no message, failInfo receives null.
                        callBack.failInfo(e.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getNewsTypeYuanzhiListData(int page, int pageSize, String keyword, String categoryId, String appKey, String packageName, String sortType, final BaseModel.InfoCallBack<NewsListTypeyuanzhiBean> callBack) {
        // Same chain as getNewsListData, against the second endpoint and bean type.
        apiService.getNewsTyepYuanzhiListData(page, pageSize, keyword, categoryId, appKey, packageName, sortType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new RxSubscriber<NewsListTypeyuanzhiBean>() {
                    @Override
                    public void onNext(NewsListTypeyuanzhiBean newsListTypeyuanzhiBean) {
                        super.onNext(newsListTypeyuanzhiBean);
                        callBack.successInfo(newsListTypeyuanzhiBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.failInfo(e.getMessage());
                    }
                });
    }

}

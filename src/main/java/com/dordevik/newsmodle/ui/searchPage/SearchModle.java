/*
 * Sends one paged news-list request through the shared apiService, switching threads and
 * unwrapping the response with RxUtils, then reports the outcome to the caller's callback.
 */
package com.dordevik.newsmodle.ui.searchPage;

import android.annotation.SuppressLint;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.network.RxUtils;
import com.dordevik.newsmodle.BaseConfig.NewsBaseModle;
import com.dordevik.newsmodle.bean.NewsListBean;

public class SearchModle extends NewsBaseModle {

    /**
     * The subscriber returned by subscribeWith is not kept, so nothing in this class can cancel a
     * request in flight; the lint warning about the ignored result is suppressed.
     */
    @SuppressLint("CheckResult")
    public void getNewsListData(int pageNum, int pageSize, String keyWords, String category_id, String appKey, String packageName, String sortType, final BaseModel.InfoCallBack<NewsListBean> listInfoCallBack) {
        apiService.getNewsListData(pageNum, pageSize, keyWords, category_id, appKey, packageName, sortType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new RxSubscriber<NewsListBean>() {


                    @Override
                    public void onNext(NewsListBean newsListBean) {
                        super.onNext(newsListBean);
                        // Each emitted NewsListBean is forwarded after the base subscriber's own
                        // handling.
                        listInfoCallBack.successInfo(newsListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the exception message reaches the callback, and
                        // Throwable.getMessage may return null.
                        listInfoCallBack.failInfo(e.getMessage());

                    }
                });
    }
}

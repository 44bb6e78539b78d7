/*
 * Fetches the news list through the shared apiService and passes the outcome to a callback. A list
 * from onNext goes to successInfo, and an error goes to failInfo as the exception's message. Both
 * calls happen after the RxSubscriber base handling has run.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main.news;

import android.annotation.SuppressLint;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.network.RxUtils;
import com.dordevik.mpaas.yuanzhi.Login.bean.NewsBean;
import com.dordevik.mpaas.yuanzhi.baseConfig.YzBaseModle;

import java.util.List;

public class NewsModel extends YzBaseModle {

    /**
     * The subscription returned by subscribeWith is not kept, and the CheckResult lint suppression
     * covers that.
     */
    @SuppressLint("CheckResult")
    public void getNewsData(BaseModel.InfoCallBack<List<NewsBean>> callBack ) {
       apiService.getNewsData()
               .compose(RxUtils.rxSchedulerHelper())
               .compose(RxUtils.handleResult())//变换
               .subscribeWith(new RxSubscriber<List<NewsBean>>() {
                   @Override
                   public void onNext(List<NewsBean> data) {
                       super.onNext(data);
                       callBack.successInfo(data);
                   }

                   @Override
                   public void onError(Throwable ex) {
                       super.onError(ex);
                       callBack.failInfo(ex.getMessage());
                   }
               });
    }
}

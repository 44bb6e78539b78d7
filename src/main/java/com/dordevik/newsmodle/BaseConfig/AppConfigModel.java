/*
 * Requests an app's component display settings from the news API through the shared apiService and
 * reports the outcome to a caller-supplied callback.
 */
package com.dordevik.newsmodle.BaseConfig;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.network.RxUtils;
import com.dordevik.newsmodle.bean.ComponentSetBean;

public class AppConfigModel extends NewsBaseModle {
    public void componentSetBean(String appKey, String pkgName, String platform, final BaseModel.InfoCallBack<ComponentSetBean> callBack){
        apiService.getcomponentDetail(appKey,pkgName,platform)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new RxSubscriber<ComponentSetBean>() {
                    @Override
                    public void onNext(ComponentSetBean bean) {
                        // Each bean that comes out of the RxUtils transformers is passed straight
                        // to the caller.
                        callBack.successInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, and the caller then
                        // receives only the exception message, not the Throwable.
                        super.onError(e);
                        callBack.failInfo(e.getMessage());
                    }
                });
    }
}

/*
 * Base Flowable subscriber that drives a progress indicator through EventBus. It posts a show
 * event when the subscription starts and a hide event when the stream errors or completes, logging
 * null items and error messages; subclasses override onNext to use the data.
 */
package com.dordevik.basecommonlib.network;

import com.dordevik.basecommonlib.ProgressEventBusBean;
import com.dordevik.basecommonlib.utils.LogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import org.greenrobot.eventbus.EventBus;

public class RxSubscriber<T> extends ResourceSubscriber<T>{

    private static final String TAG = "RxSubscriber";

    @Override
    protected void onStart() {
        // Posted before super.onStart, which in ResourceSubscriber requests an unbounded number of
        // items, so the show event goes out before any data arrives.
        EventBus.getDefault().post(new ProgressEventBusBean(true));
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        if(t==null)
        LogUtils.e(TAG,"page数据为null");
    }

    @Override
    public void onError(Throwable t) {
        LogUtils.e(TAG,"错误信息为    message:"+t.getMessage());
        // Both terminal paths post false, so the indicator shown in onStart is hidden whether the
        // stream fails or finishes.
        EventBus.getDefault().post(new ProgressEventBusBean(false));
    }

    @Override
    public void onComplete() {
        LogUtils.i(TAG,"成功了");
        EventBus.getDefault().post(new ProgressEventBusBean(false));

    }
}

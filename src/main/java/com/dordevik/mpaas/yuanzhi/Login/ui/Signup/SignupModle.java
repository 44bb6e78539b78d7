/*
 * Network layer for signup: it builds each request, runs it through apiService with the shared
 * scheduler and result transformers, and turns the end of each stream into InfoCallBack calls.
 * Each subscriber records in reported whether onNext delivered an item. If the stream completes
 * without one, success is reported from onComplete instead. An error goes to failInfo with the
 * exception's message.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Signup;

import android.annotation.SuppressLint;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.network.RxUtils;
import com.dordevik.mpaas.yuanzhi.Login.bean.SinupBean;
import com.dordevik.mpaas.yuanzhi.baseConfig.YzBaseModle;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupModle extends YzBaseModle {
    @SuppressLint("CheckResult")
    public void getSignupData(String password, String appKey, String code, String email, String phone, final BaseModel.InfoCallBack<SinupBean> callBack) {
        // The body is a JSON object with password, appKey, code, email and phone; the phone screen
        // passes email as an empty string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            jsonObject.put("appKey", appKey);
            jsonObject.put("code", code);
            jsonObject.put("email", email);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text goes out labelled with the multipart/form-data media type, not
        // application/json.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString());
        apiService.getSignupData(body)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult()).subscribeWith(new RxSubscriber<SinupBean>() {
            // Set once onNext has reported, so onComplete does not report a second success.
            private boolean reported;
            @Override
            public void onNext(SinupBean bean) {
                super.onNext(bean);
                reported = true;
                callBack.successInfo(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The exception's message, which can be null, is passed straight to the callback.
                callBack.failInfo(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A response without data only completes: success is then reported here, with a
                // null bean, so callers must not depend on the payload.
                if (!reported) callBack.successInfo(null);
            }
        });

    }

    @SuppressLint("CheckResult")
    public void getVerifyCodeByTele(String phone, String type, final BaseModel.InfoCallBack<String> callBack) {
        // Phone and type go to apiService as separate arguments rather than as a JSON body.
        apiService.getVerifyCodeDataByTele(phone, type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult()).subscribeWith(new RxSubscriber<String>() {
            // The same guard as in getSignupData.
            private boolean reported;
            @Override
            public void onNext(String list) {
                super.onNext(list);
                reported = true;
                callBack.successInfo(list);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failInfo(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A response without data reports success on completion, with an empty string.
                if (!reported) callBack.successInfo("");
            }
        });
    }
    /**
     * The email counterpart of getVerifyCodeByTele, with the same result handling.
     */
    @SuppressLint("CheckResult")
    public void getVerifyCodeByEmail(String email, String type, final BaseModel.InfoCallBack<String> callBack) {
        apiService.getVerifyCodeDataByEmail(email, type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult()).subscribeWith(new RxSubscriber<String>() {
            private boolean reported;
            @Override
            public void onNext(String list) {
                super.onNext(list);
                reported = true;
                callBack.successInfo(list);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failInfo(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // As for the phone request: success on completion only for a response without data.
                if (!reported) callBack.successInfo("");
            }
        });
    }
}

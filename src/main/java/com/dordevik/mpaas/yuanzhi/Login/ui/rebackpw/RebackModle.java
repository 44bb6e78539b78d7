/*
 * Sends the three password-reset network requests through apiService and turns each reactive
 * result into a single callback. Each method applies the RxUtils scheduler and result transformers
 * and then subscribes an RxSubscriber. Its reported flag records whether onNext ran, so that
 * onComplete can still report success when the stream completes empty. Errors go to failInfo with
 * the exception's message.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.rebackpw;

import android.annotation.SuppressLint;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.network.RxUtils;
import com.dordevik.mpaas.yuanzhi.baseConfig.YzBaseModle;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RebackModle extends YzBaseModle {

    //找回密码
    @SuppressLint("CheckResult")

    public void getRebackPwData(String pw,String app_key,String code,
                                String email,String phone,final BaseModel.InfoCallBack<Object> callBack){
        // The request body is a JSON object with the keys password, appKey, code, email and phone;
        // the key names are fixed here regardless of the parameter names.
        JSONObject obj = new JSONObject();
        try {
            obj.put("password",pw);
            obj.put("appKey",app_key);
            obj.put("code",code);
            obj.put("email",email);
            obj.put("phone",phone);

        } catch (JSONException e) {
            // A JSONException is only printed, and the body is still sent with the keys that were
            // added before the failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), obj.toString());
        apiService.getRebackPwData(body)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.<Object>handleResult())
                .subscribeWith(new RxSubscriber<Object>() {
                    // The flag is kept per subscription, so each request tracks only its own
                    // emissions; it is set before successInfo runs.
                    private boolean reported;
                    @Override
                    public void onNext(Object result) {
                        // Each handler calls super first, so RxSubscriber's own handling runs
                        // before the callback.
                        super.onNext(result);
                        reported = true;
                        callBack.successInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getMessage() may be null, in which case failInfo receives null.
                        callBack.failInfo(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // A stream that completes without emitting (a response without data)
                        // still reaches successInfo, with null; after an emit it is not reached
                        // again.
                        if (!reported) callBack.successInfo(null);
                    }
                });
    }

    //获取手机验证码
    @SuppressLint("CheckResult")
    public void getVerifyCodeByTele(String phone,String type,final BaseModel.InfoCallBack<String> callBack){
        // Uses the same callback pattern as getRebackPwData; the phone and type go straight to
        // apiService and the result is forwarded as a String.
        apiService.getVerifyCodeDataByTele(phone,type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.<String>handleResult())
                .subscribeWith(new RxSubscriber<String>() {
                    private boolean reported;
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        reported = true;
                        callBack.successInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.failInfo(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Completion without a result is reported as success with an empty
                        // string.
                        if (!reported) callBack.successInfo("");
                    }
                });
    }

    //获取邮箱验证码
    @SuppressLint("CheckResult")
    public void getVerifyCodeByEmail(String email,String type,final BaseModel.InfoCallBack<String> callBack){
        // Email counterpart of getVerifyCodeByTele, in which only the apiService call differs.
        apiService.getVerifyCodeDataByEmail(email,type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.<String>handleResult())
                .subscribeWith(new RxSubscriber<String>() {
                    private boolean reported;
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        reported = true;
                        callBack.successInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.failInfo(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (!reported) callBack.successInfo("");
                    }
                });
    }
}

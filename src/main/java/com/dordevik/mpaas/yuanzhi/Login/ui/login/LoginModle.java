/*
 * Wraps four API calls: password login, a verification code by phone or by email, and fetching the
 * tab name for a token and id. Each call runs through the same RxUtils scheduler and result
 * transforms and then reports to a BaseModel.InfoCallBack: success with the unwrapped result,
 * failure with the throwable's message. Each method returns at once; its callback fires later.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.login;

import android.annotation.SuppressLint;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.network.RxUtils;
import com.dordevik.mpaas.yuanzhi.Login.bean.LoginBean;
import com.dordevik.mpaas.yuanzhi.baseConfig.YzBaseModle;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModle extends YzBaseModle {
    //用户名密码登录
    @SuppressLint("CheckResult")
    public void getLoginData(String account,String password, final BaseModel.InfoCallBack<LoginBean> callBack){
        // Builds a JSON object holding account and password to serve as the login request body.
        JSONObject paramsJson = new JSONObject();
        try {

            paramsJson.put("account",account);
            paramsJson.put("password",password);
        } catch (JSONException e) {
            // A put failure is only printed; the request still goes out with whatever fields were
            // added.
            e.printStackTrace();
        }
        // The body's content is the JSON text, labelled with a multipart/form-data media type.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), paramsJson.toString());
        // apiService comes from YzBaseModle. The subscriber returned by subscribeWith is not kept,
        // so nothing here can cancel the request, and the CheckResult suppression silences lint
        // about that ignored value.
        super.apiService.getLoginData(body)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.<LoginBean>handleResult())
                .subscribeWith(new RxSubscriber<LoginBean>() {
                    @Override
                    public void onNext(LoginBean result) {
                        // The base subscriber's handling runs before the callback.
                        super.onNext(result);
                        callBack.successInfo(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // getMessage can return null, so callers may receive a null error.
                        callBack.failInfo(throwable.getMessage());
                    }

                });
    }
    //根据手机号获取验证码
    @SuppressLint("CheckResult")
    public void getVerifyCodeDataByTele(String phone, String type, final BaseModel.InfoCallBack<String> callBack){
        // Phone and type are passed straight to the API with no local checks.
        super.apiService.getVerifyCodeDataByTele(phone,type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.<String>handleResult())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        callBack.successInfo(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        callBack.failInfo(throwable.getMessage());
                    }
                });
    }
    //根据邮箱获取验证码
    @SuppressLint("CheckResult")
    public void getVerifyCodeDataByEmail(String email, String type, final BaseModel.InfoCallBack<String> callBack){
        // Same flow as the phone variant, keyed by email instead of phone.
        super.apiService.getVerifyCodeDataByEmail(email,type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.<String>handleResult())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        callBack.successInfo(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        callBack.failInfo(throwable.getMessage());
                    }
                });
    }

    //获取tab名字
    @SuppressLint("CheckResult")
    public void getMainData(String accessToken,String id, final BaseModel.InfoCallBack<String> callBack){
        // Used after login to fetch the tab name; the token is passed exactly as given.
        super.apiService.getMainData(accessToken,id)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.<String>handleResult())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        callBack.successInfo(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        callBack.failInfo(throwable.getMessage());
                    }
                });
    }

}

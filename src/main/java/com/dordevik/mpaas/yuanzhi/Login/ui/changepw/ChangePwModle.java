/*
 * Sends a change-password request and reports its outcome to an InfoCallBack. It builds a JSON
 * object with the account, new password and current password, and wraps its text in a request
 * body. The request goes through apiService with RxUtils' scheduler and result transformers before
 * subscribing.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.changepw;

import android.annotation.SuppressLint;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.network.RxUtils;
import com.dordevik.mpaas.yuanzhi.baseConfig.YzBaseModle;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwModle extends YzBaseModle {
    @SuppressLint("CheckResult")
    public void getChangePwData(String account, String newPassword, String password, final BaseModel.InfoCallBack<Object> callBack) {
        // For these String values, a null argument makes JSONObject.put drop that key rather than
        // send a null.
        JSONObject json = new JSONObject();
        try {
            json.put("account", account);
            json.put("newPassword", newPassword);
            json.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text becomes the raw request body under the media type given here.
        RequestBody info_Body = RequestBody.create(MediaType.parse("multipart/form-data"), json.toString());
        // The outcome reaches callBack: errors go to failInfo, while the emitted item, or
        // completion when none came, goes to successInfo.
        apiService.getChangePwData(info_Body)
                .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                .subscribeWith(new RxSubscriber<Object>() {
                    // onNext sets this so that the following onComplete does not call successInfo
                    // a second time. One item followed by completion gives exactly one success.
                    private boolean reported;
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getMessage may be null, and it is passed on unchanged.
                        callBack.failInfo(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Completion reports success with an empty string when no item was
                        // emitted.
                        if (!reported) callBack.successInfo("");
                    }

                    @Override
                    public void onNext(Object changepwBean) {
                        super.onNext(changepwBean);
                        reported = true;
                        callBack.successInfo(changepwBean);
                    }
                });
    }

}

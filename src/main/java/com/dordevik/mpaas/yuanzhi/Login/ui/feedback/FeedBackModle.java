/*
 * Sends the feedback page's three network requests through apiService and turns each Rx result
 * into a successInfo or failInfo call on the given callback. Each stream goes through
 * RxUtils.rxSchedulerHelper and RxUtils.handleResult before it is subscribed. The submit and
 * delete requests also report success when the stream completes without an item, so their
 * callbacks hear back once either way. The upload request reports only on an item or an error.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.feedback;

import android.annotation.SuppressLint;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.RxSubscriber;
import com.dordevik.basecommonlib.network.RxUtils;
import com.dordevik.mpaas.yuanzhi.Login.bean.FeedbackBean;
import com.dordevik.mpaas.yuanzhi.Login.bean.UpLoadFileBean;
import com.dordevik.mpaas.yuanzhi.baseConfig.YzBaseModle;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackModle extends YzBaseModle {
    /**
     * 反馈问题
     * @param userId
     * @param feedbackContent
     * @param feedbackType
     * @param imgUrl1
     * @param imgUrl2
     * @param imgUrl3
     * @param callBack
     */
    @SuppressLint("CheckResult")
    public void getFeedBackData(String userId, String feedbackContent, String feedbackType, String imgUrl1, String imgUrl2, String imgUrl3, final BaseModel.InfoCallBack<FeedbackBean> callBack) {
        // Field names go out as written, including "feddbackUser" for the user id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feddbackUser", userId);
            jsonObject.put("feedbackContent", feedbackContent);
            jsonObject.put("feedbackType", feedbackType);
            jsonObject.put("imgUrl1", imgUrl1);
            jsonObject.put("imgUrl2", imgUrl2);
            jsonObject.put("imgUrl3", imgUrl3);
        } catch (JSONException e) {
            // A JSONException only prints its stack trace; the request still goes out with
            // whatever fields were put before it.
            e.printStackTrace();
        }
        // The JSON text is the whole body, sent under the multipart/form-data media type.
        RequestBody requestBody = RequestBody.create(MediaType
                        .parse("multipart/form-data"),
                jsonObject.toString());
        apiService.getFeedBackData(requestBody)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new RxSubscriber<FeedbackBean>() {
                    // Set on the first item so onComplete knows success was already reported.
                    private boolean reported;

                    @Override
                    public void onNext(FeedbackBean feedbackBean) {
                        super.onNext(feedbackBean);
                        reported = true;
                        callBack.successInfo(feedbackBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the exception's message is passed on, and that message can be null.
                        callBack.failInfo(e.getMessage());
                    }

                    // A reply with no data only completes; that is a success too, reported once.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (!reported) {
                            // An empty completion gives the callback null instead of a
                            // FeedbackBean.
                            callBack.successInfo(null);
                        }
                    }
                });

    }

    /**
     * 上传文件
     *
     * @param file
     * @param callBack
     */
    @SuppressLint("CheckResult")
    public void uploadFilePrepare(MultipartBody.Part file, final BaseModel.InfoCallBack<UpLoadFileBean> callBack) {
        // There is no onComplete override here, so a stream that completes without an item calls
        // neither successInfo nor failInfo.
        apiService.uploadFilePrepare(file)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new RxSubscriber<UpLoadFileBean>() {
                    @Override
                    public void onNext(UpLoadFileBean UpLoadFileBean) {
                        super.onNext(UpLoadFileBean);
                        callBack.successInfo(UpLoadFileBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.failInfo(e.getMessage());
                    }
                });
    }

    /**
     * 删除最开始上传的图片
     *
     * @param imgName
     * @param callBack
     */
    @SuppressLint("CheckResult")
    public void getDeletFileData(String imgName, final BaseModel.InfoCallBack<String> callBack) {
        // Same pattern as the submit request: an item, an error or an empty completion each report
        // exactly once.
        apiService.getDeletFileData(imgName)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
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
                        if (!reported) {
                            // An empty completion reports "" as the result string.
                            callBack.successInfo("");
                        }
                    }
                });
    }
}

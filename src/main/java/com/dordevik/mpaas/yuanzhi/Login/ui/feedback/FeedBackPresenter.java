/*
 * Sends feedback text with up to three image URLs, uploads one image part and deletes an uploaded
 * file, each through FeedBackModle, and passes the asynchronous outcome to the view's matching
 * success or fail method. Every request returns at once and its result arrives later in an
 * anonymous callback, so calls can overlap and their replies may come back in any order.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.feedback;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.mpaas.yuanzhi.Login.bean.FeedbackBean;
import com.dordevik.mpaas.yuanzhi.Login.bean.UpLoadFileBean;

import okhttp3.MultipartBody;

/**
 * Forwards each model result to the view unchanged, but for a delete's success, which gives the
 * deleted file's URL. The view is fetched through getIView() when the callback fires, not when the
 * request starts.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackContract.IView> implements FeedBackContract.IPresenter {

    /**
     * One model per presenter, created with it; all three requests share it.
     */
    FeedBackModle modle = new FeedBackModle();
    @Override
    public void getFeedBackData(String userId, String feedbackContent, String feedbackType, String imgUrl1, String imgUrl2, String imgUrl3) {
        modle.getFeedBackData(userId, feedbackContent, feedbackType, imgUrl1, imgUrl2, imgUrl3,new BaseModel.InfoCallBack<FeedbackBean>() {
            @Override
            public void successInfo(FeedbackBean result) {
                getIView().getFeedBackSuccess(result);
            }

            @Override
            public void failInfo(String error) {
                getIView().getFeedBackFail(error);
            }
        });
    }

    @Override
    public void uploadImageData(MultipartBody.Part files) {
        modle.uploadFilePrepare(files, new BaseModel.InfoCallBack<UpLoadFileBean>() {
            @Override
            public void successInfo(UpLoadFileBean result) {
                getIView().getuploadImageSuccess(result);
            }

            @Override
            public void failInfo(String error) {
                // A null error is dropped, so for that upload the view gets neither a success nor
                // a fail call.
                if (error != null){
                    getIView().getuploadImageFail(error);
                }
            }
        });
    }

    @Override
    public void getDeletFileData(final String fileid) {
        modle.getDeletFileData(fileid,new BaseModel.InfoCallBack<String>() {
            @Override
            public void successInfo(String result) {
                // The server's result string is ignored; the view receives the fileid passed in,
                // which is final so the callback can read it.
                getIView().getDeletFileSuccess(fileid);
            }

            @Override
            public void failInfo(String error) {
                getIView().getDeletFileFail(error);
            }
        });
    }
}

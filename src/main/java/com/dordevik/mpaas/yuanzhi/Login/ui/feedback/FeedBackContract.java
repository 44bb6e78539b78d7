/*
 * Pairs the callbacks the feedback page receives (IView) with the requests it makes (IPresenter).
 * There are three requests, to submit, upload a picture and delete a picture, and each is answered
 * by a success call or a fail call.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.feedback;

import com.dordevik.basecommonlib.base.IBaseView;
import com.dordevik.mpaas.yuanzhi.Login.bean.FeedbackBean;
import com.dordevik.mpaas.yuanzhi.Login.bean.UpLoadFileBean;

import okhttp3.MultipartBody;

public class FeedBackContract {
    /**
     * FeedBackActivity implements this; each fail call carries only a message text.
     */
    public interface IView extends IBaseView{
        /**
         * 反馈问题成功
         * @param feedbackBean
         */
        void getFeedBackSuccess(FeedbackBean feedbackBean);
        /**
         * 反馈问题失败
         * @param msg
         */
         void getFeedBackFail(String msg);
        /**
         * 上传文件成功
         * @param upLoadFileBean
         */
         void getuploadImageSuccess(UpLoadFileBean upLoadFileBean);
        /**
         * 上传文件失败
         * @param msg
         */
         void getuploadImageFail(String msg);
        /**
         * 删除文件成功
         * @param msg
         */
         void getDeletFileSuccess(String msg);
        /**
         * 删除文件失败
         * @param msg
         */
         void getDeletFileFail(String msg);
    }

    /**
     * The activity calls these through mPresenter, passing a picture's stored server URL to
     * getDeletFileData and comparing getDeletFileSuccess's argument against those stored URLs.
     */
    public interface IPresenter{
        /**
         * 提交反馈
         */
         void getFeedBackData(String userId, String feedbackContent, String feedbackType, String imgUrl1, String imgUrl2, String imgUrl3);

        /**
         * 上传文件
         * @param file
         */
         void uploadImageData(MultipartBody.Part file);

        /**
         * 删除文件
         * @param fileName
         */
         void getDeletFileData(String fileName);
    }
}

/*
 * Declares the server endpoints as a Retrofit interface; YzBaseModle creates one shared
 * implementation from it. Each call returns a Flowable of BaseResponse, so the request is made
 * when the Flowable is subscribed. POST methods with the JSON header take a ready-built
 * RequestBody. GET methods pass their arguments as query parameters, and the upload sends a
 * multipart part.
 */
package com.dordevik.mpaas.yuanzhi.baseConfig;

import com.dordevik.basecommonlib.network.BaseResponse;
import com.dordevik.mpaas.yuanzhi.Login.bean.FeedbackBean;
import com.dordevik.mpaas.yuanzhi.Login.bean.LoginBean;
import com.dordevik.mpaas.yuanzhi.Login.bean.NewsBean;
import com.dordevik.mpaas.yuanzhi.Login.bean.SinupBean;
import com.dordevik.mpaas.yuanzhi.Login.bean.UpLoadFileBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface YzApiService {

    /**
     * Each path starts with a slash, so Retrofit resolves it from the host root and ignores the
     * path part of the base URL.
     */
    @GET("/yuanzhidata/appnews/newlist")
    Flowable<BaseResponse<List<NewsBean>>> getNewsData();

    @Headers({"Content-Type:application/json"})
    @POST("/youeapp/appuser/appregister")
    Flowable<BaseResponse<SinupBean>> getSignupData(
        @Body RequestBody body);

    @GET("/youeapp/smscode/sendphone")
    Flowable<BaseResponse<String>> getVerifyCodeDataByTele(@Query("phone")String phone,
        @Query("type")String type);

    /**
     * The type value is passed through unchanged; the email reset fragment sends
     * Constants.SEND_MESSAGE_TYPE_2.
     */
    @GET("/youeapp/smscode/sendmail")
    Flowable<BaseResponse<String>> getVerifyCodeDataByEmail(@Query("email")String email,
        @Query("type")String type);

    /**
     * Returns Object data, so callers get no typed result. The caller builds the JSON request
     * body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/youeapp/appuser/findPassword")
    Flowable<BaseResponse<Object>> getRebackPwData(
        @Body RequestBody body);

    @Headers({"Content-Type:application/json"})
    @POST("/youeapp/appuser/applogin")
    Flowable<BaseResponse<LoginBean>> getLoginData(
        @Body RequestBody body);

    @Headers({"Content-Type:application/json"})
    @POST("/youeapp/appuser/updatePassword")
    Flowable<BaseResponse<Object>> getChangePwData(
        @Body RequestBody body);

    @Headers({"Content-Type:application/json"})
    @POST("/youeapp/userFeedback/addFeedback")
    Flowable<BaseResponse<FeedbackBean>> getFeedBackData(
        @Body RequestBody body);

    /**
     * Takes one part per call, so several files need several calls.
     */
    @Multipart
    @POST("/youeapp/userFeedback/uploadPrepare")
    Flowable<BaseResponse<UpLoadFileBean>> uploadFilePrepare(@Part MultipartBody.Part files);

    @GET("/youeapp/userFeedback/deleteFilePrepare")
    Flowable<BaseResponse<String>> getDeletFileData(@Query("fileUrl")String fileUrl);


    /**
     * The token is sent as a query parameter, so it appears in the request URL.
     */
    @GET("/youeapp/auth/queryBarByUserId")
    Flowable<BaseResponse<String>> getMainData(@Query("authtoken")String token,
        @Query("userId")String userId);
}

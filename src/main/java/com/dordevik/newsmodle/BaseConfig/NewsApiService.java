/*
 * Declares the Retrofit endpoints of the news backend: the category list, the component settings
 * and the paged news lists. Every call returns a Flowable of a BaseResponse wrapper. Each @Query
 * argument becomes a request parameter under the name in its annotation, so the order of the Java
 * parameters does not matter to the server.
 */
package com.dordevik.newsmodle.BaseConfig;

import com.dordevik.basecommonlib.network.BaseResponse;
import com.dordevik.newsmodle.bean.CategoryBean;
import com.dordevik.newsmodle.bean.ComponentSetBean;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.bean.NewsListTypeyuanzhiBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The two news-list methods target the same path with identical parameters and differ only in the
 * bean type the response body is read into.
 */
public interface NewsApiService {

    /**
     * 获取首页新闻资讯栏目列表
     */
    @GET("/news/newsCategory/categoryList")
    Flowable<BaseResponse<CategoryBean>> getCategoryList(@Query("appKey") String appKey,
                                                         @Query("pageNum") int pageIndex,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("platform") String platform,
                                                         @Query("pkgName") String pkgName);

    /**
     * Fetches the component display settings for one app key and package on a platform;
     * AppConfigModel is the caller that unwraps this response.
     */
    @GET("/news/componentManagement/componentDetail")
    Flowable<BaseResponse<ComponentSetBean>> getcomponentDetail(@Query("appKey") String appKey,
                                                                @Query("pkgName") String pkgName,
                                                                @Query("platform") String platform);

    /**
     * 获取栏目新闻
     */
    @GET("/news/newsmanagement/newsListApp")
    Flowable<BaseResponse<NewsListBean>> getNewsListData(@Query("pageNum") int pageNum,@Query("pageSize") int pageSize,@Query("title") String title,@Query("category") String category,@Query("appKey") String appKey,@Query("android") String android,@Query("sortType") String sortType);

    /**
     * 获取栏目新闻 yuanzhi数据
     */
    @GET("/news/newsmanagement/newsListApp")
    Flowable<BaseResponse<NewsListTypeyuanzhiBean>> getNewsTyepYuanzhiListData(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("title") String title, @Query("category") String category, @Query("appKey") String appKey, @Query("android") String android, @Query("sortType") String sortType);
}

/*
 * Turns list requests from a NewsListContract.View into NewsListModle calls. It adds the app key
 * from Constants and the package name of the application context. Each callback goes back to the
 * matching success or failure method of the view, so the two request kinds never share a callback.
 */
package com.dordevik.newsmodle.ui.newsListPage;

import com.dordevik.basecommonlib.BaseApplication;
import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.basecommonlib.utils.Util;
import com.dordevik.newsmodle.bean.Constants;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.bean.NewsListTypeyuanzhiBean;

public class NewsListPresenter extends BasePresenter<NewsListContract.View> implements NewsListContract.IPresenter {
    private NewsListModle modle = new NewsListModle();

    @Override
    public void getNewsList(int page, int pageSize, String keyword, String categoryId, String sortType) {
        // The app key and package name are filled in here, so views pass only the page, size,
        // keyword, category and sort type.
        String appKey = Constants.APPKEY;
        String packageName = Util.getPackageName(BaseApplication.getContext());

        modle.getNewsListData(page, pageSize, keyword, categoryId, appKey, packageName, sortType, new BaseModel.InfoCallBack<NewsListBean>() {
            @Override
            public void successInfo(NewsListBean newsListBean) {
                // getIView() is read when the response arrives, so the result goes to the view
                // attached at that moment.
                getIView().getListDataSuccess(newsListBean);
            }

            @Override
            public void failInfo(String msg) {
                getIView().getListDataFail(msg);
            }
        });
    }

    @Override
    public void getNewsTypeYuanzhiList(int page, int pageSize, String keyword, String categoryId, String sortType) {
        String appKey = Constants.APPKEY;
        String packageName = Util.getPackageName(BaseApplication.getContext());
        modle.getNewsTypeYuanzhiListData(page, pageSize, keyword, categoryId, appKey, packageName, sortType, new BaseModel.InfoCallBack<NewsListTypeyuanzhiBean>() {
            @Override
            public void successInfo(NewsListTypeyuanzhiBean newsListTypeyuanzhiBean) {
                // Results of the second request kind go only to the second pair of view callbacks.
                getIView().getListTypeYuanzhiDataSuccess(newsListTypeyuanzhiBean);

            }

            @Override
            public void failInfo(String msg) {
                getIView().getListTypeYuanzhiDataFail(msg);

            }
        });
    }
}

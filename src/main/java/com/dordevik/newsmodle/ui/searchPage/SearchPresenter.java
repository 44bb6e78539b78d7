/*
 * Completes a search request with the app key constant and this app's package name, passes it to
 * SearchModle, and routes the model's success or failure to the attached view.
 */
package com.dordevik.newsmodle.ui.searchPage;

import com.dordevik.basecommonlib.BaseApplication;
import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.basecommonlib.utils.Util;
import com.dordevik.newsmodle.bean.Constants;
import com.dordevik.newsmodle.bean.NewsListBean;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.IPresenter {
    /**
     * One model instance serves every request this presenter makes.
     */
    private SearchModle modle = new SearchModle();


    @Override
    public void getNewsList(int pageNum, int pageSize, String keyWords, String category_id, String sortType) {
        String appKey = Constants.APPKEY;
        String pkg=Util.getPackageName(BaseApplication.getContext());
        // Both callbacks call getIView() when the response arrives, so they use the view attached
        // at that moment rather than at request time.
        modle.getNewsListData(pageNum, pageSize, keyWords, category_id, appKey, pkg, sortType, new BaseModel.InfoCallBack<NewsListBean>() {
            @Override
            public void successInfo(NewsListBean dataBean) {
                getIView().getListDataSuccess(dataBean);
            }

            @Override
            public void failInfo(String result) {
                getIView().getListDataFail(result);
            }
        });
    }


}

/*
 * Declares the search screen's contract: one paged search request on the presenter, and the
 * success and failure callbacks on the view that receive its result.
 */
package com.dordevik.newsmodle.ui.searchPage;

import com.dordevik.basecommonlib.base.IBaseView;
import com.dordevik.newsmodle.bean.NewsListBean;

public interface SearchContract {

    interface View extends IBaseView {

        void getListDataSuccess(NewsListBean dataBean);


        void getListDataFail(String res);
    }

    interface IPresenter {

        void getNewsList(int pageNum, int pageSize, String keyWords, String category_id,String sortType);
    }
}

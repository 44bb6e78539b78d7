/*
 * Declares the contract for one news list page. Each of the two list requests takes a page, page
 * size, keyword, category id and sort type, and each has its own success and failure callback on
 * the view.
 */
package com.dordevik.newsmodle.ui.newsListPage;

import com.dordevik.basecommonlib.base.IBaseView;
import com.dordevik.newsmodle.bean.NewsListBean;
import com.dordevik.newsmodle.bean.NewsListTypeyuanzhiBean;

public interface NewsListContract {
    interface View extends IBaseView {
        void getListDataSuccess(NewsListBean newsListBean);

        void getListTypeYuanzhiDataSuccess(NewsListTypeyuanzhiBean newsListTypeyuanzhiBean);

        void getListDataFail(String message);

        void getListTypeYuanzhiDataFail(String message);
    }

    interface IPresenter {
        void getNewsList(int page, int pageSize, String keyword, String categoryId,String sortType);

        void getNewsTypeYuanzhiList(int page, int pageSize, String keyword, String categoryId,String sortType);
    }

}

/*
 * Defines the news screen's contract: a presenter that starts one news fetch, and a view that
 * receives either the list or an error message.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main.news;

import com.dordevik.basecommonlib.base.IBaseView;
import com.dordevik.mpaas.yuanzhi.Login.bean.NewsBean;

import java.util.List;

public class INewsContract {
    public interface IPresenter {
        void getNewsData();
    }
    public interface IView extends IBaseView {
        void successGetNewsData(List<NewsBean> mData);
        void failGetNewsData( String msg);
    }
}

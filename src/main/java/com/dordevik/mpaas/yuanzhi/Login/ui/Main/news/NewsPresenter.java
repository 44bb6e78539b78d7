/*
 * Connects the news view to NewsModel: getNewsData asks the model for the list and passes success
 * or failure unchanged to the attached view through getIView.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main.news;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.base.BasePresenter;
import com.dordevik.mpaas.yuanzhi.Login.bean.NewsBean;

import java.util.List;

public class NewsPresenter extends BasePresenter<INewsContract.IView> implements INewsContract.IPresenter{
    /**
     * One model per presenter; each getNewsData call starts a new request on it.
     */
    NewsModel modle = new NewsModel();
    @Override
    public void getNewsData() {
        modle.getNewsData(new BaseModel.InfoCallBack<List<NewsBean>>() {
            @Override
            public void successInfo(List<NewsBean> entity) {
                getIView().successGetNewsData(entity);
            }

            @Override
            public void failInfo(String errorStr) {
                getIView().failGetNewsData(errorStr);
            }
        });
    }
}

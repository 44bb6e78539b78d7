/*
 * Declares both sides of the news page exchange. The presenter starts the category and
 * component-config requests, and the view gets a success or failure callback for each request,
 * with the result bean or a message.
 */
package com.dordevik.newsmodle.ui.newsListPage;

import com.dordevik.basecommonlib.base.IBaseView;
import com.dordevik.newsmodle.bean.CategoryBean;
import com.dordevik.newsmodle.bean.ComponentSetBean;

public interface NewsContract {
    interface View extends IBaseView {
        void getCategorySuccess(CategoryBean categoryBean);
        void getCategoryFail(String message);
        void getComponentDetaiSuccess(ComponentSetBean componentSetBean);
        void getComponentDetaiFail(String message);
    }

    interface IPresenter {
        void getCategoryList(String appKey, int page, int pageSize, String packageName);
        void getComponentDetai(String appkey, String packageName, String platform);
    }
}

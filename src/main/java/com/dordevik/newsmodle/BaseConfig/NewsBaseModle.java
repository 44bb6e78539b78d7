/*
 * Creates the NewsApiService once at class initialization and shares it with subclass models.
 */
package com.dordevik.newsmodle.BaseConfig;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.NetWorkManager;
import com.dordevik.newsmodle.bean.Constants;

public class NewsBaseModle extends BaseModel {
    protected static NewsApiService apiService;

    static {
        if (apiService==null) {
            synchronized (NewsApiService.class) {
                // BASE_URL is read only here, so it must be set before this class loads.
                NetWorkManager.getInstance(Constants.BASE_URL);
                apiService = NetWorkManager.getRetrofit().create(NewsApiService.class);
            }
        }
    }
}

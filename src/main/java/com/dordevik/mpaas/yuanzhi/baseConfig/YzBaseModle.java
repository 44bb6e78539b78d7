/*
 * Creates the Retrofit service once, when the class loads, and shares it with every subclass
 * through the static apiService field. NetWorkManager.getInstance is called with BASE_URL before
 * getRetrofit() is read.
 */
package com.dordevik.mpaas.yuanzhi.baseConfig;

import com.dordevik.basecommonlib.base.BaseModel;
import com.dordevik.basecommonlib.network.NetWorkManager;

public class YzBaseModle extends BaseModel {
    protected static YzApiService apiService;

    static {
        if (null == apiService) {
            synchronized (YzApiService.class) {
                NetWorkManager.getInstance(BaseConstants.BASE_URL);
                apiService = NetWorkManager.getRetrofit().create(YzApiService.class);
            }
        }
    }
}

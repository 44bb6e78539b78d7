/*
 * Shared string constants: the server base address, page addresses, the version-check endpoint,
 * and the app key that the password-reset request sends.
 */
package com.dordevik.mpaas.yuanzhi.baseConfig;

public interface BaseConstants {
    String SORTTYPE = "yuanzhi";

    String BASE_URL = "https://data-host.example/yuanzhidata/";

    String homeUrl = "https://data-host.example/yuanzhidist/#/";

    String homeCollect = "https://mobile-host.example/#/collect";

    String msgUrl = "https://data-host.example/yuanzhidata/files/apppics/index.html";

    /**
     * Built from BASE_URL, so changing the base address moves this endpoint too.
     */
    String appVersionUpdate = BASE_URL + "rtps/api/verifyVersion";

    /**
     * appKey
     */
    String appKey = "YOUR_APP_KEY";
}

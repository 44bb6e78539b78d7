package com.dordevik.basecommonlib.network;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：每个baseUrl一个Retrofit，getRetrofit返回最近一次getInstance的那个
 */
public class NetWorkManager {

    /**
     * The server setting: when this system property holds an address such as
     * http://127.0.0.1:8080, every request goes there in place of the scheme, host and port of
     * the URL in the code. Unset, the code's own URLs stand.
     */
    public static final String SERVER_PROPERTY = "yuanzhi.server";

    private static final NetWorkManager instance = new NetWorkManager();
    private static final OkHttpClient client = new OkHttpClient();
    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    private static Retrofit retrofit;

    private NetWorkManager() {
    }

    public static synchronized NetWorkManager getInstance(String baseUrl) {
        retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl(baseUrl))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return instance;
    }

    public static synchronized Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The URL with the server setting applied.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}

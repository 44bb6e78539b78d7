/*
 * Runs WormholeClientUrl requests over HttpURLConnection on a shared thread pool and hands the
 * response stream to a DataFetcher callback. loadData opens the connection on a pool thread and
 * sends the form body when one is set. It then passes either the stream or the failure to the
 * callback, unless cancel was called first. The fetcher keeps the connection and stream it opened
 * so that cleanup can close them.
 */
package com.torrozo.server.urlconnection;

import com.dordevik.basecommonlib.network.NetWorkManager;
import com.torrozo.server.model.DataFetcher;
import com.torrozo.server.model.WormholeClientUrl;
import com.torrozo.util.UpdateConstant;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HttpURLConnection 加载器：在后台线程请求，地址经过服务器设置（NetWorkManager.serverUrl）。
 */
public class UrlConnectionUrlLoader {

    /**
     * All fetchers share this pool. A cached pool reuses idle threads and makes a new one when
     * none is free.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public DataFetcher<InputStream> buildLoadData(WormholeClientUrl url) {
        return new UrlConnectionFetcher(url);
    }

    static class UrlConnectionFetcher implements DataFetcher<InputStream> {
        private final WormholeClientUrl url;
        /**
         * Set on the caller's thread and read on the pool thread, which is why it is volatile.
         */
        private volatile boolean cancelled;
        private HttpURLConnection connection;
        private InputStream stream;

        UrlConnectionFetcher(WormholeClientUrl url) {
            this.url = url;
        }

        @Override
        public void loadData(final DataCallback<? super InputStream> callback) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream in = open();
                        // If cancel arrives after open returns, the result is dropped without a
                        // callback, and the stream stays open until cleanup.
                        if (!cancelled) {
                            callback.onDataReady(in);
                        }
                    } catch (Exception e) {
                        if (!cancelled) {
                            callback.onLoadFailed(e);
                        }
                    }
                }
            });
        }

        private InputStream open() throws IOException {
            // The stored address goes through NetWorkManager.serverUrl before use, so that method
            // decides which host is actually called.
            connection = (HttpURLConnection) new URL(NetWorkManager.serverUrl(url.getUrl())).openConnection();
            connection.setConnectTimeout(UpdateConstant.HTTP_TIME_OUT);
            connection.setReadTimeout(UpdateConstant.HTTP_TIME_OUT);
            connection.setRequestMethod(url.getMethod());
            // Output is written only for a request that has a body, sent as UTF-8 form data. A
            // request built without a body sends none.
            if (url.getBody() != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(url.getBody().getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 fails. For example, 404 gives 404 / 100 = 4, so an
            // IOException naming the code and address reaches onLoadFailed.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url.getUrl());
            }
            stream = connection.getInputStream();
            return stream;
        }

        @Override
        public void cleanup() {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}

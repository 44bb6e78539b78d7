/*
 * Declares a loader that hands a typed result, or the exception that stopped it, to a callback.
 */
package com.torrozo.server.model;

public interface DataFetcher<T> {

    interface DataCallback<T> {
        void onDataReady(T t);

        void onLoadFailed(Exception e);
    }

    void loadData(DataCallback<? super T> callback);

    void cleanup();

    void cancel();

    Class<T> getDataClass();
}

/*
 * Nests a generic callback taking typed data on success or a string on failure.
 */
package com.dordevik.basecommonlib.base;

public class BaseModel {

    public interface InfoCallBack<T> {
        void successInfo(T data);

        void failInfo(String data);
    }
}

package com.dordevik.basecommonlib.network;

/**
 * 服务端统一返回格式：状态码、提示信息和数据
 */
public class BaseResponse<T> {
    /**
     * SUCCESS_CODE means the request succeeded; any other code carries the reason in message.
     */
    public static final int SUCCESS_CODE = 200;

    public int code;
    public String message;
    public T data;
}

package com.torrozo.util;

/**
 * 应用更新常量
 */
public final class UpdateConstant {

    /**
     * apk后缀
     */
    public static final String APK_SUFFIX = ".apk";

    /**
     * 默认通知栏渠道ID
     */
    public static final String DEFAULT_CHANNEL_ID = "appUpdate";

    /**
     * 默认通知栏渠道名
     */
    public static final String DEFAULT_CHANNEL_NAME = "版本更新";

    /**
     * 进度
     */
    public static final String PROGRESS = "progress";

    /**
     * 线程名称
     */
    public static final String THREAD_NAME = "app update thread";

    /**
     * HTTP超时时间
     */
    public static final int HTTP_TIME_OUT = 10 * 1000;

    /**
     * 申请权限的请求码
     */
    public static final int PERMISSION_REQUEST_CODE = 1997;


}

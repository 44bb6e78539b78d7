/*
 * Stores the application Context in a static field during onCreate so static helpers can reach it;
 * getContext returns null before onCreate runs.
 */
package com.dordevik.basecommonlib;

import android.app.Application;
import android.content.Context;

/**
 * 基础Application，保存全局Context，供没有Context参数的工具类使用
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

/*
 * Implementers must handle a null json as well as LocationResult text.
 */
package com.dordevik.mobile.centaur.utils;

/**
 * 定位结果回调：LocationResult的JSON；定位无效（没有国家信息）时为null
 */
public interface LocationCallback {
    void onCallBack(String json);
}

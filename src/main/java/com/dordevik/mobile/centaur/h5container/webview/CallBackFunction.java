/*
 * One reply to the page; BridgeWebView's implementation delivers only its first call.
 */
package com.dordevik.mobile.centaur.h5container.webview;

/**
 * 原生回复H5的回调
 */
public interface CallBackFunction {
    void onCallBack(String data);
}

/*
 * data is ignored, and a null function is skipped instead of throwing.
 */
package com.dordevik.mobile.centaur.h5container.webview;

/**
 * 没有注册处理者的调用：回复空字符串，H5的回调不会一直等待
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}

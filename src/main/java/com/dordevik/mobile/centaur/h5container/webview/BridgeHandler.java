/*
 * Implementations are registered by name on BridgeWebView; unmatched names go to the default
 * handler.
 */
package com.dordevik.mobile.centaur.h5container.webview;

/**
 * 处理H5按名称发起的调用；data为H5传来的数据，function用来回复
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}

package com.dordevik.mobile.centaur.utils;

import com.dordevik.mobile.centaur.h5container.webview.BridgeWebView;
import com.dordevik.mobile.centaur.h5container.webview.CallBackFunction;

import java.util.HashMap;

/**
 * 保存H5调用原生时尚未回复的回调，以及回复要送达的WebView
 */
public class NGC_HashMapUtil {

    private static final HashMap<CallBackFunction, BridgeWebView> pending = new HashMap<>();

    public static synchronized void put(CallBackFunction function, BridgeWebView webView) {
        pending.put(function, webView);
    }

    /**
     * The WebView a reply goes to, once: null when it was answered or released already.
     */
    public static synchronized BridgeWebView remove(CallBackFunction function) {
        return pending.remove(function);
    }

    /**
     * Drops every pending reply and the WebViews they hold; later replies go nowhere.
     */
    public static synchronized void release() {
        pending.clear();
    }
}

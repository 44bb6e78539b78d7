/*
 * Intercepts loads of bridge-scheme URLs and hands them to the owning BridgeWebView instead of
 * navigating, and injects the bridge script each time a page finishes loading.
 */
package com.dordevik.mobile.centaur.h5container.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 拦截H5的桥接调用，并在页面加载完成后注入桥接脚本
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.SCHEME + "://")) {
            webView.handleCall(url);
            // Returning true cancels the navigation, so the hidden iframe never loads anything.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every page load; the script's || guard keeps an existing YZBridge and its
        // pending callbacks.
        view.evaluateJavascript(BridgeWebView.BRIDGE_JS, null);
    }
}

/*
 * Routes calls from page script to native handlers by name and sends each answer back into the
 * page. BridgeWebViewClient catches the iframe load and hands its URL to handleCall. handleCall
 * picks the handler by host and records a one-shot reply in NGC_HashMapUtil. When invoked, the
 * reply posts YZBridge._reply to the UI thread, and that call runs and deletes the page's stored
 * callback.
 */
package com.dordevik.mobile.centaur.h5container.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dordevik.mobile.centaur.utils.NGC_HashMapUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * H5与原生的桥接WebView。
 * H5调用：YZBridge.callHandler(name, data, callback)，脚本加载隐藏iframe到
 * yzbridge://name?id=回调编号&data=数据；原生按名称找到处理者（没有则交给默认处理者），
 * 回复通过 YZBridge._reply(id, data) 回到H5的callback。
 */
public class BridgeWebView extends WebView {

    /**
     * BridgeWebViewClient compares loads against this scheme, so it must match the one written
     * into BRIDGE_JS.
     */
    static final String SCHEME = "yzbridge";

    /**
     * Injected by BridgeWebViewClient when a page finishes loading.
     */
    static final String BRIDGE_JS = "window.YZBridge=window.YZBridge||{n:0,cbs:{},"
            + "callHandler:function(name,data,cb){var id='cb'+(++this.n);if(cb)this.cbs[id]=cb;"
            + "var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + SCHEME + "://'+name+'?id='+id+'&data='+encodeURIComponent(data==null?'':data);"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);},"
            + "_reply:function(id,data){var cb=this.cbs[id];delete this.cbs[id];if(cb)cb(data);}};";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Serves every name with no registered handler. Unmatched calls invoke it directly, so
     * setDefaultHandler must not be given null.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // JavaScript must be on for both the injected bridge script and the replies sent through
        // evaluateJavascript.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        // Registering a name again replaces the earlier handler.
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * A call from the page, as the URL its script loads.
     */
    void handleCall(String url) {
        Uri uri = Uri.parse(url);
        // getQueryParameter decodes what the script encoded with encodeURIComponent; the script
        // always sends data, empty when the page passed null.
        final String id = uri.getQueryParameter("id");
        String data = uri.getQueryParameter("data");
        BridgeHandler handler = handlers.get(uri.getHost());
        CallBackFunction reply = new CallBackFunction() {
            @Override
            public void onCallBack(final String data) {
                // Removing first makes the reply one-shot: a second call, or one made after
                // release, finds null and does nothing.
                final BridgeWebView view = NGC_HashMapUtil.remove(this);
                if (view == null) {
                    return;
                }
                // post moves evaluateJavascript onto the UI thread, so handlers may answer from
                // any thread.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // JSONObject.quote escapes both values into JavaScript string literals, so
                        // quotes or newlines in data cannot break the call.
                        view.evaluateJavascript("YZBridge._reply(" + JSONObject.quote(id) + ","
                                + JSONObject.quote(data == null ? "" : data) + ")", null);
                    }
                });
            }
        };
        // Recorded before the handler runs, so a handler that answers synchronously still finds
        // its WebView.
        NGC_HashMapUtil.put(reply, this);
        (handler != null ? handler : defaultHandler).handler(data, reply);
    }
}

/*
 * Holds one process-wide instance with the settings given at setup. On each check it reads the
 * app's version name and passes those settings to WormholeClientAPI, which starts an update whose
 * result goes to the stored PatchRequestCallback. init must run before get, which throws
 * otherwise.
 */
package com.torrozo.server.client;

import android.content.Context;
import android.content.pm.PackageManager;

import com.torrozo.core.Wormhole;
import com.torrozo.util.WormholeLog;

/**
 * 更新服务客户端：保存安装时的参数，检查时初始化 WormholeClientAPI 并发起 update。
 */
public class WormholeServerClient {
    private static final String TAG = "Wormhole.ServerClient";
    /**
     * Written by init and read by get. It is volatile so that a thread calling get sees an
     * instance that another thread's init published.
     */
    private static volatile WormholeServerClient client;

    private final Context context;
    private final Wormhole wormhole;
    private final String serverUrl;
    private final String appKey;
    private final boolean debug;
    private final PatchRequestCallback callback;

    private WormholeServerClient(Context context, Wormhole wormhole, String serverUrl, String appKey,
                                 boolean debug, PatchRequestCallback callback) {
        this.context = context;
        this.wormhole = wormhole;
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        this.debug = debug;
        this.callback = callback;
    }

    public static WormholeServerClient init(Context context, Wormhole wormhole, String serverUrl, String appKey,
                                            boolean debug, PatchRequestCallback callback, String channel) {
        // Each call builds a new instance and replaces the old one. Callers that already hold the
        // old instance keep its settings.
        client = new WormholeServerClient(context, wormhole, serverUrl, appKey, debug, callback);
        return client;
    }

    public static WormholeServerClient get() {
        if (client == null) {
            throw new RuntimeException("Please invoke WormholeServerClient.init first");
        }
        return client;
    }

    public Context getContext() {
        return context;
    }

    public Wormhole getWormhole() {
        return wormhole;
    }

    public void checkTinkerUpdate(boolean immediately) {
        String versionName;
        try {
            // The version name comes from the installed package, so the check reports the version
            // that is actually running.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            WormholeLog.e(TAG, "checkTinkerUpdate, no version name: " + e);
            // If the package lookup fails, the check stops after logging and the callback is never
            // called.
            return;
        }
        // WormholeClientAPI.init runs on every check with the stored key, debug flag and server
        // address, and update then reports through the callback.
        WormholeClientAPI.init(context, appKey, versionName, debug, serverUrl).update(context, callback);
    }
}

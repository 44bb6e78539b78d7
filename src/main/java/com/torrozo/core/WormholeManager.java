/*
 * Holds the single server client created by installTinkerServer and uses it to schedule an update
 * check. installTinkerServer must run before checkWormholeUpdate, which otherwise logs an error
 * and does nothing.
 */
package com.torrozo.core;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;

import com.torrozo.server.client.PatchRequestCallback;
import com.torrozo.server.client.WormholeServerClient;
import com.torrozo.util.WormholeLog;

public class WormholeManager {
    private static final String TAG = "Wormhole.Manager";

    static WormholeServerClient sWHServerClient = null;

    public static void installTinkerServer(Context base, Wormhole wormhole, String serverUrl, String appKey,
                                           PatchRequestCallback callback, String channel) {
        sWHServerClient = WormholeServerClient.init(base, wormhole, serverUrl, appKey, false, callback, channel);
    }

    public static void checkWormholeUpdate(final boolean immediately) {
        if (sWHServerClient == null) {
            WormholeLog.e(TAG, "checkWormholeUpdate, sWormholeServerClient == null");
            return;
        }

        if (sWHServerClient.getWormhole().isMainProcess()) {
            Looper.getMainLooper();
            // The check is deferred until the calling thread's message queue is idle, so that
            // thread must have a Looper; returning false removes the handler after it runs once.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    sWHServerClient.checkTinkerUpdate(immediately);
                    return false;
                }
            });
        }
    }
}

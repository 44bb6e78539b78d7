/*
 * Starts the update and patch client when the application process is created, installing it with
 * the update setting and key from BaseConstants and a default patch callback, then requesting one
 * check.
 */
package com.dordevik.mpaas.yuanzhi;

import com.dordevik.basecommonlib.BaseApplication;
import com.dordevik.mpaas.yuanzhi.baseConfig.BaseConstants;
import com.torrozo.core.Wormhole;
import com.torrozo.core.WormholeManager;
import com.torrozo.server.client.DefaultPatchRequestCallback;

/**
 * 应用入口：启动更新客户端，主线程空闲时检查新版本与补丁
 */
public class YzApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Runs BaseApplication's setup before the update client is installed.
        super.onCreate();
        // Wormhole.install runs as an argument, so it finishes before installTinkerServer is
        // called, and the check on the next line runs only after both.
        WormholeManager.installTinkerServer(this, Wormhole.install(this), BaseConstants.appVersionUpdate,
                BaseConstants.appKey, new DefaultPatchRequestCallback(), "");
        WormholeManager.checkWormholeUpdate(false);
    }
}

/*
 * Default PatchRequestCallback: it lets a patch request start only when the device is online,
 * hands each downloaded patch file to Wormhole to be applied asynchronously, and logs download and
 * sync failures. A separate counter kept in SharedPreferences tracks repeated download failures
 * and reports when the limit of three has been passed, resetting itself at that point.
 */
package com.torrozo.server.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrozo.core.Wormhole;
import com.torrozo.util.NetStatusUtil;
import com.torrozo.util.WormholeLog;

import java.io.File;

/**
 * when to query server for new version apk and patch package
 * <p/>
 */
public class DefaultPatchRequestCallback implements PatchRequestCallback {

    private static final String TAG = "Wormhole.RequestCallback";
    /**
     * SharedPreferences key, inside the wormhole_server_config file, under which
     * increaseDownloadError keeps its running failure count.
     */
    public static final String WORMHOLE_DOWNLOAD_FAIL_TIMES = "wormhole_download_fail";
    public static final int WORMHOLE_DOWNLOAD_FAIL_MAX_TIMES = 3;


    public static final int ERROR_DOWNLOAD_FAIL = -1;
    public static final int ERROR_DOWNLOAD_CHECK_FAIL = -2;
    public static final int ERROR_LISTENER_CHECK_FAIL = -3;
    public static final int ERROR_PATCH_FAIL = -4;
    public static final int ERROR_LOAD_FAIL = -5;

    @Override
    public boolean beforePatchRequest() {
        // The context comes from the WormholeServerClient singleton, so it must be set up before a
        // request. Returning false makes WormholeClientAPI.update stop before any network call.
        if (!NetStatusUtil.isConnected(WormholeServerClient.get().getContext())) {
            WormholeLog.e(TAG, "not connect to internet");
            return false;
        }
        return true;
    }

    @Override
    public boolean onPatchUpgrade(File file, Integer newVersion, Integer currentVersion) {
        WormholeLog.i(TAG, "onPatchUpgrade, file:%s, newVersion:%d, currentVersion:%d", file.getPath(), newVersion, currentVersion);
        // Patching runs asynchronously, so true only means the file was handed to Wormhole, not
        // that the patch was applied.
        tryPatchFile(file, newVersion);
        return true;
    }

    private void tryPatchFile(File file, Integer newVersion) {
        Wormhole.get().applyPatchAsync(file, newVersion);
    }

    @Override
    public void onPatchDownloadFail(Exception e, Integer newVersion, Integer currentVersion) {
        WormholeLog.w(TAG, "onPatchDownloadFail e:" + e);
        // Only the offline case is singled out here; whether online or not, nothing beyond logging
        // happens.
        if (!NetStatusUtil.isConnected(WormholeServerClient.get().getContext())) {
            WormholeLog.e(TAG, "onPatchDownloadFail, not connect to internet just return");
            return;
        }
    }

    @Override
    public void onPatchSyncFail(Exception e) {
        WormholeLog.w(TAG, "onPatchSyncFail error:" + e);
        WormholeLog.printErrStackTrace(TAG, e, "onPatchSyncFail stack:");
    }

    /**
     * Returns true once more than WORMHOLE_DOWNLOAD_FAIL_MAX_TIMES failures have been counted.
     * Commit writes synchronously, so the count is on disk before the method returns.
     */
    public boolean increaseDownloadError(Context context) {
        SharedPreferences sPreferences = context.getSharedPreferences("wormhole_server_config", Context.MODE_PRIVATE);
        int failtimes = sPreferences.getInt(WORMHOLE_DOWNLOAD_FAIL_TIMES, 0);
        WormholeLog.i(TAG, "increaseDownloadError, current count:%d", failtimes);
        // With a stored count of 0, calls one to three store 1, 2 and 3 and return false. The
        // fourth call sees 3, resets the count to 0 and returns true, so the cycle starts over.
        if (failtimes >= WORMHOLE_DOWNLOAD_FAIL_MAX_TIMES) {
            sPreferences.edit().putInt(WORMHOLE_DOWNLOAD_FAIL_TIMES, 0).commit();
            return true;
        } else {
            sPreferences.edit().putInt(WORMHOLE_DOWNLOAD_FAIL_TIMES, failtimes + 1).commit();
            return false;
        }
    }

}

/*
 * Keeps one process-wide instance built from the Application and tracks the activity in front.
 * install must run before get, which throws otherwise, and each install replaces the instance and
 * registers a new lifecycle listener. That listener records the last resumed activity and drops it
 * only when that same activity is destroyed. getCurrentActivity can therefore return a paused or
 * stopped activity, or null. applyPatchAsync logs where a patch file lies and passes its number
 * and MD5 digest to WormholeClientAPI.
 */
package com.torrozo.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.torrozo.server.client.WormholeClientAPI;
import com.torrozo.util.WormholeLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Wormhole 入口：持有 Application，跟踪当前显示的 Activity。
 * The app creates it with {@link #install(Application)} before WormholeManager.installTinkerServer.
 * applyPatchAsync is a stand-in for the dex patch engine (no served package offers one): it keeps
 * the downloaded patch file where it is and records its number and md5 through
 * WormholeClientAPI.updateTinkerVersion, so the next check sends the new patch number.
 */
public class Wormhole {
    private static final String TAG = "Wormhole.Wormhole";
    private static volatile Wormhole instance;

    private final Application application;
    /**
     * Null before the first activity resumes, and again once the last resumed activity is
     * destroyed.
     */
    private Activity currentActivity;

    private Wormhole(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the field only when the destroyed activity is the stored one; destroying
                // any other activity leaves it as it is.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static synchronized Wormhole install(Application application) {
        instance = new Wormhole(application);
        return instance;
    }

    public static Wormhole get() {
        // instance is volatile, so a thread calling get sees an instance published by install on
        // another thread.
        if (instance == null) {
            throw new RuntimeException("Please invoke Wormhole.install first");
        }
        return instance;
    }

    public Context getContext() {
        return application;
    }

    public boolean isMainProcess() {
        return WormholeInternals.isInMainProcess(application);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void applyPatchAsync(File patch, Integer newVersion) {
        WormholeLog.i(TAG, "patch %d kept at %s", newVersion, patch.getPath());
        // Hashing reads the whole file on the calling thread before the version is recorded.
        WormholeClientAPI.get().updateTinkerVersion(newVersion, md5(patch));
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1, so a file of any size is hashed in
            // constant memory.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            // A BigInteger with signum 1 treats the 16 digest bytes as unsigned, and %032x pads
            // with leading zeros, so the result is always 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            // Any failure, such as a missing file, is logged and yields an empty string instead of
            // an exception.
            WormholeLog.e(TAG, "md5 fail: " + e);
            return "";
        }
    }
}

/*
 * Answers process-identity questions for the running app: it resolves and caches the current
 * process name, treats the process as main when that name equals the package name, and can kill
 * the app's other processes. The name comes first from ActivityManager's running-process list and,
 * if no entry matches this pid, from /proc/<pid>/cmdline.
 */
package com.torrozo.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.torrozo.util.WormholeLog;

import java.io.FileInputStream;
import java.util.List;

public class WormholeInternals {
    private static final String TAG = "Wormhole.WormholeInternals";

    /**
     * Cached result of getProcessName; it stays null until the first lookup, after which even an
     * empty string is returned without retrying.
     */
    private static String processName;

    public static boolean isInMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        if (processName == null || processName.length() == 0) {
            processName = "";
        }
        // True only when the process name equals the package name exactly, so a secondary process
        // such as "com.app:push" fails, and a failed lookup compares as an empty string.
        return packageName.equals(processName);
    }

    public static void killAllOtherProcess(Context context) {
        final ActivityManager am = ((ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> procInfos = am
            .getRunningAppProcesses();
        // Matching on uid limits the kills to processes running as this app, and skipping myPid
        // keeps the caller alive.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : procInfos) {
            if (runningAppProcessInfo.uid == Process.myUid()
                && runningAppProcessInfo.pid != Process.myPid()) {
                Process.killProcess(runningAppProcessInfo.pid);
            }
        }
    }

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }

        processName = getProcessNameInternal(context);
        return processName;
    }

    private static String getProcessNameInternal(Context context) {
        int myPid = Process.myPid();
        if (context == null || myPid <= 0) {
            return "";
        }

        ActivityManager activityManager = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo myProcess = null;
        try {
            for (ActivityManager.RunningAppProcessInfo process : activityManager
                .getRunningAppProcesses()) {
                if (process.pid == myPid) {
                    myProcess = process;
                    break;
                }
            }
        } catch (Exception e) {
            // A failed lookup is only logged, and control falls through to the procfs read.
            WormholeLog.e(TAG, "getProcessNameInternal exception:" + e.getMessage());
        }

        if (myProcess != null) {
            return myProcess.processName;
        }

        // Fall back to reading the process name from procfs
        FileInputStream stream = null;
        byte[] buffer = new byte[128];
        try {
            stream = new FileInputStream("/proc/" + myPid + "/cmdline");
            int read = stream.read(buffer);
            if (read <= 0) {
                return "";
            }

            // cmdline holds NUL-separated arguments, so the name is cut at the first zero or
            // negative byte, and "com.app:push\0" yields "com.app:push"; at most 128 bytes are
            // read.
            for (int i = 0; i < read; i++) {
                if (buffer[i] > 128 || buffer[i] <= 0) {
                    read = i;
                    break;
                }
            }

            return new String(buffer, 0, read);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
            }
        }

        return "";
    }
}

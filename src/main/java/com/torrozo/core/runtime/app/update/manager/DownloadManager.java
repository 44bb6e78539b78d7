/*
 * Holds one shared set of download settings. Callers fill them through chained setters, and
 * DownloadService reads them back through the getters once download starts it. The singleton keeps
 * the application context, so passing an activity does not tie the instance to that activity.
 * Settings are plain fields, so they must all be set before download is called.
 */
package com.torrozo.core.runtime.app.update.manager;

import android.content.Context;
import android.content.Intent;

import com.torrozo.core.runtime.app.update.listener.OnDownloadListener;
import com.torrozo.core.runtime.app.update.service.DownloadService;

/**
 * 安装包下载的设置；download 启动 DownloadService，由它读取这些设置并回调监听。
 */
public class DownloadManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadManager manager;

    private final Context context;
    private OnDownloadListener downloadListener;
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private int smallIcon;
    private boolean showNotification;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads from both creating one. Later calls ignore their context argument.
        if (manager == null) {
            synchronized (DownloadManager.class) {
                if (manager == null) {
                    manager = new DownloadManager(context);
                }
            }
        }
        return manager;
    }

    /**
     * The forced flow lives in the dialogs: enforce changes nothing in the download itself.
     */
    public void download(boolean showNotification, boolean enforce) {
        this.showNotification = showNotification;
        // Each call asks to start the service; the service ignores a start while a download is
        // already running.
        context.startService(new Intent(context, DownloadService.class));
    }

    public DownloadManager setDownloadListener(OnDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public OnDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public boolean isShowNotification() {
        return showNotification;
    }
}

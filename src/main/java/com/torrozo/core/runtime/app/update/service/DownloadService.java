/*
 * Runs one APK download at a time on a background thread, reading the URL, target file, listener
 * and notification settings from the shared DownloadManager. onStartCommand claims a static
 * running flag, and the worker thread releases it and stops the service when the download ends, on
 * success or failure. The download streams the response into downloadPath/apkName and reports
 * progress to the listener and, when enabled, to an ongoing notification. It then cancels the
 * notification and calls done or error.
 */
package com.torrozo.core.runtime.app.update.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dordevik.basecommonlib.network.NetWorkManager;
import com.torrozo.core.runtime.app.update.listener.OnDownloadListener;
import com.torrozo.core.runtime.app.update.manager.DownloadManager;
import com.torrozo.util.UpdateConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包：地址、路径和监听都取自 DownloadManager，进度显示在通知栏。
 * A start while a download runs is ignored.
 */
public class DownloadService extends Service {
    private static final int NOTIFY_ID = UpdateConstant.PERMISSION_REQUEST_CODE;
    /**
     * Claimed under the class lock so two starts cannot both begin a download; volatile so the
     * worker's reset is seen by the next start.
     */
    private static volatile boolean running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        synchronized (DownloadService.class) {
            if (running) {
                return START_NOT_STICKY;
            }
            running = true;
        }
        final DownloadManager manager = DownloadManager.getInstance(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(manager);
                } finally {
                    running = false;
                    // stopSelf with this start id stops the service only if no newer start request
                    // has arrived since.
                    stopSelf(startId);
                }
            }
        }, UpdateConstant.THREAD_NAME).start();
        return START_NOT_STICKY;
    }

    private void download(DownloadManager manager) {
        OnDownloadListener listener = manager.getDownloadListener();
        NotificationCompat.Builder notification = manager.isShowNotification() ? notification(manager) : null;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        listener.start();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(NetWorkManager.serverUrl(manager.getApkUrl())).openConnection();
            connection.setConnectTimeout(UpdateConstant.HTTP_TIME_OUT);
            connection.setReadTimeout(UpdateConstant.HTTP_TIME_OUT);
            // Integer division keeps only the status class: 200 or 206 give 2 and pass, while 404
            // gives 4 and throws.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + manager.getApkUrl());
            }
            // getContentLength returns -1 when the length is unknown or larger than an int can
            // hold.
            int max = connection.getContentLength();
            File apk = new File(manager.getDownloadPath(), manager.getApkName());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int progress = 0;
                int percent = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    progress += n;
                    // progress is widened to long before multiplying, because progress * 100
                    // overflows an int past about 21 MB. For example, 5,000,000 bytes of
                    // 20,000,000 gives 25. With an unknown length the percent stays 0.
                    int now = max > 0 ? (int) (progress * 100L / max) : 0;
                    // Callbacks and notification updates happen only when the whole percent
                    // changes, at most about 101 times per download; with an unknown length that
                    // is just once, on the first chunk.
                    if (now != percent) {
                        percent = now;
                        listener.downloading(max, progress);
                        if (notification != null) {
                            notificationManager.notify(NOTIFY_ID, notification.setProgress(100, percent, false)
                                    .setContentText(percent + "%").build());
                        }
                    }
                }
            }
            // The notification is cancelled on both outcomes; cancelling an id that was never
            // posted does nothing.
            notificationManager.cancel(NOTIFY_ID);
            listener.done(apk);
        } catch (Exception e) {
            notificationManager.cancel(NOTIFY_ID);
            listener.error(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private NotificationCompat.Builder notification(DownloadManager manager) {
        // On Android 8.0 and later a notification needs an existing channel. Creating a channel
        // that already exists only refreshes its name, so repeating this on each download is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(UpdateConstant.DEFAULT_CHANNEL_ID, UpdateConstant.DEFAULT_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing keeps the user from swiping the progress notification away while the download
        // runs.
        return new NotificationCompat.Builder(this, UpdateConstant.DEFAULT_CHANNEL_ID)
                .setSmallIcon(manager.getSmallIcon())
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true);
    }
}

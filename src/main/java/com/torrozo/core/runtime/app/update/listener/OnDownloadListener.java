/*
 * DownloadService calls start first, then downloading as progress grows, then done with the file
 * on success or error on failure.
 */
package com.torrozo.core.runtime.app.update.listener;

import java.io.File;

/**
 * 安装包下载的进度回调（在下载线程调用）。
 */
public interface OnDownloadListener {

    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);
}

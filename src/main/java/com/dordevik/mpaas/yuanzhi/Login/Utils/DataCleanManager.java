/*
 * Measures and empties the app's internal and external cache directories. folderSize and
 * deleteContents both walk the tree recursively; a null or missing directory counts as zero or is
 * skipped.
 */
package com.dordevik.mpaas.yuanzhi.Login.Utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清除
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and folderSize
        // counts that as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, so that subtree counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty directory;
                // the cache directories themselves are kept.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * 例如 0K、12.5K、3.2M
     */
    private static String formatSize(long size) {
        double kb = size / 1024.0;
        // 0 to 1023 bytes give 0K; 12800 bytes give 12.5K; 3355443 bytes give 3276.8 K, which
        // becomes 3.2M.
        if (kb < 1) {
            return "0K";
        } else if (kb < 1024) {
            return String.format(Locale.CHINA, "%.1fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.1fM", mb);
        }
        return String.format(Locale.CHINA, "%.1fG", mb / 1024);
    }
}

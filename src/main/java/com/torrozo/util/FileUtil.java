/*
 * Creates folders and empties them.
 */
package com.torrozo.util;

import java.io.File;

/**
 * 文件夹操作。
 */
public class FileUtil {

    public static boolean createDir(String path) {
        File dir = new File(path);
        // Returns true when the folder already exists or mkdirs made it, parents included. A path
        // that names a plain file gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Deletes what the folder holds and keeps the folder.
     */
    public static void deleteAllInDir(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Sub-folders are emptied first because File.delete removes only empty folders.
                deleteAllInDir(file.getPath());
            }
            file.delete();
        }
    }
}

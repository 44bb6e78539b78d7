/*
 * Drains server response streams into a string or a file. It also names where a patch file is kept
 * in the app's private files folder.
 */
package com.torrozo.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 读取服务器应答：成字符串或写成文件；补丁文件的本地位置。
 */
public class ServerUtils {

    public static String readStreamToString(InputStream inputStream, String charset) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(inputStream, out);
            return out.toString(charset);
        } catch (IOException e) {
            // Read errors surface here as an unchecked WormholeRuntimeException, while
            // readStreamToFile passes its IOException up to the caller.
            throw new WormholeRuntimeException("readStreamToString fail", e);
        }
    }

    public static File readStreamToFile(InputStream inputStream, String filePath) throws IOException {
        File file = new File(filePath);
        // Parent folders are made first so that FileOutputStream can create the file. An existing
        // file at that path is overwritten.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            copy(inputStream, out);
        }
        return file;
    }

    /**
     * The patch file of a patch number for an app version, in the app's private files.
     */
    public static File getServerFile(Context context, String appVersion, String patchNum) {
        // For example, version 1.2.0 with patch 3 maps to files/wormhole/1.2.0_3.patch.
        return new File(context.getFilesDir(), "wormhole/" + appVersion + "_" + patchNum + ".patch");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns no more bytes. copy closes neither stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}

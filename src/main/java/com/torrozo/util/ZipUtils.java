/*
 * Removes named entries from a zip archive in place by copying every other entry into a sibling
 * temporary archive, then deleting the original and renaming the copy over it. Copying goes
 * deleteAll, then writeEntry for each kept entry, then writeBytes for its data. Entries keep their
 * name, method, time, comment and extra field; stored entries also keep size and CRC.
 */
package com.torrozo.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * ZIP工具类
 */
public final class ZipUtils {

    /**
     * 缓冲
     */
    private static final int BUFFER_SIZE = 1024;

    // 私有化构造
    private ZipUtils() {
    }

    /**
     * 批量删除压缩包内文件
     *
     */
    public static void deleteAll(File zipFile, Set<String> deletePaths) throws IOException {
        ZipFile originZipFile = new ZipFile(zipFile);
        // With no parent directory, the temporary archive resolves against the working directory;
        // an existing temp.zip there is overwritten.
        File tempFile = new File(zipFile.getParent(), "temp.zip");
        ZipOutputStream newZipOutputStream = new ZipOutputStream(new FileOutputStream(tempFile));

        try {
            Enumeration originEntries = originZipFile.entries();
            while (originEntries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)originEntries.nextElement();
                // Names are matched exactly; paths in the set that match no entry are simply
                // ignored.
                if (!deletePaths.contains(entry.getName())) {
                    writeEntry(originZipFile, newZipOutputStream, entry);
                }
            }
        } finally {
            // Both archives are closed, also when copying fails, before the original is deleted
            // and the new one renamed over it.
            originZipFile.close();
            newZipOutputStream.flush();
            newZipOutputStream.close();
        }

        // The rename is only attempted after the delete succeeds, because of short-circuit
        // evaluation.
        if (!zipFile.delete() || !tempFile.renameTo(zipFile)) {
            throw new IOException("Could not replace " + zipFile + " with " + tempFile);
        }
    }

    /**
     * 复制压缩文件项
     */
    public static void writeEntry(ZipFile originZipFile, ZipOutputStream newZipOutputStream, ZipEntry originEntry) throws IOException {
        ZipEntry newEntry = new ZipEntry(originEntry.getName());
        newEntry.setMethod(originEntry.getMethod());
        newEntry.setTime(originEntry.getTime());
        newEntry.setComment(originEntry.getComment());
        newEntry.setExtra(originEntry.getExtra());

        // 未压缩的条目需要预先设置大小和CRC
        if (originEntry.getMethod() == ZipEntry.STORED) {
            newEntry.setSize(originEntry.getSize());
            newEntry.setCrc(originEntry.getCrc());
        }

        // Opening the new entry implicitly closes the previous one; the caller's stream must still
        // be open.
        newZipOutputStream.putNextEntry(newEntry);
        writeBytes(originZipFile, originEntry, newZipOutputStream);
    }

    /**
     * 写字节流
     */
    private static void writeBytes(ZipFile originZipFile, ZipEntry entry, ZipOutputStream newZipOutputStream) throws IOException {
        InputStream entryInputStream = null;

        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            entryInputStream = originZipFile.getInputStream(entry);
            // Copying is bounded by the entry's uncompressed size: for 2500 bytes with a 1024-byte
            // buffer, full reads give 1024, 1024 and 452, leaving zero.
            long leftSize = entry.getSize();
            while (leftSize > 0) {
                int len = entryInputStream.read(buffer, 0, buffer.length);
                // End of stream before the declared size ends the copy early instead of looping.
                if (len == -1) {
                    break;
                }
                newZipOutputStream.write(buffer, 0, len);
                leftSize -= len;
            }
        } finally {
            if (entryInputStream != null) {
                entryInputStream.close();
            }
        }
    }

}

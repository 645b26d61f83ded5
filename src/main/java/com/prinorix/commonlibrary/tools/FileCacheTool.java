/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively. folderSize sums file lengths, and clearing deletes each child through
 * MyFactory.deleteAll while keeping both directories.
 */
package com.prinorix.commonlibrary.tools;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存目录（内部与外部 cache）的大小与清理
 */
public class FileCacheTool {

    /**
     * 缓存总大小，如 "0.0MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Bytes are divided by 1024 twice and printed with one decimal, so 1 572 864 bytes shows
        // as 1.5MB.
        return String.format(Locale.CHINA, "%.1fMB", size / 1024f / 1024f);
    }

    /**
     * 删除缓存目录里的全部内容，目录本身保留
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // The external cache directory can be null when external storage is unavailable, and it
        // then counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which counts here as an empty folder.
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
        if (children == null) {
            return;
        }
        for (File child : children) {
            MyFactory.deleteAll(child);
        }
    }
}

/*
 * Returns a file Uri for a name in the cache directory after deleting any file already there, so
 * whatever writes to it starts from an empty target.
 */
package com.prinorix.commonlibrary.tools;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 缓存目录中的文件 Uri
 */
public class UriTool {

    /**
     * 缓存目录下名为 fileName 的空位置（旧文件先删除），作为裁剪等结果的写入目标
     */
    public static Uri getEmptyCacheUri(Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
        return Uri.fromFile(file);
    }
}

/*
 * Gathers app-wide helpers: the application context, logging under one tag, toasts, dp conversion,
 * version lookup and a shared cached thread pool. It also keeps a local H5 package in sync. initH5
 * compares the wanted version with both the saved Account.h5_version and a marker file in the
 * unpacked folder; when they differ it downloads a zip on the pool, unpacks it into the folder
 * named by BuildingConfig.baseHtmlUrl, then writes the marker and saves the account. delOldH5
 * removes a folder whose marker no longer matches the saved version.
 */
package com.prinorix.commonlibrary.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.prinorix.commonlibrary.baseapp.AppApplication;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.commonlibrary.model.AppVersionModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 公共工具：上下文、日志、提示、线程，以及本地 H5 包
 */
public class MyFactory {

    private static final String TAG = "xy_rm";
    /**
     * Written into the unpacked H5 folder; it names the package version the folder holds.
     */
    private static final String H5_VERSION_FILE = ".h5_version";
    /**
     * A cached pool reuses idle threads and creates new ones on demand, so concurrent tasks are
     * not queued behind one another.
     */
    private static final ExecutorService async = Executors.newCachedThreadPool();

    public static Context app() {
        return AppApplication.getInstance();
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void toast(String msg) {
        Toast.makeText(app(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void myToastError(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void myToastSuccess(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // cast to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void runOnAsync(Runnable runnable) {
        async.execute(runnable);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 下载安装包的目录
     */
    public static String cacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    //<editor-fold desc="本地 H5 包">

    /**
     * The H5 package is unpacked into the folder that BuildingConfig.baseHtmlUrl names.
     */
    private static File h5Dir() {
        return new File(Uri.parse(BuildingConfig.baseHtmlUrl).getPath());
    }

    /**
     * 页面（可带参数）在本地 H5 包中是否存在
     */
    public static boolean isFile(String url) {
        // Uri.getPath drops the query and fragment, so a page with parameters is found by its file
        // path alone.
        if (TextUtils.isEmpty(url) || !url.startsWith("file://")) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && new File(path).isFile();
    }

    /**
     * 下载并解压 domain 指定的 H5 包；已是该版本时直接成功。回调可能在子线程
     */
    public static void initH5(Context context, AppVersionModel.Domain domain, H5Call call) {
        if (domain == null || TextUtils.isEmpty(domain.h5Url)) {
            call.onError();
            return;
        }
        File dir = h5Dir();
        // All three must agree. A saved version alone is not enough, since the folder may have
        // been deleted, and readVersion returns null when the marker is missing.
        if (domain.h5Version != null && domain.h5Version.equals(Account.h5_version)
                && domain.h5Version.equals(readVersion(dir))) {
            call.onSuccess();
            return;
        }
        // onStart and the early results run on the caller's thread, while the download's onSuccess
        // or onError run on a pool thread.
        call.onStart();
        runOnAsync(() -> {
            try {
                // Clearing the folder first keeps files of an older package from mixing with the
                // new ones.
                deleteAll(dir);
                HttpURLConnection connection = (HttpURLConnection) new URL(domain.h5Url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                // Any status other than 200 fails the download and is handled in the catch block
                // below.
                if (connection.getResponseCode() != 200) {
                    throw new IllegalStateException("h5 package " + connection.getResponseCode());
                }
                try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                    unzip(zip, dir);
                } finally {
                    connection.disconnect();
                }
                // The marker is written only after the whole archive is unpacked, so a folder with
                // a matching marker holds a complete package; on any failure the catch deletes the
                // folder, marker included.
                writeVersion(dir, domain.h5Version);
                Account.h5_version = domain.h5Version;
                Account.save(context.getApplicationContext());
                call.onSuccess();
            } catch (Exception e) {
                logE("initH5", e.toString());
                deleteAll(dir);
                call.onError();
            }
        });
    }

    /**
     * 删除与 Account.h5_version 不符的旧 H5 包
     */
    public static void delOldH5(Context context) {
        File dir = h5Dir();
        // TextUtils.equals treats two nulls as equal, so a folder without a marker is kept when no
        // version has been saved.
        if (dir.exists() && !TextUtils.equals(readVersion(dir), Account.h5_version)) {
            deleteAll(dir);
        }
    }

    private static void unzip(ZipInputStream zip, File dir) throws Exception {
        byte[] buffer = new byte[8192];
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File file = new File(dir, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // Parent folders are created for each file, so archives whose directory entries come
            // later or are absent still unpack.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = zip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
    }

    private static String readVersion(File dir) {
        try (InputStream in = new FileInputStream(new File(dir, H5_VERSION_FILE))) {
            // Reads at most 256 bytes in one call. An empty file gives an empty string, and a
            // missing or unreadable one gives null, which never equals a non-null version.
            byte[] bytes = new byte[256];
            int len = in.read(bytes);
            return len <= 0 ? "" : new String(bytes, 0, len, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static void writeVersion(File dir, String version) throws Exception {
        try (OutputStream out = new FileOutputStream(new File(dir, H5_VERSION_FILE))) {
            out.write(String.valueOf(version).getBytes("UTF-8"));
        }
    }

    static void deleteAll(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory; a plain
        // file has no children, and failed deletes are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /**
     * initH5 calls onStart only when a download begins; its early checks call onError or onSuccess
     * without it.
     */
    public interface H5Call {
        void onStart();

        void onSuccess();

        void onError();
    }
    //</editor-fold>
}

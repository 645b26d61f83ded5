/*
 * Reads a whole asset into memory in 8 KB chunks, decodes it as UTF-8 and parses it as a JSON
 * array. A missing asset, a read error or text that is not a JSON array is logged and yields null.
 */
package com.prinorix.commonlibrary.tools;

import android.content.Context;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 读取 assets 中的 JSON
 */
public class AssetUtils {

    /**
     * 读取失败或不是 JSON 数组时返回 null
     */
    public static JSONArray loadJSONArrayAsset(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            MyFactory.logE("AssetUtils", e.toString());
            return null;
        }
    }
}

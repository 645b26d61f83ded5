/*
 * Loads images into ImageViews with Glide, putting a light-gray placeholder on URL and Uri loads.
 * Each fixed-ratio variant passes its width and height ratio to one helper.
 */
package com.prinorix.commonlibrary.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide 加载图片；比例方法把图片裁成该宽高比
 */
public class MyGlideTool {

    /**
     * Each ratio unit is 60 px, so 16:9 is requested at 960 x 540 and 4:1 at 240 x 60.
     */
    private static final int RATIO_UNIT = 60;

    public static void simperGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder()).into(imageView);
    }

    public static void simperGlide(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void simperGlide(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).placeholder(placeholder()).into(imageView);
    }

    public static void simperGlide_16_9(Context context, String url, ImageView imageView) {
        ratio(context, url, imageView, 16, 9);
    }

    public static void simperGlide_3_2(Context context, String url, ImageView imageView) {
        ratio(context, url, imageView, 3, 2);
    }

    public static void simperGlide_1_1(Context context, String url, ImageView imageView) {
        ratio(context, url, imageView, 1, 1);
    }

    public static void simperGlide_2_1(Context context, String url, ImageView imageView) {
        ratio(context, url, imageView, 2, 1);
    }

    public static void simperGlide_4_1(Context context, String url, ImageView imageView) {
        ratio(context, url, imageView, 4, 1);
    }

    private static void ratio(Context context, String url, ImageView imageView, int width, int height) {
        // override fixes the requested size and CenterCrop scales the image to fill it, cutting
        // off whatever overflows, so the bitmap has the requested ratio whatever the source's
        // shape.
        Glide.with(context).load(url).placeholder(placeholder())
                .override(width * RATIO_UNIT, height * RATIO_UNIT).transform(new CenterCrop())
                .into(imageView);
    }

    private static ColorDrawable placeholder() {
        return new ColorDrawable(Color.LTGRAY);
    }
}

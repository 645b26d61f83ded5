/*
 * Stand-in for uCrop (com.yalantis:ucrop), the image cropper, which no registry here serves.
 * Written from the app's calls: of(source, destination), withAspectRatio, withMaxResultSize,
 * start(Activity) / start(Context, Fragment), REQUEST_CROP and getOutput(Intent). start opens
 * UCropActivity for a result; that activity crops with no screen of its own and returns the
 * destination Uri, so the caller reads it in onActivityResult(REQUEST_CROP, RESULT_OK, data).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class UCrop {
    public static final int REQUEST_CROP = 0x6c9;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    private final Intent options = new Intent();

    private UCrop(Uri source, Uri destination) {
        options.putExtra(EXTRA_INPUT_URI, source);
        options.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Width to height of the result, e.g. 1, 1 for a square; without it the image keeps its own. */
    public UCrop withAspectRatio(float x, float y) {
        options.putExtra(EXTRA_ASPECT_RATIO_X, x);
        options.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** The result is scaled down to fit within these pixels; it is never scaled up. */
    public UCrop withMaxResultSize(int width, int height) {
        options.putExtra(EXTRA_MAX_SIZE_X, width);
        options.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    private Intent getIntent(Context context) {
        return new Intent(options).setClass(context, UCropActivity.class);
    }

    /** The cropped image's Uri from the result Intent, or null if there is none. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}

/*
 * Stand-in for uCrop's crop screen (part of com.yalantis:ucrop, which no registry here serves).
 * It shows nothing: it decodes the source image, centre-crops it to the asked aspect ratio,
 * scales it down to the maximum size, writes the destination as JPEG and finishes with
 * RESULT_OK and the destination Uri (RESULT_CANCELED if the image cannot be read or written).
 * It has to be declared in the app's manifest.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(source, destination,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Uri source, Uri destination, float ratioX, float ratioY, int maxWidth, int maxHeight)
            throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        // The largest centred part of the source with the asked ratio.
        float ratio = ratioX > 0 && ratioY > 0 ? ratioX / ratioY : (float) bounds.outWidth / bounds.outHeight;
        float cropWidth = Math.min(bounds.outWidth, bounds.outHeight * ratio);
        float cropHeight = cropWidth / ratio;
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, maxWidth / cropWidth);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, maxHeight / cropHeight);
        }
        int outWidth = Math.max(1, Math.round(cropWidth * scale));
        int outHeight = Math.max(1, Math.round(cropHeight * scale));

        // Decode at the coarsest power-of-two step that still has enough pixels for the result.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (cropWidth / (options.inSampleSize * 2) >= outWidth && cropHeight / (options.inSampleSize * 2) >= outHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap image = decode(source, options);
        if (image == null) {
            throw new IOException("cannot decode " + source);
        }
        float step = (float) image.getWidth() / bounds.outWidth;
        float left = (bounds.outWidth - cropWidth) / 2 * step;
        float top = (bounds.outHeight - cropHeight) / 2 * step;
        Rect from = new Rect(Math.round(left), Math.round(top),
                Math.round(left + cropWidth * step), Math.round(top + cropHeight * step));
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(image, from, new Rect(0, 0, outWidth, outHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        image.recycle();
        try (OutputStream out = "file".equals(destination.getScheme())
                ? new FileOutputStream(destination.getPath()) : getContentResolver().openOutputStream(destination)) {
            if (out == null || !result.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + destination);
            }
        } finally {
            result.recycle();
        }
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            if (in == null) {
                throw new IOException("cannot open " + source);
            }
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}

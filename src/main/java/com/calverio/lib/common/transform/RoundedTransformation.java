/*
 * Glide bitmap transformation that center-crops the source to the requested size and then redraws
 * it with rounded corners. transform passes the cropped bitmap to roundBitmap, which takes a
 * same-size ARGB_8888 bitmap from the pool or creates one, and paints the cropped image through a
 * BitmapShader into a rounded rectangle covering the whole bitmap. The corner radius is fixed in
 * pixels when the object is built.
 */
package com.calverio.lib.common.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角
 */
public class RoundedTransformation extends BitmapTransformation {

    private float radius = 0f;

    public RoundedTransformation(int radius) {
        //dp转px
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bmp) {
        if (bmp == null) {
            return null;
        }

        // A new ARGB_8888 bitmap of the same size is created when pool.get returns null.
        Bitmap result = pool.get(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Source and destination are the same size, so the shader maps pixels one to one and CLAMP
        // never has to extend the edges.
        paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bmp.getWidth(), bmp.getHeight());
        // Only the rounded rectangle is painted; anti-aliasing smooths the curved corner edges.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Corners are drawn on the bitmap returned by TransformationUtils.centerCrop, so the pixel
        // radius stays fixed whatever that size is.
        return roundBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}

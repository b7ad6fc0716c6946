/*
 * Shrinks a Glide source bitmap by the sampling factor, draws it into a pooled ARGB_8888 bitmap
 * with filtering, and passes that bitmap to AppUtils.blurBitmap with the radius. The radius and
 * sampling pair is the transformation's identity. The disk cache key, equals and hashCode all use
 * both values, so two instances with the same pair share cached results.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;

/** Scales a picture down by sampling, then blurs it with the given radius (1 to 25). */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "bridazo.tv.cast.screen.mirroring.remote.ui.view.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1: a 1000x750 source with sampling 4 gives 250x187. A
        // side of 3 pixels with sampling 4 still gives 1. A sampling of 0 throws
        // ArithmeticException here.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the full-size source, drawn at the origin, fill
        // the small bitmap. The filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return AppUtils.blurBitmap(MyApp.appContext, bitmap, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key joins the ID, radius and sampling, so a change in either value gives a separate
        // cache entry.
        messageDigest.update((ID + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlurTransformation && ((BlurTransformation) other).radius == radius
                && ((BlurTransformation) other).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return (ID + radius + sampling).hashCode();
    }
}

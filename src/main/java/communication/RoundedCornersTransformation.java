/*
 * A Glide bitmap transformation that copies the source onto an ARGB_8888 bitmap of the same size
 * through a clamped shader. It draws the source as a rounded rectangle, so the corners outside the
 * radius stay transparent. The radius is given in dp and converted to pixels once, at
 * construction.
 */
package communication;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import resemble.StringDecoder;

/**
 * Bitmap圆角转化
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public static final String ID = StringDecoder.decode("", "");
    public static byte[] ID_BYTES;
    public float radius = 0;

    public RoundedCornersTransformation(Context context, int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Uses the system display density; for example, 8 dp at density 2.0 gives a radius of 16
        // px.
        this.radius = displayMetrics.density * dp;

        try {
            // ID_BYTES is static, so each construction overwrites the one array that every
            // instance writes into the disk cache key.
            ID_BYTES = StringDecoder.decode("", "").getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the result always keeps the source bitmap's own
        // size.
        return roundCorners(pool, toTransform);
    }

    public Bitmap roundCorners(BitmapPool pool, Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        // A pooled bitmap with the source's width and height is reused when one is available; a
        // new one is allocated only when the pool returns null.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other, and all instances share one hash code taken from ID,
        // so equals and hashCode stay consistent.
        return o instanceof RoundedCornersTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}

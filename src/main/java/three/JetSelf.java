/*
 * Loads images from the app's assets and optionally rescales them. Each loader adds assetDir in
 * front of the filename and calls decodeAsset. decodeAsset reads the whole asset through
 * NativeAssetLoader and decodes the bytes with BitmapFactory. The results are returned as bitmaps
 * or wrapped in BitmapDrawable, and a null result is passed on to the caller.
 */
package three;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.abc.NativeAssetLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class JetSelf {
    /**
     * These three values are computed once, when the class loads. assetDir is joined to each
     * filename by plain string concatenation, so it must already end with any separator the asset
     * path needs.
     */
    public static String keyOne = resemble.JetSelf.ventrodorsal("", "");
    public static String keyTwo = resemble.JetSelf.ventrodorsal("", "");
    public static String assetDir = resemble.JetSelf.ventrodorsal("", "");

    /**
     * The result is exactly width pixels wide, and the same factor is applied to the height to
     * keep the aspect ratio. For example, a 200x100 bitmap scaled to width 50 gets a factor of
     * 0.25 and comes out 50x25. The last createBitmap argument turns on filtering.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {

        int oldWidth = bitmap.getWidth(); //获取位图的宽

        int oldHeight = bitmap.getHeight(); //获取位图的高

        Matrix matrix = new Matrix(); //创建操作图片用的Matrix对象

        float scaleWidth = ((float) width / oldWidth); //计算缩放比例

        matrix.postScale(scaleWidth, scaleWidth); //设置缩放比例

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix,
                true); //建立新的位图

        return bitmap;
    }

    public static Bitmap loadAssetBitmap(Context mContext, String filename) {
        return decodeAsset(mContext, assetDir + filename);
    }

    public static Drawable loadAssetDrawable(Context mContext, String filename) {
        Bitmap bitmap = decodeAsset(mContext, assetDir + filename);
        if (bitmap != null) {
            return new BitmapDrawable(mContext.getResources(), bitmap);
        }
        return null;
    }

    /**
     * Scakeleft is the target width passed to scaleBitmap. The method returns null without scaling
     * when the asset cannot be decoded.
     */
    public static Drawable loadScaledDrawable(Context mContext, String filename, int Scakeleft) {
        Bitmap bitmap = decodeAsset(mContext, assetDir + filename);
        if (bitmap != null) {

            Bitmap scaleBitmap = scaleBitmap(bitmap, Scakeleft);
            return new BitmapDrawable(mContext.getResources(), scaleBitmap);
        }
        return null;
    }

    public static Bitmap loadScaledBitmap(Context mContext, String filename, int Scakeleft) {
        Bitmap bitmap = decodeAsset(mContext, assetDir + filename);
        if (bitmap != null) {
            Bitmap scaleBitmap = scaleBitmap(bitmap, Scakeleft);
            return scaleBitmap;
        }
        return null;
    }

    /**
     * Copies the stream in 1024-byte chunks into a growable buffer until read returns -1, then
     * decodes the complete array in one call. Any exception, such as a missing asset, is printed
     * and turned into a null return. decodeByteArray also returns null for bytes it cannot decode.
     */
    public static Bitmap decodeAsset(Context mContext, String filename) {
        try {
            InputStream open = NativeAssetLoader.openAsset(mContext.getAssets(), filename);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(1024);
            byte[] buf = new byte[1024];
            byte[] bytem = null;
            int len = 0;
            while ((len = open.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
            bytes.flush();
            bytes.close();
            bytem = bytes.toByteArray();
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytem, 0, bytem.length);
            return decodeByteArray;
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return null;
    }

}

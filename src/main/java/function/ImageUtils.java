/*
 * Hands image files to other apps as Uris in intents, resolves picked images to file paths, and
 * shrinks a picked image into a JPEG file in the app's external files directory. compressImage
 * drives the main path: loadBitmap decodes the source at roughly screen size, the bitmap is
 * re-encoded at falling JPEG quality, and the bytes go to a file named by newImagePath, which uses
 * getExternalDir. The methods are static and share no mutable state.
 */
package function;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import art.AppHolder;
import awareness.UriPathResolver;
import resemble.StringDecoder;

public class ImageUtils {
    public static final String TAG = StringDecoder.decode("", "");

    public static Intent createFileIntent(Context context, String path) {
        Intent intent = new Intent(StringDecoder.decode("", ""));
        // The two permission flags are separate bits, so adding them gives the same mask as a
        // bitwise OR.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The Uri is null for a null context, and on Android 10 and later each call inserts a new
        // media row that ignores path.
        intent.putExtra(StringDecoder.decode("", ""), getFileUri(context, path));
        return intent;
    }

    //根据传入的路径获取Uri,并适配7.0以上手机的行为
    public static Uri getFileUri(Context context, String path) {
        if (context == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上插入媒体库，不使用传入的路径
            return createMediaUri(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 file Uris cannot be shared, so a content Uri is built; the
            // authority must match a FileProvider declared in the manifest or getUriForFile
            // throws.
            return FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode("", ""), new File(path));
        } else {
            return Uri.fromFile(new File(path));
        }
    }

    /**
     * Inserts a row into the external images table with a timestamp value and returns the
     * resolver's result as is, which can be null.
     */
    private static Uri createMediaUri(Context context) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), System.currentTimeMillis() + "");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        contentValues.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        return uri;
    }

    /**
     * Decodes at full size; RGB_565 uses 2 bytes per pixel instead of 4, and decode failure
     * returns null.
     */
    public static Bitmap decodeFile(File f) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeFile(f.getPath(), options);
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and then an empty
     * string is returned.
     */
    public static final String getExternalDir() {
        File file = AppHolder.getContext().getExternalFilesDir(StringDecoder.decode("", ""));
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file == null ? "" : file.getAbsolutePath();
    }

    public static Intent createUriIntent(Uri uri) {
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(StringDecoder.decode("", ""), uri);
        return intent;
    }

    /**
     * Null or empty paths return false without touching the file system.
     */
    public static final boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * Synchronized on the class. Returns null only when loadBitmap fails, and otherwise the target
     * File even if writing it failed.
     */
    public static synchronized File compressImage(Context context, Uri uri) {
        Bitmap bitmap = loadBitmap(context, uri);
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        final int limit = 1024;
        // Whole kilobytes by integer division: 26,000,000 bytes gives 25,390 KB, over 25000 but
        // not 30000, so the bitmap is re-encoded at quality 50.
        int picKb = baos.toByteArray().length / 1024;
        if (picKb > 30000) {     //第一层，大于约30M
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        } else if (picKb > 25000) {  //第二层，大于约25M
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        } else if (picKb > 20000) {  //第三层，大于约20M
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        } else if (picKb > 15000) {  //第四层，大于约15M
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        }

        int end = 100;
        while (true) {
            // Whole kilobytes are compared with 614.4, so the loop stops at 614 KB or less; a 700
            // KB result is re-encoded at 90, then 80, each pass replacing the buffer.
            if (baos.toByteArray().length / 1024 > 0.6 * limit) {
                end -= 10;
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, end, baos);
            } else {
                break;
            }
        }

        File sendFile = new File(newImagePath());
        try {
            FileOutputStream fs = new FileOutputStream(sendFile);
            fs.write(baos.toByteArray());
            fs.flush();
            fs.close();
        } catch (FileNotFoundException e) {
            // 写入失败时照常返回该文件
        } catch (IOException e2) {
            // 写入失败时照常返回该文件
        }
        return sendFile;
    }


    /**
     * 依次用多种方式获取路径，尽可能的获取到可用的路径
     *
     * @param intent     带输出 Uri 的 Intent
     * @param dataIntent 通过 getData() 提供 Uri 的 Intent
     */
    public static final String getPathFromIntents(Context context, Intent intent, Intent dataIntent) {
        // __path carries over between sources: a data Uri that resolves to a missing file is still
        // returned if the second intent yields no path.
        String __path = null;
        try {
            if (dataIntent != null) {
                Uri uri = dataIntent.getData();
                if (uri != null) {
                    __path = UriPathResolver.getPath(context, uri);
                }
                if (fileExists(__path)) {
                    return __path;
                }
                Log.w(TAG, String.format(StringDecoder.decode("", ""), dataIntent, dataIntent.getExtras()));
            }

            if (intent != null) {
                Uri uri = intent.getParcelableExtra(StringDecoder.decode("", ""));
                if (uri != null) {
                    String scheme = uri.getScheme();
                    if (scheme != null && scheme.startsWith(StringDecoder.decode("", ""))) {
                        __path = uri.getPath();
                    }
                }
                // A path that is missing or not a regular file is only logged, not cleared, so
                // callers must check it.
                if (!TextUtils.isEmpty(__path)) {
                    File file = new File(__path);
                    if (!file.exists() || !file.isFile()) {
                        Log.w(TAG, String.format(StringDecoder.decode("", ""), __path));
                    }
                }
            }
        } finally {
            // Kept in finally so the early return is logged too.
            Log.d(TAG, StringDecoder.decode("", "") + intent + StringDecoder.decode("", "") + dataIntent + StringDecoder.decode("", "") + __path);
        }
        return __path;
    }

    //按屏幕宽高计算采样率加载 bitmap，失败时返回 null
    public static Bitmap loadBitmap(Context context, Uri originUri) {
        // Two streams are needed because the bounds-only decode consumes the first.
        InputStream in = null;
        InputStream in2 = null;
        try {
            //获取原始图片
            in = context.getContentResolver().openInputStream(originUri);
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            //只解码宽高
            BitmapFactory.decodeStream(in, null, option);

            DisplayMetrics dm = context.getResources().getDisplayMetrics();//屏幕宽高
            int screenHeight = dm.heightPixels;
            int screenWidth = dm.widthPixels;
            // Each factor is the image size over the screen size, rounded up: a 3000-wide,
            // 4000-high image on a 1080×2340 screen gives ceil(4000/2340)=2 and ceil(3000/1080)=3,
            // so scale is 3, which BitmapFactory rounds down to a power of two, 2.
            int scaleX = (int) Math.ceil(option.outHeight / (float) screenHeight);
            int scaleY = (int) Math.ceil(option.outWidth / (float) screenWidth);
            int scale = Math.max(scaleX, scaleY);
            if (scale > 1) {
                //设置压缩比例，原图的多少分之一。该值设置2则是原图尺寸的1/4.
                option.inSampleSize = scale;
            }

            // Left true, the second decode would again return only bounds and a null bitmap.
            option.inJustDecodeBounds = false;
            in2 = context.getContentResolver().openInputStream(originUri);
            Bitmap src = BitmapFactory.decodeStream(in2, null, option);

            return src;
        } catch (Exception e) {
            // 加载失败时返回 null
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (in2 != null) {
                    in2.close();
                }
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }
        return null;
    }

    public static final String newImagePath() {
        String name = System.currentTimeMillis() + StringDecoder.decode("", "");
        return ImageUtils.getExternalDir() + StringDecoder.decode("", "") + name;
    }

    // 以外部图片库 Uri 创建 Intent
    public static final Intent createGalleryIntent() {
        Intent intent = new Intent(StringDecoder.decode("", ""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }
}

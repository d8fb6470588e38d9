/*
 * Shares images and text through the Android chooser, posting work to the main thread where
 * needed. shareBitmap passes the bitmap, a generated path and the JPEG format to
 * engage.JetSelf.grenadier, then sends a URI for that path. overlay stacks a second bitmap,
 * stretched to fit, over a first. postShare posts a ShareTask that loads an image, calls overlay
 * and then shareBitmap.
 */
package researcher;

import activity.NuclearGreatest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;

public class ImageShare {

    /**
     * A null bitmap still gets the NuclearGreatest.hula call that each other branch makes before
     * building its intent, then returns. Any exception while saving or starting the chooser is
     * caught below, and the method returns without sharing.
     */
    public static void shareBitmap(Context context, Bitmap mBitmap, String title) {
        try {
            if (mBitmap == null) {
                NuclearGreatest.hula();
                return;
            }
            if (infection.JetSelf.imprudent(context).contains(resemble.JetSelf.ventrodorsal("",""))){
                String path = Environment.getExternalStorageDirectory().getPath() + resemble.JetSelf.ventrodorsal("","") +
                        System.currentTimeMillis() + resemble.JetSelf.ventrodorsal("","");
                engage.JetSelf.grenadier(mBitmap,path, Bitmap.CompressFormat.JPEG);
                Uri imagePath = Uri.fromFile(new File(path));
                NuclearGreatest.hula();

                Intent intent = new Intent(resemble.JetSelf.ventrodorsal("",""));
                intent.setType( resemble.JetSelf.ventrodorsal("","") );

                shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("","") + imagePath);
                intent.putExtra(resemble.JetSelf.ventrodorsal("",""),imagePath);
                context.startActivity( Intent.createChooser(intent,title) );
            }else{
                shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("","") + mBitmap);
                Uri imagePath;
                if (Build.VERSION.SDK_INT > 29) {
                    String directory = "" + context.getExternalFilesDir(null);
                    String path = directory + System.currentTimeMillis() + resemble.JetSelf.ventrodorsal("","");
                    engage.JetSelf.grenadier(mBitmap,path, Bitmap.CompressFormat.JPEG);
                    imagePath = fileUri(context, new File(path));
                }else{
                    String path = function.ImageUtils.newImagePath();
                    engage.JetSelf.grenadier(mBitmap,path, Bitmap.CompressFormat.JPEG);
                    imagePath = Uri.fromFile(new File(path));
                }
                NuclearGreatest.hula();
                Intent intent = new Intent(resemble.JetSelf.ventrodorsal("",""));

                intent.setType( resemble.JetSelf.ventrodorsal("","") );
                shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("","") + imagePath);

                intent.putExtra(resemble.JetSelf.ventrodorsal("",""),imagePath);
                intent.addCategory(resemble.JetSelf.ventrodorsal("",""));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // activity, and FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the
                // content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity( Intent.createChooser(intent,title) );
            }
        }  catch (Exception e){
        }

    }

    /**
     * Each axis is scaled on its own, so the aspect ratio can change: 200x100 to 400x300 uses
     * factors 2.0 and 3.0. The true argument turns on bilinear filtering.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth / width);
        float scaleHeight = ((float) newHeight / height);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        if (bmp1 == null) {
            return null;
        }
        if (bmp2 == null) {
            return null;
        }
        int bmp1Width = bmp1.getWidth();
        int bmp1Height = bmp1.getHeight();
        int bmp2Width = bmp2.getWidth();
        int bmp2Height = bmp2.getHeight();
        shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("",""),
                resemble.JetSelf.ventrodorsal("","") + bmp1Width +
                resemble.JetSelf.ventrodorsal("","") + bmp1Height +
                resemble.JetSelf.ventrodorsal("","") + bmp2Width +
                resemble.JetSelf.ventrodorsal("","") + bmp2Height);
        // Stretching bmp2 to bmp1's size makes it cover the whole result; drawing it after bmp1 at
        // the origin puts it on top, so bmp1 shows only through bmp2's transparent pixels.
        bmp2 = scaleBitmap(bmp2, bmp1Width, bmp1Height);

        Bitmap outBitmap = Bitmap.createBitmap(bmp1Width, bmp1Height, bmp1.getConfig());
        Canvas canvas = new Canvas(outBitmap);
        Matrix matrix1 = new Matrix();
        canvas.drawBitmap(bmp1, matrix1, null);
        Matrix matrix2 = new Matrix();
        canvas.drawBitmap(bmp2, matrix2, null);
        return outBitmap;
    }

    /**
     * Returns null for a null or missing file. The authority is the package name plus a fixed
     * suffix and must match a FileProvider declared in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static Uri fileUri(Context context, File file) {
        if (file != null && file.exists()) {
            Uri uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + resemble.JetSelf.ventrodorsal("",""),
                    file);
            context.grantUriPermission(resemble.JetSelf.ventrodorsal("",""), uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri;
        }
        return null;
    }

    public static void shareText(final Context context, final String url, final String title) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The intent is built and started on the main thread after this method returns; the text
        // is title, a newline, then url, so title News and url u give News, a line break, then u.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent textIntent = new Intent(resemble.JetSelf.ventrodorsal("",""));
                textIntent.setType(resemble.JetSelf.ventrodorsal("",""));
                textIntent.putExtra(resemble.JetSelf.ventrodorsal("",""), title+"\n"+url);
                context.startActivity(Intent.createChooser(textIntent,title));
            }
        });
    }


    public static boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, so this returns false there.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void postShare(Context context,Bitmap bitmap,String url,String title){
        Handler handler = new Handler(Looper.getMainLooper());
        // The bitmap becomes the task's watermark, and the task runs later on the main thread, not
        // before this method returns.
        handler.post(new ShareTask(context,url,bitmap,title));
    }
}

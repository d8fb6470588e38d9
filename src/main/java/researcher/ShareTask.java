/*
 * Loads an image from a URL with Glide, draws the watermark bitmap over it with ImageShare.overlay
 * and hands the result to ImageShare.shareBitmap with the stored title.
 */
package researcher;

import activity.NuclearGreatest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ShareTask implements Runnable{
    private final Context context;
    private final String url;
    private final Bitmap watermark;
    private final String title;
    public ShareTask(Context context,String url,Bitmap watermark,String title){
        super();
        this.context = context;
        this.url = url;
        this.watermark = watermark;
        this.title = title;
    }
    @Override
    public void run() {
        // The cast throws ClassCastException unless the context is an Activity, so callers of
        // ImageShare.postShare must pass one.
        NuclearGreatest.shammy((Activity) context);
        shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("","") ,
                resemble.JetSelf.ventrodorsal("","") + ImageShare.isMainThread());
                // A SimpleTarget built without sizes asks Glide for the image at its original
                // size, and onResourceReady runs on the main thread once loading finishes.
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("","") ,
                                        resemble.JetSelf.ventrodorsal("","") + ImageShare.isMainThread());
                                if (resource != null) {
                                    try {
                                        // A null watermark makes overlay return null, and
                                        // shareBitmap then only calls NuclearGreatest.hula and
                                        // returns.
                                        Bitmap overlay = ImageShare.overlay(resource,ShareTask.this.watermark);
                                        ImageShare.shareBitmap(ShareTask.this.context, overlay, ShareTask.this.title);
                                    }catch (Exception e){
                                        shoe.JetSelf.shammy(
                                                resemble.JetSelf.ventrodorsal("",""),
                                                resemble.JetSelf.ventrodorsal("","") + e.getMessage());
                                    }
                                }
                            }
                        });
    }
}

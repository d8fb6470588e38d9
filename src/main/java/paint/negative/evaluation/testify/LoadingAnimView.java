/*
 * Shows one image, inflated from a layout into this RelativeLayout, and runs a float property
 * animator on it that goes 0.4 to 1 and back to 0.4 over 3000 ms, restarting without end. Every
 * constructor funnels into init, which inflates, applies the optional image attribute, then builds
 * and starts the animator. After that, window attach and detach and setVisibility only start or
 * cancel that one shared animator, so it runs while the view is attached and not GONE.
 */
package paint.negative.evaluation.testify;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hyh.ph.bn.R;

/**
 * 循环播放属性动画的图片控件
 */
public class LoadingAnimView extends RelativeLayout {

    /**
     * The image inside the inflated layout; it is set in init before the attribute is read, so the
     * setImageSrc call there already has a view to fill.
     */
    public ImageView imageView;
    /**
     * Built once per view by animate; the lifecycle and visibility methods start or cancel it but
     * never replace it.
     */
    public ObjectAnimator animator;

    public LoadingAnimView(Context context) {
        this(context, null);
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_image , this, true);
        imageView = rootView.findViewById(R.id.imageViewAnim);
        //属性
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageAnimView);
            if (typedArray.hasValue(R.styleable.ImageAnimView_image_mipRes)) {
                // An id of 0 means the attribute gave no usable resource, so the image is left
                // untouched.
                int resid = typedArray.getResourceId(R.styleable.ImageAnimView_image_mipRes , 0);
                if(resid != 0){
                    setImageSrc(resid);
                }
            }
            // A TypedArray has to be recycled once its values are read.
            typedArray.recycle();
        }
        animate(imageView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts again after a detach cancelled it; skipped while GONE so a hidden view does no
        // work, and skipped while it is still running so the cycle is not cut short.
        if (animator != null && !animator.isStarted() && getVisibility() != View.GONE) {
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置图片
     */
    public void setImageSrc(int id){
        imageView.setImageResource(id);
    }

    /**
     * 设置图片
     */
    public void setImageSrc(Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE matches neither branch, so the animation keeps running while the view holds
        // its space without being drawn.
        if(visibility == View.VISIBLE){
            if(animator!=null){
                animator.start();
            }
        }else if(visibility == View.GONE){
            if(animator!=null){
                animator.cancel();
            }
        }
    }

    public final void animate(View view) {
        // Three keyframes spread evenly over the duration: 0.4 at 0 ms, 1 at 1500 ms and 0.4 again
        // at 3000 ms.
        animator = ObjectAnimator.ofFloat(view, resemble.StringDecoder.decode("", ""), .4f, 1f, 0.4f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(3000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }
}

/*
 * Draws a thin bar whose filled width is the progress percentage of the view width, and animates
 * progress itself rather than tracking every reported value. show starts a linear climb toward 95.
 * A report of 95 or more, or a negative one, runs a finishing animation that moves to 95 if
 * needed, then to 100 while fading out, after which the bar hides and resets. The state field ties
 * these together (0 idle, 1 animating, 2 completion marked), and finishHide hides only when
 * completion was marked and progress reached 100.
 */
package pound.laboratory.gesture.place;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import resemble.StringDecoder;

public class WebProgressBar extends FrameLayout {
    /**
     * Static, so every instance shares it and slowDuration. onSizeChanged rescales both for
     * whichever bar was resized last.
     */
    public static int maxDuration = 8000;
    public static int barHeightDp = 3;
    public int color;
    public static int slowDuration = 450;

    /**
     * init parses this as the default bar color.
     */
    public static String colorString = StringDecoder.decode("",
            "");

    public int barHeight;
    public int width = 0;
    /**
     * 0 is idle, 1 is set whenever animateProgress starts an animation, and 2 is set by
     * markCompleting.
     */
    public int state = 0;
    /**
     * Set by show and cleared by markCompleting. setWebProgress uses it to choose between starting
     * the bar and forwarding the value.
     */
    public boolean showRequested = false;

    /**
     * A percentage from 0 to 100, written by the animators and read in dispatchDraw.
     */
    public float progress = 0;

    public Paint paint;

    public Animator animator;

    public WebProgressBar(Context context) {
        this(context, null);
    }

    public WebProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint();

        color = Color.parseColor(colorString);

        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);


        width = context.getResources().getDisplayMetrics().widthPixels;
        barHeight = dpToPx(barHeightDp);
    }

    public final int dpToPx(float dp) {
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, density 2.0 and the 3 dp bar give (int)(6.5) =
        // 6 px.
        return (int) (density * dp + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // super is not called, so only this rectangle is drawn. For example, progress 50 on a 1080
        // px wide view fills 540 px.
        canvas.drawRect(0, 0, progress / 100 * Float.valueOf(getWidth()), getHeight(), paint);
    }

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float value = (Float) valueAnimator.getAnimatedValue();
            progress = value;
            WebProgressBar.this.invalidate();
        }
    };

    public AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            finishHide();
        }
    };

    public void show() {
        showRequested = true;
        this.setVisibility(View.VISIBLE);
        progress = 0;
        animateProgress(false);
    }

    public void finishProgress() {
        setWebProgress(100);
    }

    public final void animateProgress(boolean toFull) {
        float maxProcess = toFull ? 100 : 95;

        if (animator != null && animator.isStarted()) {
            // Cancelling a running finishing set also fires its end listener, so finishHide runs
            // before state is set to 1 below.
            animator.cancel();
        }

        if (progress == 0) {
            progress = 0.00000001f;
        }

        if (!toFull) {
            ValueAnimator pre = ValueAnimator.ofFloat(progress, maxProcess);

            // Duration scales with the remaining distance. From 0, sp is 0.95, so with maxDuration
            // 8000 the climb to 95 takes 7600 ms; from 50 it takes 3600 ms.
            float sp = 1 - progress / 100 - 0.05f;

            pre.setInterpolator(new LinearInterpolator());
            pre.setDuration((long) (sp * maxDuration));
            pre.addUpdateListener(updateListener);
            pre.start();
            animator = pre;

        } else {
            ValueAnimator slow = null;
            // The slow leg to 95 is added only when progress is below 95. For example, from 50, sp
            // is 0.45, so with slowDuration 450 it lasts 202 ms.
            if (progress < 95) {
                slow = ValueAnimator.ofFloat(progress, 95);
                float sp = 1 - progress / 100 - 0.05f;

                slow.setInterpolator(new LinearInterpolator());
                slow.setDuration((long) (sp * slowDuration));

                slow.setInterpolator(new DecelerateInterpolator());
                slow.addUpdateListener(updateListener);
            }

            // Fade out while running the last stretch to 100
            ObjectAnimator alphaAni =
                    ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), 1, 0);
            // The fade outlasts the 500 ms move from 95 to 100, so the set ends, and endListener
            // runs, when the fade finishes.
            alphaAni.setDuration(630);

            ValueAnimator fast = ValueAnimator.ofFloat(95, 100);
            fast.setDuration(500);
            fast.addUpdateListener(updateListener);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(alphaAni, fast);

            if (slow != null) {
                AnimatorSet s = new AnimatorSet();
                // Nests the sets so the slow leg runs first, and the fade together with the final
                // move starts after it.
                s.play(set).after(slow);
                set = s;
            }

            set.addListener(endListener);
            set.start();
            animator = set;
        }

        state = 1;
    }

    private void finishHide() {
        // Only a completed run hides the bar. Alpha is restored because the fade leaves it at 0,
        // and any other end just returns to idle.
        if (state == 2 && progress == 100) {
            this.setVisibility(View.GONE);
            progress = 0;
            this.setAlpha(1f);
        }
        state = 0;
    }

    public final void markCompleting() {
        showRequested = false;
        state = 2;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation when the view leaves its window, so no animator keeps updating
        // a detached view.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);

        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An AT_MOST width is capped at the screen width, and an AT_MOST height becomes the bar
        // height. Other modes keep the given sizes.
        if (mWidthMode == MeasureSpec.AT_MOST
                && mWidthSize > getContext().getResources().getDisplayMetrics().widthPixels) {
            mWidthSize = getContext().getResources().getDisplayMetrics().widthPixels;
        }

        if (mHeightMode == MeasureSpec.AT_MOST) {
            mHeightSize = barHeight;
        }

        setMeasuredDimension(mWidthSize, mHeightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = getMeasuredWidth();

        int total = getContext().getResources().getDisplayMetrics().widthPixels;

        // For example, a 540 px bar on a 1080 px screen gives deta 0.5, so maxDuration becomes
        // 4000 and slowDuration 225.
        if (width >= total) {
            maxDuration = 8000;
            slowDuration = 450;

        } else {
            float deta = width / Float.valueOf(total);
            maxDuration = (int) (8000 * deta);
            slowDuration = (int) (450 * deta);
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setColor(String color) {
        setColor(Color.parseColor(color));
    }

    public void setColor(int start, int end) {
        // The gradient spans the width known at call time, and as the paint's shader it takes
        // precedence over the solid color.
        LinearGradient mShader =
                new LinearGradient(0, 0, width, barHeight, start, end, Shader.TileMode.CLAMP);
        paint.setShader(mShader);
    }

    public void setColor(String startColor, String endColor) {
        int start;
        start = Color.parseColor(startColor);
        int end;
        end = Color.parseColor(endColor);
        setColor(start, end);
    }

    public void setProgress(int progress) {
        setProgress(Float.valueOf(progress));
    }

    public void setProgress(float progress) {
        // When idle, a report of 100 hides the bar at once without animating.
        if (state == 0 && progress == 100) {
            this.setVisibility(View.GONE);
            return;
        }

        if (getVisibility() == View.GONE) {
            this.setVisibility(View.VISIBLE);
        }

        // Values below 95 only make the bar visible, while the climb started by show keeps running
        // on its own.
        if (progress < 95) {
            return;
        }

        // Once completion is marked, later high values do not restart the finishing animation.
        if (state != 2) {
            animateProgress(true);
        }
    }

    public void setWebProgress(int gotProgress) {
        // The order matters. setProgress starts the finishing animation while state is not yet 2,
        // then markCompleting sets 2, so finishHide hides the bar when that animation ends.
        if (gotProgress < 0 || gotProgress >= 95) {
            setProgress(gotProgress);
            markCompleting();

        } else {
            // The first value below 95 starts the bar via show, and later ones just go to
            // setProgress.
            if (showRequested) {
                setProgress(gotProgress);

            } else {
                show();
            }
        }
    }

}

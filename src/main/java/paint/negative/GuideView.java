/*
 * Marks a target View's area with a rounded-rect Path and hands it to an OutlineDrawable that
 * wraps the original background. Taps inside that area trigger an action. setView records the
 * target's bounds, each onLayout rebuilds the path from them, and onTouchEvent tests each
 * ACTION_DOWN against the same bounds.
 */
package paint.negative;

import activity.OnActionListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import bridge.OutlineDrawable;

/**
 * 用路径标出目标View所在的区域(并且能点击透露出的区域)
 */
public class GuideView extends FrameLayout {

    /**
     * 需要展示的目标View
     */
    public View target;

    /**
     * 包装原背景的Drawable
     */
    public OutlineDrawable outline;

    /**
     * 目标View的位置 left
     */
    public int left = 0;

    /**
     * 目标View的位置 top
     */
    public int top = 0;

    /**
     * 目标View的位置 right
     */
    public int right = 0;

    /**
     * 目标View的位置 bottom
     */
    public int bottom = 0;

    /**
     * Receives onAction(0) when a press lands inside the target bounds.
     */
    public OnActionListener clickListener;

    @SuppressLint("NewApi")
    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // 用包装了原背景的Drawable替换背景
        outline = new OutlineDrawable(getBackground());
        setBackground(outline);
    }

    public Context context;

    public GuideView(Context context) {
        super(context);
        this.context = context;
        initView(context, null, 0);
    }


    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public final void updateOutline() {
        Path path = null;
        // 透露出目标View
        if (target != null) {
            path = new Path();
            // The corner radius is 5dp run through dpToPx. For example, at density 3.0 it gives
            // 5*3+0.5 = 15.5, truncated to 15px, for both x and y.
            path.addRoundRect(left, top, right, bottom, dpToPx(context, 5), dpToPx(context, 5), Path.Direction.CW);
        }

        // 更新轮廓
        if (path != null) {
            // With no target the path stays null and the outline keeps the path it already had.
            outline.setPath(path);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateOutline();
    }

    public void setClickListener(OnActionListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击透露的区域时消费事件
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // The bounds are inclusive on all four edges and use this view's own coordinates, as
            // getX and getY do. Returning true consumes the down so the rest of the gesture comes
            // here. Presses outside the bounds fall through to FrameLayout.
            if (x >= left && x <= right && y >= top && y <= bottom) {
                if (clickListener != null) {
                    // 点到执行操作
                    clickListener.onAction(0);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * right and bottom come from the target's current size, so a target not yet measured gives a
     * zero-size box. invalidate only redraws; the path itself is rebuilt on the next onLayout.
     */
    public void setView(View target, int left, int top) {
        this.target = target;
        this.left = left;
        this.top = top;
        this.right = left + target.getWidth();
        this.bottom = top + target.getHeight();
        invalidate();
    }

    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel.
        return (int) (dp * density + 0.5f);
    }

}

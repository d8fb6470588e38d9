/*
 * Shows an inflated layout as a draggable overlay window through WindowManager, with subclasses
 * supplying the layout id and a configure hook. Construction fetches the window service, builds
 * layout params, inflates the view with a drag listener and then calls configure. attach and
 * detach add and remove the view, and the attached flag makes each act once. The touch listener
 * moves the window by the finger's offset from where the drag began, and release detaches the view
 * and drops the window references.
 */
package hear;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import helicopter.percentage.fantasy.briefly.TouchAnchor;

public abstract class FloatingPanel {

    public WindowManager windowManager;
    public View contentView;
    public WindowManager.LayoutParams layoutParams;

    public Context context;
    public boolean attached;

    public FloatingPanel(Context context) {
        this.init(context);
    }

    /**
     * Called from the constructor, so getLayoutId and configure run before any subclass field
     * initializers.
     */
    private void init(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(resemble.StringDecoder.decode("", ""));
        initLayoutParams();
        inflateContent(getLayoutId());
        configure();
    }



    public abstract int getLayoutId();



    /**
     * Removes the view only while attached and clears the flag, so repeated calls do nothing and a
     * later attach can add it again.
     */
    public void detach() {
        if (contentView != null && windowManager != null) {
            if (attached) {
                windowManager.removeView(contentView);
                attached = false;
            }
        }
    }

    public final void inflateContent(int layoutId) {
        contentView = LayoutInflater.from(context)
                .inflate(layoutId, null);
        setupDrag();
    }

    public final void initLayoutParams() {
        //自布局参数设置
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.packageName = art.AppContext.get().getPackageName();
        //设置加载自定义悬浮布局显示的位置
        layoutParams.width = infection.ScreenUtils.getInstance().dpToPx(100.0F, context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.x = infection.ScreenUtils.getInstance().dpToPx(16.0F, context);
        layoutParams.y = infection.ScreenUtils.getInstance().dpToPx(100.0F, context);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //适配8.0行为变更
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;

    }

    public void attach() {
        if (contentView != null && windowManager != null) {
            if (layoutParams != null && !attached) {
                windowManager.addView(contentView, layoutParams);
                attached = true;
            }
        }
    }

    /**
     * Detaches before clearing the references, since detach needs windowManager and contentView;
     * afterwards attach does nothing.
     */
    public void release() {
        detach();
        if(contentView!=null){
            contentView = null;
            layoutParams = null;
            windowManager = null;
        }
    }


    /**
     * When set, its rawX and rawY become the drag origin if a move arrives while no drag is in
     * progress, such as after an up without a new down.
     */
    public TouchAnchor anchor;

    public final void setupDrag() {
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public int downRawX = 0;
            public int downRawY = 0;

            public int startX = 0;
            public int startY = 0;

            public boolean dragging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = (int) event.getRawX();
                        downRawY = (int) event.getRawY();

                        startX = layoutParams == null ? 0 : layoutParams.x;
                        startY = layoutParams == null ? 0 : layoutParams.y;
                        dragging = true;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (anchor != null && layoutParams != null) {
                            if (!dragging) {
                                dragging = true;
                                downRawX = anchor.rawX;
                                downRawY = anchor.rawY;

                                startX = layoutParams.x;
                                startY = layoutParams.y;
                            }
                        }

                        int endRawX = (int) event.getRawX();
                        int endRawY = (int) event.getRawY();

                        int differX = endRawX - downRawX;
                        int differY = endRawY - downRawY;

                        // Example: down at raw (500, 300) with start x 48 and y 300; a move to
                        // (450, 340) gives differX -50 and differY 40, so x becomes 98 and y 340,
                        // moving the panel 50 px left and 40 px down.
                        if (windowManager != null && layoutParams != null) {
                            // the panel is anchored to the right edge, so x grows leftwards
                            layoutParams.x = startX - differX;
                            layoutParams.y = startY + differY;

                            windowManager.updateViewLayout(contentView, layoutParams);
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        dragging = false;
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so the content view's own onTouchEvent, and
                // with it any click listener, is skipped.
                return true;
            }
        });
    }

    public abstract void configure();

}

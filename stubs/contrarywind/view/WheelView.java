// Stand-in for the contrarywind WheelView of Android-PickerView (not served by Maven Central): a wheel of
// text items that scrolls by drag and fling through the app's own scroll tasks and handler (about.*), snaps
// to an item, and keeps the one that ends under its centre as the selected item.
package contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WheelView extends View {
    /** How a scroll ends: helix snaps to the nearest item. */
    public enum PrimaryPan { helix }

    public final List<Object> items = new ArrayList<>();
    public final Handler handler = new about.WheelHandler(this);
    public final Timer timer = new Timer(true);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestureDetector;
    public TimerTask future;
    public float totalScrollY;
    public int initPosition;
    public int selectedItem;
    public float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                hula();
                future = new about.InertiaScrollTask(WheelView.this, velocityY);
                timer.schedule(future, 0, 5);
                return true;
            }
        });
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Stops the running scroll task. */
    public void hula() {
        if (future != null) {
            future.cancel();
            future = null;
        }
    }

    /** Scrolls on to the nearest item. */
    public void armomancy(PrimaryPan action) {
        hula();
        int offset = Math.round(((totalScrollY % getItemHeight()) + getItemHeight()) % getItemHeight());
        offset = offset > getItemHeight() / 2 ? (int) (getItemHeight() - offset) : -offset;
        future = new about.LinearScrollTask(this, offset);
        timer.schedule(future, 0, 10);
    }

    /** Keeps the item under the centre as the selected one. */
    public void biedermeier() {
        if (getItemsCount() > 0) {
            int index = initPosition + Math.round(totalScrollY / getItemHeight());
            selectedItem = Math.max(0, Math.min(getItemsCount() - 1, index));
        }
    }

    /** Whether the wheel runs round from its last item to its first. */
    public boolean backstairs() {
        return false;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return paint.getFontSpacing() * 2;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return items.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hula();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float top = -initPosition * getItemHeight();
                float bottom = (getItemsCount() - 1 - initPosition) * getItemHeight();
                totalScrollY = Math.max(top, Math.min(bottom, totalScrollY + lastY - event.getRawY()));
                lastY = event.getRawY();
                invalidate();
                break;
            default:
                armomancy(PrimaryPan.helix);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centre = getHeight() / 2f;
        for (int i = 0; i < getItemsCount(); i++) {
            float y = centre + (i - initPosition) * itemHeight - totalScrollY;
            if (y > -itemHeight && y < getHeight() + itemHeight) {
                canvas.drawText(String.valueOf(items.get(i)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }
}

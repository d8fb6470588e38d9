/*
 * Touches and highlights flow one way through this view: onTouchEvent builds a point, setHighlight
 * stores it and calls invalidate(), and onDraw paints the frame and a vertical line at that
 * point's x. The listener hears of each touch and of each new highlight through onSyncPoints, so
 * other charts can follow. A point coming from another chart arrives through syncPoints, which
 * sets the highlight without telling the listener, so it does not bounce back. The axes, paint and
 * viewport are created once with the view and shared by every draw.
 */
package charity.article.principle.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A chart drawn in a frame: its axes, border and the point highlighted (shared with the charts beside it
 * through syncPoints()). A touch highlights the point under it and tells the listener; a drag with
 * dragging enabled moves the highlight.
 */
public class BaseChartView extends View {

    /** The room between the view's edges and the chart's frame, and its zoom and scroll matrix. */
    public class ViewPort extends highway.Viewport {
        /**
         * With a bottom padding of 8 and the default margin of 4, the frame's bottom edge sits 12
         * pixels above the view's bottom.
         */
        public float offsetBottom() {
            return getPaddingBottom() + margin;
        }

        /**
         * onDraw subtracts this from the width for the frame's right edge: a width of 400 with no
         * right padding gives 396.
         */
        public float offsetRight() {
            return getPaddingRight() + margin;
        }
    }

    public final ago.LeftYAxis axisLeft = new ago.LeftYAxis();
    public final overlook.RightAxis axisRight = new overlook.RightAxis();
    public final since.ChartXAxis xAxis = new since.ChartXAxis();
    public final ViewPort viewPort = new ViewPort();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until set; every use in onTouchEvent checks for null first.
     */
    public fishing.OnChartStateListener listener;
    /**
     * Null means no highlight line is drawn. Only its x is used when drawing.
     */
    public authority.ChartPoint highlight;
    public int borderColor = Color.GRAY;
    public boolean dragEnabled;
    public float margin = 4;

    public BaseChartView(Context context) {
        super(context);
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ago.ChartAxis getAxisLeft() {
        return axisLeft;
    }

    public overlook.RightAxis getAxisRight() {
        return axisRight;
    }

    public ago.ChartAxis getXAxis() {
        return xAxis;
    }

    public ViewPort getViewPortHandler() {
        return viewPort;
    }

    public void setOnChartStateListenner(fishing.OnChartStateListener listener) {
        this.listener = listener;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /**
     * invalidate() schedules a redraw, so the line moves on the next frame.
     */
    public void setHighlight(authority.ChartPoint point) {
        highlight = point;
        invalidate();
    }

    public void syncPoints(authority.ChartPoint[] points) {
        // Only the first point is used. A null or empty array clears the highlight.
        setHighlight(points == null || points.length == 0 ? null : points[0]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees every event, including ones that change nothing here.
        if (listener != null) {
            listener.onTouch(event);
        }
        int action = event.getActionMasked();
        // A move only shifts the highlight when dragging is on; without it the point stays where
        // the finger first went down.
        if (action == MotionEvent.ACTION_DOWN || (dragEnabled && action == MotionEvent.ACTION_MOVE)) {
            setHighlight(new authority.ChartPoint(event.getX(), event.getY()));
            if (listener != null) {
                listener.onSyncPoints(new authority.ChartPoint[]{highlight});
            }
        } else if (action == MotionEvent.ACTION_UP && listener != null) {
            listener.onCursorDismiss();
        }
        // Returning true for every event, ACTION_DOWN included, is what makes Android keep sending
        // the rest of the gesture here.
        return true;
    }

    /** The frame and, across it, the highlighted point's lines. */
    @Override
    public void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(borderColor);
        canvas.drawRect(margin, margin, getWidth() - viewPort.offsetRight(), getHeight() - viewPort.offsetBottom(), paint);
        if (highlight != null) {
            // The same paint drew the border just above, so its colour must be reset before the
            // highlight line is drawn.
            paint.setColor(axisLeft.getLineColor());
            canvas.drawLine(highlight.x, margin, highlight.x, getHeight() - viewPort.offsetBottom(), paint);
        }
    }
}

/*
 * Draws a price line chart with the area above the line filled. Callers set points, maxPrice and
 * minPrice directly and call setTextPaintColor, which stores the color level and price precision
 * and triggers a redraw. On each draw, colorLevel picks the line color and background, then
 * drawKline spaces the points evenly across the width and maps each marketPrice linearly between
 * minPrice and maxPrice onto the height. Each pair of neighboring points becomes one filled area
 * plus one line segment.
 */
package three.exposure.duty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import charity.article.principle.belief.ClusterShe;

import hyh.ph.bn.R;

import java.util.ArrayList;

import resemble.StringPool;

public class QuoteLineView extends View {

    public Paint linePaint;
    public Paint fillPaint;
    /**
     * Set to 18dp in initPaints; despite the name it is kept below the chart, because minPrice
     * maps to height minus this value.
     */
    public float topPadding = 0;
    public float lineWidth = 0;
    public int decimals = 0;
    public int extra = 0;
    /**
     * maxPrice maps to y 0 and minPrice to bottomY, so both must be set before drawing for the
     * scale to make sense.
     */
    public float maxPrice = 0;
    public float minPrice = 0;
    public int colorLevel = 0;

    public static String tag = StringPool.get("", "");
    /**
     * Drawn left to right in list order; a null entry removes the segments that touch it.
     */
    public ArrayList<ClusterShe> points;

    public QuoteLineView(Context context) {
        super(context);
        initPaints();
    }

    public QuoteLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A null or empty list draws only the background.
        if (points == null || points.size() < 1)
            return;
        int width = this.getWidth();
        int height = this.getHeight();


        // Levels 1 and 4 share one color and background, 2 and 3 share another; any other value
        // keeps the previous line color and background.
        switch (colorLevel) {
            case 0:
                linePaint.setColor(getContext().getResources().getColor(R.color.color_chart_c));
                setBackgroundResource(R.drawable.quote_kline_bg3);
                break;
            case 1:
                linePaint.setColor(getContext().getResources().getColor(R.color.color_quote_line2));
                setBackgroundResource(R.drawable.quote_kline_bg2);
                break;
            case 2:
            case 3:
                linePaint.setColor(getContext().getResources().getColor(R.color.color_quote_line1));
                setBackgroundResource(R.drawable.quote_kline_bg1);
                break;
            case 4:
                linePaint.setColor(getContext().getResources().getColor(R.color.color_quote_line2));
                setBackgroundResource(R.drawable.quote_kline_bg2);
                break;
            default:
                break;
        }


        drawKline(canvas, width, height);
    }

    public final void initPaints() {
        // Sizes are converted from dp to pixels once at construction, so the line width and
        // reserved space scale with screen density.
        topPadding = bone.DensityUtils.dp2px(getContext(), 18);

        lineWidth = bone.DensityUtils.dp2px(getContext(), 1);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        // drawLine ignores the style, so the line's thickness comes from the stroke width alone.
        linePaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getContext().getResources().getColor(R.color.color_e));
    }

    /**
     * 设置线条配色类型及精度
     *
     * @param textColorType 类型
     * @param priceScale    价格精度
     */
    public void setTextPaintColor(int textColorType, int priceScale, int count) {
        // decimals sets the rounding of the price range in drawKline; invalidate schedules the
        // redraw that applies the new level.
        this.colorLevel = textColorType;
        this.decimals = priceScale;
        this.extra = count;
        invalidate();
    }


    public final void drawKline(Canvas canvas, int width, int height) {
        int size = this.points.size();
        // Example: width 300 with 4 points gives 300 / 3 = 100, so points sit at x 0, 100, 200 and
        // 300.
        float itemSpace = beside.MathUtils.round(2, (width - 0.0F) / (size - 1));

        float priceHighLowGap = maxPrice - minPrice;

        float priceDistance = beside.MathUtils.round(decimals, priceHighLowGap);
        // Example: height 218 and padding 18 leave 200 px; with max 110 and min 100 the ratio is
        // 200 / 10 = 20, so a price of 105 lands at y 200 - 5 * 20 = 100.
        float ratioPrice = beside.MathUtils.round(2, (height - topPadding) / priceDistance);
        float bottomY = height - topPadding;

        float offset = 0;

        for (int i = 0; i < size; i++) {

            ClusterShe first = points.get(i);
            if (first == null)
                continue;
            float start = (float) first.marketPrice;

            // offset stays 0, so the first point is at the left edge and the last at the right
            // edge.
            float startX = beside.MathUtils.round(2, 0 + offset + i * itemSpace);
            float startY = beside.MathUtils.round(2, bottomY - (start - minPrice) * ratioPrice);
            int j = i + 1;
            // The last point has no neighbor and draws nothing itself, so a single point draws no
            // line.
            if (j < size) {
                ClusterShe second = points.get(j);
                // A null neighbor skips the whole segment, leaving a gap in both line and fill.
                if (second == null)
                    continue;
                float end = (float) second.marketPrice;
                float endY = bottomY - ((end - minPrice) * ratioPrice);

                float endX = beside.MathUtils.round(2, 0 + offset + j * itemSpace);
                float endY1 = beside.MathUtils.round(2, endY);
                // fill the area between this segment and the top edge
                Path path = new Path();
                // The fill edge is raised by lineWidth so it stops just above the line, and it
                // closes along y 0 so the area above the segment is filled; endX + 1 makes
                // neighboring fills overlap by one pixel.
                path.moveTo(startX, startY - lineWidth);
                path.lineTo(endX + 1, endY1 - lineWidth);
                path.lineTo(endX + 1, 0);
                path.lineTo(startX, 0);
                path.lineTo(startX, startY - lineWidth);
                canvas.drawPath(path, fillPaint);
                // The line is drawn after its fill so it sits on top of it.
                canvas.drawLine(startX, startY, endX, endY1, linePaint);
            }
        }
    }
}

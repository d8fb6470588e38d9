/*
 * Draws the y-axis tick labels, coloured by where each one sits against the middle entry, and
 * computes the tick values they show. computeTicks fills mAxis.entries and mAxis.entryCount, and
 * drawTickLabels later reads them by index with the screen positions array, so ticks must be
 * computed before labels are drawn. In min-max-only mode there are two entries, and with a title
 * set the title takes the bottom label's place. With a fixed maximum, entries step up from min by
 * half an interval; otherwise the superclass computes them.
 */
package crucial;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Renderer class that is responsible for rendering the axis labels.
 *
 */
public class AxisLabelRenderer extends soul.AxisRenderer {

    /**
     * The same axis passed to the superclass, held as a YAxis for the title, min-max and
     * fixed-maximum accessors used below.
     */
    public am.YAxis mAxis;
    // the colours of the labels below, above and at the middle of the axis
    public int lowLabelColor = 0xFF2DB36A;
    public int highLabelColor = 0xFFE84C3D;
    public int midLabelColor = Color.GRAY;

    public AxisLabelRenderer(highway.Viewport mViewPortHandler, am.YAxis yAxis, far.ValueTransformer transformer) {
        super(mViewPortHandler, yAxis, transformer);
        this.mAxis = yAxis;
    }

    @Override
    public void drawTickLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        // Title mode needs a non-empty title and min-max-only mode, where computeTicks leaves two
        // entries, so only indexes 0 and 1 occur and the positions array is ignored.
        if (!TextUtils.isEmpty(mAxis.getTitle()) && mAxis.isMinMaxOnly()) {
            for (int i = 0; i < mAxis.entryCount; i++) {
                String text = mAxis.getFormattedLabel(i);
                // Entry 0 (the minimum) shows the title at the content bottom, and entry 1 (the
                // maximum) is drawn near the top.
                if (i == 0) {
                    text = mAxis.getTitle();
                }
                if (i == 1) {
                    c.drawText(text, fixedPosition, bounds.getTop() + offset * 2 + 5, this.textPaint);
                } else if (i == 0) {
                    c.drawText(text, fixedPosition, bounds.getContentBottom() - 3, this.textPaint);
                }
            }
            return;
        }
        for (int i = 0; i < mAxis.entryCount; i++) {
            String text = mAxis.getFormattedLabel(i);
            // With the top label disabled, the last entry is skipped; return ends the whole
            // method, which is fine because it is the final index.
            if (!mAxis.isDrawTopLabelEnabled() && i >= mAxis.entryCount - 1) {
                return;
            }
            int length = occupation.Units.calcTextHeight(this.textPaint, text);
            // positions holds x,y pairs, so the y of entry i sits at index i*2+1.
            float y = positions[i * 2 + 1] + offset;
            // A label that would rise above the content top is pinned just below it, and one whose
            // half height would pass the bottom is pinned 3 px above the bottom; otherwise the
            // offset is removed so the text sits at the tick.
            if (y - length < bounds.getContentTop()) {
                y = bounds.getContentTop() + offset * 2.5f + 3;
            } else {
                if (length / 2 + y > bounds.getContentBottom()) {
                    y = bounds.getContentBottom() - 3;
                } else {
                    y = y - offset;
                }
            }

            // Colour follows the index against the middle index (entryCount-1)/2: with 5 entries
            // the middle is 2, so 0 and 1 are low, 2 is mid, 3 and 4 are high; with 2 entries
            // index 0 is mid and 1 is high.
            if (i < (mAxis.entryCount - 1) / 2) {
                this.textPaint.setColor(getLowLabelColor());
            } else if (i > (mAxis.entryCount - 1) / 2) {
                this.textPaint.setColor(getHighLabelColor());
            } else {
                this.textPaint.setColor(getMidLabelColor());
            }

            // Only the label at index 3 loses its first character when that character matches the
            // decoded string; the label must be non-empty here or substring throws.
            if (i == 3 && text.substring(0, 1).equals(resemble.StringDecoder.decode("", "")))
                text = text.substring(1);

            c.drawText(text, fixedPosition, y, this.textPaint);
        }
    }

    @Override
    public void computeTicks(float min, float max) {

        if (mAxis.isMinMaxOnly()) {
            mAxis.entryCount = 2;
            mAxis.entries = new float[2];
            mAxis.entries[0] = min;
            mAxis.entries[1] = max;

            return;
        }

        // NaN means no fixed maximum is set, so the base tick computation applies.
        if (Float.isNaN(mAxis.getFixedMaximum())) {
            super.computeTicks(min, max);
            return;
        }

        float fixedMax = mAxis.getFixedMaximum();
        int intervalCount = mAxis.getIntervalCount();
        // Example: min 0, fixed max 10, 5 intervals gives interval 2, 11 entries and values 0, 1,
        // 2 … 10, ending at the fixed maximum up to float rounding.
        float interval = (fixedMax - min) / intervalCount;

        // two entries per interval plus one, stepping up from min
        int entryCount = intervalCount * 2 + 1;
        mAxis.entryCount = entryCount;
        mAxis.entries = new float[entryCount];
        float value = min;
        for (int i = 0; i < entryCount; i++) {
            mAxis.entries[i] = value;
            value += interval / 2;
        }
    }

    public int getLowLabelColor() {
        return lowLabelColor;
    }

    public int getHighLabelColor() {
        return highLabelColor;
    }

    public int getMidLabelColor() {
        return midLabelColor;
    }

    // the colours of a highlighted value's label on the axis (the day-line chart draws it in a box)
    public int labelBackgroundColor = 0xFF3D8BE8;
    public int labelBorderColor = Color.GRAY;

    /** One colour for all the labels. */
    public void setLabelTextColor(int color) {
        lowLabelColor = color;
        highLabelColor = color;
        midLabelColor = color;
    }

    public void setLabelBackgroundColor(int color) {
        labelBackgroundColor = color;
    }

    public void setLabelBorderColor(int color) {
        labelBorderColor = color;
    }
}

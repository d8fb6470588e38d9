package crucial;

import android.graphics.Canvas;
import android.text.TextUtils;

/**
 * Renderer class that is responsible for rendering the axis labels.
 *
 */
public class AxisLabelRenderer extends soul.AxisRenderer {

    public am.YAxis mAxis;

    public AxisLabelRenderer(highway.ViewPortHandler mViewPortHandler, am.YAxis yAxis, far.Transformer transformer) {
        super(mViewPortHandler, yAxis, transformer);
        this.mAxis = yAxis;
    }

    @Override
    public void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        if (!TextUtils.isEmpty(mAxis.getTitle()) && mAxis.isMinMaxOnly()) {
            for (int i = 0; i < mAxis.mEntryCount; i++) {
                String text = mAxis.getFormattedLabel(i);
                if (i == 0) {
                    text = mAxis.getTitle();
                }
                if (i == 1) {
                    c.drawText(text, fixedPosition, mViewPortHandler.offsetTop() + offset * 2 + 5, this.mAxisLabelPaint);
                } else if (i == 0) {
                    c.drawText(text, fixedPosition, mViewPortHandler.contentBottom() - 3, this.mAxisLabelPaint);
                }
            }
            return;
        }
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            String text = mAxis.getFormattedLabel(i);
            if (!mAxis.isDrawTopLabelEnabled() && i >= mAxis.mEntryCount - 1) {
                return;
            }
            int length = occupation.PaintUtils.calcTextHeight(this.mAxisLabelPaint, text);
            float y = positions[i * 2 + 1] + offset;
            if (y - length < mViewPortHandler.contentTop()) {
                y = mViewPortHandler.contentTop() + offset * 2.5f + 3;
            } else {
                if (length / 2 + y > mViewPortHandler.contentBottom()) {
                    y = mViewPortHandler.contentBottom() - 3;
                } else {
                    y = y - offset;
                }
            }

            if (i < (mAxis.mEntryCount - 1) / 2) {
                this.mAxisLabelPaint.setColor(getLowLabelColor());
            } else if (i > (mAxis.mEntryCount - 1) / 2) {
                this.mAxisLabelPaint.setColor(getHighLabelColor());
            } else {
                this.mAxisLabelPaint.setColor(getMidLabelColor());
            }

            if (i == 3 && text.substring(0, 1).equals(resemble.StringDecoder.decode("", "")))
                text = text.substring(1);

            c.drawText(text, fixedPosition, y, this.mAxisLabelPaint);
        }
    }

    @Override
    public void computeAxisValues(float min, float max) {

        if (mAxis.isMinMaxOnly()) {
            mAxis.mEntryCount = 2;
            mAxis.mEntries = new float[2];
            mAxis.mEntries[0] = min;
            mAxis.mEntries[1] = max;

            return;
        }

        if (Float.isNaN(mAxis.getFixedMaximum())) {
            super.computeAxisValues(min, max);
            return;
        }

        float fixedMax = mAxis.getFixedMaximum();
        int intervalCount = mAxis.getIntervalCount();
        float interval = (fixedMax - min) / intervalCount;

        // two entries per interval plus one, stepping up from min
        int entryCount = intervalCount * 2 + 1;
        mAxis.mEntryCount = entryCount;
        mAxis.mEntries = new float[entryCount];
        float value = min;
        for (int i = 0; i < entryCount; i++) {
            mAxis.mEntries[i] = value;
            value += interval;
        }
    }
}

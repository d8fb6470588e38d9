/*
 * Computes tick values for a vertical value axis and draws that axis on an Android Canvas: its
 * line, grid lines, a zero line, tick labels, and limit-marker lines with their labels.
 * computeAxis picks the value range and passes it to computeTicks, which writes axis.entries,
 * axis.entryCount and axis.decimals. The draw methods read those entries and map each value to a
 * pixel y through the transformer, so computeAxis has to run before them. Each draw method
 * restyles the inherited paints it uses before drawing.
 */
package soul;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

public class AxisRenderer extends sustain.BaseRenderer {
    public overlook.ValueAxis axis;
    public Paint gridPaint;

    /**
     * These text and grid styles are only defaults; the draw methods overwrite them from the axis
     * settings.
     */
    public AxisRenderer(highway.Viewport viewPortHandler, overlook.ValueAxis xAxis, far.ValueTransformer trans) {
        super(viewPortHandler, trans);
        this.axis = xAxis;
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(occupation.Units.dp(10.0f));
        this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.gridPaint.setColor(Color.GRAY);
        this.gridPaint.setStrokeWidth(1.0f);
        this.gridPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Draws one segment with the zero-line colour and width, whatever line it is given;
     * drawGridLines uses it for the horizontal zero line.
     */
    public void drawGridLine(Canvas c, float x1, float x2, float y1, float y2) {
        this.gridPaint.setColor(this.axis.getZeroLineColor());
        this.gridPaint.setStrokeWidth(this.axis.getZeroLineWidth());
        Path mPath = new Path();
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
        c.drawPath(mPath, this.gridPaint);
    }

    /**
     * The line spans the full content height, at the content's left edge for a LEFT axis and at
     * its right edge for any other side.
     */
    public void drawAxisLine(Canvas c) {
        if (this.axis.isEnabled() && this.axis.isDrawAxisLineEnabled()) {
            this.axisPaint.setColor(this.axis.getAxisLineColor());
            this.axisPaint.setStrokeWidth(this.axis.getAxisLineWidth());
            if (this.axis.getAxisSide() == overlook.ValueAxis.AxisSide.LEFT) {
                c.drawLine(this.bounds.getContentLeft(), this.bounds.getContentTop(), this.bounds.getContentLeft(), this.bounds.getContentBottom(), this.axisPaint);
            } else {
                c.drawLine(this.bounds.getContentRight(), this.bounds.getContentTop(), this.bounds.getContentRight(), this.bounds.getContentBottom(), this.axisPaint);
            }
        }
    }

    public void computeAxis(float yMin, float yMax) {
        // use the currently visible value range when zoomed in
        if (this.bounds.getWidth() > 10.0f && !this.bounds.isScaleYAtMin()) {
            // Only the y parts of the two mapped corners are used, giving the value range now on
            // screen; while the viewport width is 10 or less, the given range is kept.
            child.DoublePoint top = this.transformer.getValuesByTouchPoint(this.bounds.getContentLeft(), this.bounds.getContentTop());
            child.DoublePoint bottom = this.transformer.getValuesByTouchPoint(this.bounds.getContentLeft(), this.bounds.getContentBottom());
            // Without inversion yMin comes from the bottom edge and yMax from the top; an inverted
            // axis swaps the edges.
            if (!this.axis.isInverted()) {
                yMin = (float) bottom.y;
                yMax = (float) top.y;
            } else {
                yMin = (float) top.y;
                yMax = (float) bottom.y;
            }
        }
        computeTicks(yMin, yMax);
    }

    public void drawGridLines(Canvas c) {
        if (!this.axis.isEnabled()) {
            return;
        }
        // Only index 1 is filled; index 0 stays 0 and its mapped value is ignored, because the
        // lines span fixed x bounds.
        float[] positions = new float[2];
        if (this.axis.isDrawGridLinesEnabled()) {
            this.tickPaint.setColor(this.axis.getGridColor());
            this.tickPaint.setStrokeWidth(this.axis.getGridLineWidth());
            this.tickPaint.setPathEffect(this.axis.getGridDashPathEffect());
            Path gridLinePath = new Path();
            // One path is reused and reset after each draw, so each entry becomes its own drawPath
            // call from bounds.getLeft() to the content's right edge.
            for (int i = 0; i < this.axis.entryCount; i++) {
                positions[1] = this.axis.entries[i];
                this.transformer.pointValuesToPixel(positions);
                gridLinePath.moveTo(this.bounds.getLeft(), positions[1]);
                gridLinePath.lineTo(this.bounds.getContentRight(), positions[1]);
                c.drawPath(gridLinePath, this.tickPaint);
                gridLinePath.reset();
            }
        }
        if (this.axis.isDrawZeroLineEnabled()) {
            positions[1] = 0.0f;
            this.transformer.pointValuesToPixel(positions);
            // The value 0 is mapped to a pixel y and the line is drawn 1 pixel above it, even when
            // grid lines are off.
            drawGridLine(c, this.bounds.getLeft(), this.bounds.getContentRight(), positions[1] - 1.0f, positions[1] - 1.0f);
        }
    }

    public void drawLabels(Canvas c) {
        if (this.axis.isEnabled() && this.axis.isDrawLabelsEnabled()) {
            // positions holds x,y pairs, so entry i sits at index 2*i+1 and the even slots stay 0;
            // for example, entries {0, 10, 20} give {0, 0, 0, 10, 0, 20} before the transform.
            int count = this.axis.entryCount * 2;
            float[] positions = new float[count];
            for (int i = 0; i < count; i += 2) {
                positions[i + 1] = this.axis.entries[i / 2];
            }
            this.transformer.pointValuesToPixel(positions);
            this.textPaint.setTypeface(this.axis.getTypeface());
            this.textPaint.setTextSize(this.axis.getTextSize());
            this.textPaint.setColor(this.axis.getTextColor());
            float xoffset = this.axis.getXOffset();
            // The text height divided by 2.5, plus the axis y offset, is added to each tick's
            // pixel y in drawTickLabels.
            float yoffset = occupation.Units.calcTextHeight(this.textPaint, resemble.StringDecoder.decode("", "")) / 2.5f + this.axis.getYOffset();
            overlook.ValueAxis.AxisSide side = this.axis.getAxisSide();
            overlook.ValueAxis.LabelPlacement placement = this.axis.getLabelPlacement();
            float xPos;
            // Outside labels sit beyond the edge and are aligned toward it; inside labels sit
            // within the content and are aligned away from it. A LEFT axis uses bounds.getLeft()
            // as that edge, any other side uses getContentRight().
            if (side == overlook.ValueAxis.AxisSide.LEFT) {
                if (placement == overlook.ValueAxis.LabelPlacement.OUTSIDE) {
                    this.textPaint.setTextAlign(Paint.Align.RIGHT);
                    xPos = this.bounds.getLeft() - xoffset;
                } else {
                    this.textPaint.setTextAlign(Paint.Align.LEFT);
                    xPos = this.bounds.getLeft() + xoffset;
                }
            } else if (placement == overlook.ValueAxis.LabelPlacement.OUTSIDE) {
                this.textPaint.setTextAlign(Paint.Align.LEFT);
                xPos = this.bounds.getContentRight() + xoffset;
            } else {
                this.textPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = this.bounds.getContentRight() - xoffset;
            }
            drawTickLabels(c, xPos, positions, yoffset);
        }
    }

    /**
     * Reads each label's y from the odd slots of positions. The last entry is skipped unless top
     * labels are enabled; for example, with 5 entries and top labels off, labels 0 to 3 are drawn
     * and the loop returns at index 4.
     */
    public void drawTickLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        int x = 0;
        while (true) {
            int p = x;
            if (p < this.axis.entryCount) {
                String text = this.axis.getFormattedLabel(p);
                if (this.axis.isDrawTopLabelEnabled() || p < this.axis.entryCount - 1) {
                    c.drawText(text, fixedPosition, positions[(p * 2) + 1] + offset, this.textPaint);
                    x = p + 1;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Each enabled marker becomes a horizontal line at its limit value, and a non-empty label is
     * drawn near one end of it; a null or empty list draws nothing.
     */
    public void drawLimitLines(Canvas c) {
        List<island.LimitMarker> limitLines = this.axis.getLimitLines();
        if (limitLines != null && limitLines.size() > 0) {
            float[] positions = new float[2];
            Path limitLinePath = new Path();
            for (int i = 0; i < limitLines.size(); i++) {
                island.LimitMarker l = limitLines.get(i);
                if (l.isEnabled()) {
                    // labelPaint serves both line and text, so style, path effect and width are
                    // set again for each marker after the previous label changed them.
                    this.labelPaint.setStyle(Paint.Style.STROKE);
                    this.labelPaint.setColor(l.getLineColor());
                    this.labelPaint.setStrokeWidth(l.getLineWidth());
                    this.labelPaint.setPathEffect(l.getDashPathEffect());
                    positions[1] = l.getLimit();
                    this.transformer.pointValuesToPixel(positions);
                    limitLinePath.moveTo(this.bounds.getContentLeft(), positions[1]);
                    limitLinePath.lineTo(this.bounds.getContentRight(), positions[1]);
                    c.drawPath(limitLinePath, this.labelPaint);
                    limitLinePath.reset();
                    String label = l.getLabel();
                    if (label != null && !"".equals(label)) {
                        this.labelPaint.setStyle(l.getTextStyle());
                        this.labelPaint.setPathEffect(null);
                        this.labelPaint.setColor(l.getTextColor());
                        this.labelPaint.setTypeface(l.getTypeface());
                        this.labelPaint.setStrokeWidth(0.5f);
                        this.labelPaint.setTextSize(l.getTextSize());
                        float labelLineHeight = occupation.Units.calcTextHeight(this.labelPaint, label);
                        float xOffset = occupation.Units.dp(4.0f) + l.getXOffset();
                        // Top positions subtract yoffset and add the label height back, which puts
                        // the baseline line width plus y offset above the line; bottom positions
                        // add yoffset in full.
                        float yoffset = l.getLineWidth() + labelLineHeight + l.getYOffset();
                        island.LimitMarker.LabelPosition position = l.getLabelPosition();
                        if (position == island.LimitMarker.LabelPosition.RIGHT_TOP) {
                            this.labelPaint.setTextAlign(Paint.Align.RIGHT);
                            c.drawText(label, this.bounds.getContentRight() - xOffset, (positions[1] - yoffset) + labelLineHeight, this.labelPaint);
                        } else if (position == island.LimitMarker.LabelPosition.RIGHT_BOTTOM) {
                            this.labelPaint.setTextAlign(Paint.Align.RIGHT);
                            c.drawText(label, this.bounds.getContentRight() - xOffset, positions[1] + yoffset, this.labelPaint);
                        } else if (position == island.LimitMarker.LabelPosition.LEFT_TOP) {
                            this.labelPaint.setTextAlign(Paint.Align.LEFT);
                            c.drawText(label, this.bounds.getContentLeft() + xOffset, (positions[1] - yoffset) + labelLineHeight, this.labelPaint);
                        } else {
                            this.labelPaint.setTextAlign(Paint.Align.LEFT);
                            c.drawText(label, this.bounds.getLeft() + xOffset, positions[1] + yoffset, this.labelPaint);
                        }
                    }
                }
            }
        }
    }

    /**
     * An array that is big enough is reused, so entries may be longer than entryCount, and readers
     * must stop at entryCount.
     */
    public void computeTicks(float min, float max) {
        int labelCount = this.axis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0.0d) {
            this.axis.entries = new float[0];
            this.axis.entryCount = 0;
            return;
        }
        // The raw step spreads the range over labelCount parts and is rounded by
        // Units.roundToNextSignificant; granularity, when enabled, is a lower bound.
        double rawInterval = range / labelCount;
        double interval = occupation.Units.roundToNextSignificant(rawInterval);
        if (this.axis.isGranularityEnabled() && interval < this.axis.getGranularity()) {
            interval = this.axis.getGranularity();
        }
        double intervalMagnitude = occupation.Units.roundToNextSignificant(Math.pow(10.0d, (int) Math.log10(interval)));
        // A step more than 5 times its magnitude jumps to the next power of ten; for example,
        // interval 7 with magnitude 1 gives 7 > 5, so interval becomes floor(10 * 1) = 10.
        if (((int) (interval / intervalMagnitude)) > 5) {
            interval = Math.floor(10.0d * intervalMagnitude);
        }
        // Forced labels place exactly labelCount evenly spaced values starting at min; for
        // example, min 0, max 100 and 5 labels give step 25 and entries 0, 25, 50, 75, 100.
        if (this.axis.isForceLabelsEnabled()) {
            float step = (float) range / (labelCount - 1);
            this.axis.entryCount = labelCount;
            if (this.axis.entries.length < labelCount) {
                this.axis.entries = new float[labelCount];
            }
            float f = min;
            for (int i = 0; i < labelCount; i++) {
                this.axis.entries[i] = f;
                f += step;
            }
        } else if (this.axis.isMinMaxOnly()) {
            this.axis.entryCount = 2;
            this.axis.entries = new float[]{min, max};
        } else {
            // Ticks are the multiples of interval inside [min, max]. For example, min -3, max 27
            // and interval 10 give first = ceil(-0.3) * 10 = -0.0 and last from 20. The count is
            // then n = 3, and the entries become 0, 10, 20.
            double first = interval == 0.0d ? 0.0d : Math.ceil(((double) min) / interval) * interval;
            int n = 0;
            double last;
            if (interval == 0.0d) {
                last = 0.0d;
            } else {
                last = occupation.Units.nextUp(Math.floor(((double) max) / interval) * interval);
            }
            double f;
            // With a zero interval n stays 0 and no ticks are written; counting first lets the
            // array be sized once.
            if (interval != 0.0d) {
                f = first;
                while (f <= last) {
                    n++;
                    f += interval;
                }
            }
            this.axis.entryCount = n;
            if (this.axis.entries.length < n) {
                this.axis.entries = new float[n];
            }
            f = first;
            for (int i2 = 0; i2 < n; i2++) {
                // turns -0.0 into 0.0
                if (f == 0.0d) {
                    f = 0.0d;
                }
                this.axis.entries[i2] = (float) f;
                f += interval;
            }
        }
        // decimals comes from the rounded interval in all three modes; for example, 0.25 gives
        // ceil(0.60) = 1 and 0.05 gives ceil(1.30) = 2.
        if (interval < 1.0d) {
            this.axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            this.axis.decimals = 0;
        }
    }
}

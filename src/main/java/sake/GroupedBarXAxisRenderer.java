/*
 * Draws x-axis grid lines and labels for a grouped bar chart, placing them in value units where
 * group j starts at j times the data set count plus j times groupSpace. Each position is converted
 * to pixels by the transformer, and anything outside the content area horizontally is skipped.
 * Both loops step by axis.labelStep from minIndex, but the grid stops before maxIndex while the
 * labels include it.
 */
package sake;

import android.graphics.Canvas;
import android.graphics.PointF;

import brush.wage.gear.fiction.BarChartView;

/**
 * Renders the x axis grid lines and labels of a grouped bar chart.
 */
public class GroupedBarXAxisRenderer extends ad.XAxisRendererBase {

    public BarChartView chart;

    public GroupedBarXAxisRenderer(highway.Viewport animatorX,
                   proof.AxisConfig animatorY, far.ValueTransformer viewPortHandler, BarChartView chart) {
        super(animatorX, animatorY, viewPortHandler);
        this.chart = chart;
    }

    /**
     * Draws the grid lines belonging to the axis.
     */
    @Override
    public void drawGridLines(Canvas c) {

        if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {

            float[] position = new float[]{0, 0};

            gridPaint.setColor(axis.getGridColor());
            gridPaint.setStrokeWidth(axis.getGridLineWidth());

            // draw the vertical grid
            mean.BarChartData data = chart.getData();
            int width = data.getDataSetCount();
            for (int j = minIndex; j < maxIndex; j += axis.labelStep) {

                // With 3 data sets and a space of 0.5, group 2 starts at 6 + 1 = 7, so its line is
                // drawn at 6.5, half a unit before the first bar.
                float xValue = 0f + j * width + j * data.getGroupSpace();

                position[0] = xValue - 0.5f;

                transformer.pointValuesToPixel(position);

                if (bounds.isHorizontallyWithin(position[0])) {
                    c.drawLine(position[0], bounds.getContentTop(), position[0], bounds.getContentBottom(),
                            gridPaint);
                }
            }
        }
    }

    @Override
    public void drawLabels(Canvas c, float offset, PointF anchor) {

        final float labelRotationAngle = axis.getLabelRotationAngle();

        float[] position = new float[]{0, 0};

        // place each label at the center of its group
        mean.BarChartData data = chart.getData();
        int width = data.getDataSetCount();
        for (int j = minIndex; j <= maxIndex; j += axis.labelStep) {

            // This adds half the group space and half of the count minus one. For group 2 with 3
            // sets and a space of 0.5, that gives 6 + 1 + 0.25 + 1 = 8.25.
            float xValue = 0f + j * width + j * data.getGroupSpace() + data.getGroupSpace() / 2f;
            if (width > 1) {
                xValue += (width-1) / 2f;
            }

            position[0] = xValue;

            transformer.pointValuesToPixel(position);

            if (bounds.isHorizontallyWithin(position[0])) {
                // Indices outside the label list are skipped, so a visible range wider than the
                // labels draws nothing extra.
                if (j >= 0 && j < axis.getLabels().size()) {
                    String label = axis.getLabels().get(j);

                    // if we are at the end or at the beginning, move the
                    // label so that it stays inside the content area
                    if (axis.isAvoidEdgeClipping()) {
                        // The last label is pulled left so that its right edge meets the content's
                        // right edge. The first label is pushed right in the same way on the left.
                        if (j == axis.getLabels().size() - 1) {
                            float width2 = occupation.Units.calcTextWidth
                                    (labelPaint, label);
                            if (position[0] + width2 / 2f > bounds
                                    .getContentRight()) {
                                position[0] = bounds.getContentRight()
                                        - width2 / 2f;
                            }
                        } else if (j == 0) {
                            float width2 = occupation.Units.calcTextWidth
                                    (labelPaint, label);
                            if (position[0] - width2 / 2f < bounds
                                    .getContentLeft()) {
                                position[0] = bounds.getContentLeft()
                                        + width2 / 2f;
                            }
                        }
                    }

                    drawLabel(c, label, j, position[0], offset, anchor, labelRotationAngle);
                }
            }
        }
    }
}

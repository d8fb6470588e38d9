/*
 * Renders a bubble chart through the chart renderer base class, reading its data from the public
 * chartProvider field. The constructor passes nulls to the base and sets no provider, so
 * chartProvider must be assigned before any draw method runs. drawExtras and initBuffers do
 * nothing.
 */
package photograph;

import android.graphics.Canvas;

/**
 * 气泡图的渲染器
 */
public class BubbleChartRenderer extends specialist.ChartRenderer {

    public seed.BubbleHost chartProvider;

    protected BubbleChartRenderer() {
        super(null, null);
    }

    @Override
    public void drawData(Canvas c) {
        chartProvider.getBubbleData();
        throw null;
    }

    @Override
    public void drawValues(Canvas c) {
        chartProvider.getBubbleData();
    }

    @Override
    public void drawHighlighted(Canvas c, authority.ChartHighlight[] indices) {

        chartProvider.getBubbleData();

        Math.max(0.0F, Math.min(1.0F, animator.getScaleX()));
        animator.getScaleY();

        // 遍历所有的DataSet
        for (authority.ChartHighlight high : indices) {

            // A dataset index of -1 gives a start of 0. Any other index starts the range at
            // itself, so index 2 gives minIndex 2 and maxIndex 3, a one-dataset range.
            int minIndex;
            if (high.getDataSetIndex() == -1) {
                minIndex = 0;
            } else {
                minIndex = high.getDataSetIndex();
            }

            if (high.getDataSetIndex() == -1) {
                throw null;
            }

            int maxIndex = high.getDataSetIndex() + 1;
            if (maxIndex - minIndex >= 1 && minIndex < maxIndex) {
                throw null;
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        // 不需要实现
    }

    @Override
    public void initBuffers() {
        // 不需要实现
    }

}

/*
 * Keeps a group of charts scrolled and zoomed together by copying the main chart's viewport draw
 * matrix onto the other charts. Each of the seven gesture callbacks calls syncViewPorts, so the
 * other charts follow the main chart during presses, moves, taps and flings. A press start also
 * clears the highlight on every chart after syncing.
 */
package start;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import charity.article.principle.history.BaseChartView;

public class ChartSyncListener implements conduct.GestureHandler
{
    public BaseChartView chart;
    public BaseChartView[] otherCharts;

    public ChartSyncListener(BaseChartView chart, BaseChartView[] otherCharts)
    {
        this.chart = chart;
        this.otherCharts = otherCharts;
    }

    /**
     * Copies the viewport matrix of the main chart onto every visible chart in otherCharts.
     */
    public void syncViewPorts()
    {
        // A 3x3 android Matrix has nine values; destValues is reused for each other chart instead
        // of allocating per chart.
        float[] matrixValues = new float[9];
        float[] destValues = new float[9];
        chart.getViewPortHandler().getDrawMatrix().getValues(matrixValues);
        for (BaseChartView otherChart : otherCharts)
        {
            // Hidden charts are skipped and keep their old matrix until a later sync runs while
            // they are visible.
            if (otherChart.getVisibility() == View.VISIBLE)
            {
                Matrix matrix = otherChart.getViewPortHandler().getDrawMatrix();
                matrix.getValues(destValues);
                // The nine assignments cover every matrix entry, so the other chart ends up with
                // the same scale, skew, translation and perspective values as the main chart.
                destValues[Matrix.MSCALE_X] = matrixValues[Matrix.MSCALE_X];
                destValues[Matrix.MSCALE_Y] = matrixValues[Matrix.MSCALE_Y];
                destValues[Matrix.MSKEW_X] = matrixValues[Matrix.MSKEW_X];
                destValues[Matrix.MSKEW_Y] = matrixValues[Matrix.MSKEW_Y];
                destValues[Matrix.MTRANS_X] = matrixValues[Matrix.MTRANS_X];
                destValues[Matrix.MTRANS_Y] = matrixValues[Matrix.MTRANS_Y];
                destValues[Matrix.MPERSP_0] = matrixValues[Matrix.MPERSP_0];
                destValues[Matrix.MPERSP_1] = matrixValues[Matrix.MPERSP_1];
                destValues[Matrix.MPERSP_2] = matrixValues[Matrix.MPERSP_2];
                matrix.setValues(destValues);
                // Hands the rewritten matrix to the other chart's viewport handler so the copied
                // values are applied to that chart.
                otherChart.getViewPortHandler().applyMatrix(matrix, otherChart, true);
            }
        }
    }

    @Override
    public void onPressStart(MotionEvent me, word.GestureTracker.PressType lastPerformedGesture)
    {
        // The sync runs first, so the highlights are cleared on charts that already share the main
        // chart's viewport.
        syncViewPorts();
        for (BaseChartView otherChart : otherCharts)
        {
            otherChart.setHighlight(null);
        }
        chart.setHighlight(null);
    }

    @Override
    public void onMove(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY)
    {
        syncViewPorts();
    }

    @Override
    public void onShowPress(MotionEvent me)
    {
        syncViewPorts();
    }

    @Override
    public void onLongPress(MotionEvent me, float scaleX, float scaleY)
    {
        syncViewPorts();
    }

    @Override
    public void onPressEnd(MotionEvent me, word.GestureTracker.PressType lastPerformedGesture)
    {
        syncViewPorts();
    }

    @Override
    public void onTap(MotionEvent me)
    {
        syncViewPorts();
    }

    @Override
    public void onFling(MotionEvent me, float dX, float dY)
    {
        syncViewPorts();
    }

}

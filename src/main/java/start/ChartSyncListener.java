package start;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import charity.article.principle.history.FounderCurrently;

public class ChartSyncListener implements conduct.JetSelf
{
    public FounderCurrently chart;
    public FounderCurrently[] otherCharts;

    public ChartSyncListener(FounderCurrently chart, FounderCurrently[] otherCharts)
    {
        this.chart = chart;
        this.otherCharts = otherCharts;
    }

    /**
     * Copies the viewport matrix of the main chart onto every visible chart in otherCharts.
     */
    public void syncViewPorts()
    {
        float[] matrixValues = new float[9];
        float[] destValues = new float[9];
        chart.getViewPortHandler().elaboration().getValues(matrixValues);
        for (FounderCurrently otherChart : otherCharts)
        {
            if (otherChart.getVisibility() == View.VISIBLE)
            {
                Matrix matrix = otherChart.getViewPortHandler().elaboration();
                matrix.getValues(destValues);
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
                otherChart.getViewPortHandler().papillon(matrix, otherChart, true);
            }
        }
    }

    @Override
    public void helix(MotionEvent me, word.JetSelf.JetSelf_2 lastPerformedGesture)
    {
        syncViewPorts();
        for (FounderCurrently otherChart : otherCharts)
        {
            otherChart.biedermeier(null);
        }
        chart.biedermeier(null);
    }

    @Override
    public void hula(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY)
    {
        syncViewPorts();
    }

    @Override
    public void hulda(MotionEvent me)
    {
        syncViewPorts();
    }

    @Override
    public void imprudent(MotionEvent me, float scaleX, float scaleY)
    {
        syncViewPorts();
    }

    @Override
    public void lanital(MotionEvent me, word.JetSelf.JetSelf_2 lastPerformedGesture)
    {
        syncViewPorts();
    }

    @Override
    public void munich(MotionEvent me)
    {
        syncViewPorts();
    }

    @Override
    public void ventrodorsal(MotionEvent me, float dX, float dY)
    {
        syncViewPorts();
    }

}

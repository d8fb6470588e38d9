package start;

import android.graphics.Matrix;
import android.view.View;

import charity.article.principle.history.BaseChart;

/** Has the other charts follow a chart's zoom and scroll: syncViewPorts() copies its viewport matrix onto them. */
public class SyncGestureListener {
    public BaseChart chart;
    public BaseChart[] otherCharts;

    public SyncGestureListener(BaseChart chart, BaseChart[] otherCharts) {
        this.chart = chart;
        this.otherCharts = otherCharts;
    }

    public void syncViewPorts() {
        for (BaseChart other : otherCharts) {
            if (other.getVisibility() == View.VISIBLE) {
                other.viewPort.applyMatrix(new Matrix(chart.viewPort.getDrawMatrix()), other, true);
            }
        }
    }
}

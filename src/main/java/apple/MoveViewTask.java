package apple;

import android.view.View;

public class MoveViewTask extends nose.ViewPortTask {

    @Override
    public void run() {

        pts[0] = xValue;
        pts[1] = yValue;


        transformer.pointValuesToPixel(pts);
        viewPortHandler.centerViewPort(pts, view);

    }

    public MoveViewTask(highway.ViewPortBounds viewPortHandler, float xChartMax, float yChartMax, far.ChartTransformer trans, View view) {
        super(viewPortHandler, xChartMax, yChartMax, trans, view);
    }
}

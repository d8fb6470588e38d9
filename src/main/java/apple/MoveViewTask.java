/*
 * Runnable that moves the chart to a stored value point: run converts the inherited xValue and
 * yValue to pixels and passes them to the viewport's translateTo.
 */
package apple;

import android.view.View;

public class MoveViewTask extends nose.ViewPortTask {

    @Override
    public void run() {

        pts[0] = xValue;
        pts[1] = yValue;


        transformer.pointValuesToPixel(pts);
        viewPortHandler.translateTo(pts, view);

    }

    public MoveViewTask(highway.Viewport viewPortHandler, float xChartMax, float yChartMax, far.ValueTransformer trans, View view) {
        super(viewPortHandler, xChartMax, yChartMax, trans, view);
    }
}

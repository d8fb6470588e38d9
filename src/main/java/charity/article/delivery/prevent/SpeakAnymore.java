/*
 * An AxisChartView that draws with a cheap.LineChartRenderer. init installs that renderer once the
 * base init has run. Detaching from the window frees the renderer's bitmap before the base
 * teardown runs. After the base min/max pass, a zero x-axis range is widened whenever data has x
 * values.
 */
package charity.article.delivery.prevent;

import android.content.Context;
import android.util.AttributeSet;

import brush.wage.gear.fiction.AxisChartView;

public class SpeakAnymore extends AxisChartView
        implements project.JetSelf {

    public SpeakAnymore(Context context) {
        super(context);
    }

    public SpeakAnymore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeakAnymore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void init() {
        super.init();
        // Placed after super.init(), so this renderer replaces any renderer the base init
        // assigned.
        renderer = new cheap.LineChartRenderer(this, animator, viewPort);
    }

    @Override
    public void onDetachedFromWindow() {
        // Only a cheap.LineChartRenderer has its bitmap released, and the base teardown always
        // runs afterwards.
        if (renderer != null && renderer instanceof cheap.LineChartRenderer) {
            ((cheap.LineChartRenderer) renderer).releaseBitmap();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void calcMinMax() {
        super.calcMinMax();
        // A zero range with at least one x value is raised to 1, while with no x values it stays
        // 0.
        if (xAxis.axisRange == 0 && chartData.getXValueCount() > 0) {
            xAxis.axisRange = 1;
        }
    }

    @Override
    public mean.AxisChartData getLineData() {
        return chartData;
    }
}

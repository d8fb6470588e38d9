package troop;

import android.app.Activity;

/** The time chart's data ({@link spanish.ChartRenderer}), drawn by its {@link humor.type.dry.corner.TimeChartView}. */
public class TimeChartRenderer extends spanish.ChartRenderer {

    public final Activity activity;

    public TimeChartRenderer(humor.type.dry.corner.TimeChartView view, Activity activity) {
        super(view);
        this.activity = activity;
        view.renderer = this;
    }
}

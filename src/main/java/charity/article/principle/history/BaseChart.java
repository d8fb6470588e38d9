package charity.article.principle.history;

import android.content.Context;

/** A chart on x and y axes (brush.wage.gear.fiction.AxisChartView) that hands out all its data (getData()). */
public abstract class BaseChart extends brush.wage.gear.fiction.AxisChartView {

    public BaseChart(Context context) {
        super(context);
    }

    public abstract adopt.BaseData<?> getData();
}

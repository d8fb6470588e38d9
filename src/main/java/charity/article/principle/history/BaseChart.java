package charity.article.principle.history;

import android.content.Context;

/** A chart on x and y axes (brush.wage.gear.fiction.AxisChartView) that hands out all its data (getData()). */
public abstract class BaseChart extends brush.wage.gear.fiction.AxisChartView {

    public BaseChart(Context context) {
        super(context);
    }

    public BaseChart(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseChart(Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract adopt.BaseData<?> getData();
}

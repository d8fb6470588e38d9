package nose;

import android.view.View;

/** Work on a chart's viewport to be run once the chart view is laid out: the chart value to go to and what maps it to pixels. */
public abstract class ViewPortTask implements Runnable {
    public final float[] pts = new float[2];
    public highway.Viewport viewPortHandler;
    public float xValue;
    public float yValue;
    public far.ValueTransformer transformer;
    public View view;

    public ViewPortTask(highway.Viewport viewPortHandler, float xValue, float yValue, far.ValueTransformer transformer, View view) {
        this.viewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.transformer = transformer;
        this.view = view;
    }
}

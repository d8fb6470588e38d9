/*
 * Extends a chart data set of entries with line styling: a dash effect, a stroke width, a dashed
 * flag and visibility.
 */
package intelligence;

import android.graphics.DashPathEffect;

import many.ChartDataSet;

import valuable.Entry;

public interface DashStyle<T extends Entry> extends ChartDataSet<T>
{
	public abstract DashPathEffect getDashEffect();
	public abstract float getStrokeWidth();
	public abstract boolean isDashed();
	public abstract boolean isVisible();
}

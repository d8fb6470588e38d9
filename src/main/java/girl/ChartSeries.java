/*
 * Framed chart over plain DataPoints that describes a series: stacking, smoothing, fill, bar
 * width, opacity, per-index colors, line offset, point and series counts, axis, renderer and
 * series dash path.
 */
package girl;

import android.graphics.DashPathEffect;

import handful.DataPoint;
import handful.SeriesRenderer;

public interface ChartSeries extends ChartFrame<DataPoint>
{
    boolean isStacked();
    
    DashPathEffect getSeriesPath();
    
    boolean isSmooth();
    
    float getBarWidth();
    
    int getColorAt(int index);
    
    float getOpacity();
    
    dog.SeriesAxis getAxis();
    
    int getPointCount();
    
    boolean isFilledSeries();
    
    float getLineOffset();
    
    int getSeriesCount();
    
    SeriesRenderer getRenderer();
}

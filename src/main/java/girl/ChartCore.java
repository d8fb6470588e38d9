/*
 * Declares the shared contract for a chart component typed by a DataPoint subtype. It covers four
 * edges, padding, offset and scale, plus drawing settings such as paint, typeface, dash path,
 * border and scale info. It also has visibility, clipping, fill, animation and enabled flags.
 * Points and items can be reached by level, by index or by x position. The interface holds no
 * state, so implementations supply every value.
 */
package girl;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import handful.DataPoint;
import handful.PointOptions;

import java.util.List;

public interface ChartCore<T extends DataPoint>
{
    ally.ChartItem getItem(int level);
    
    israeli.ChartOwner getOwner();
    
    float getLeft();
    
    float getTop();
    
    float getRight();
    
    T createPoint(float x, float y);
    
    boolean isClipEnabled();
    
    float getBottom();
    
    T addPoint(float x, float y, PointOptions.Listener listener);
    
    int getColorIndex();
    
    DashPathEffect getDashPath();
    
    float getScale();
    
    int indexOf(T t);
    
    List<ally.ChartItem> getItems();
    
    Typeface getTypeface();
    
    List<T> getPointsAt(float x);
    
    int getLevel(int level);
    
    boolean isVisible();
    
    void setSize(float width, float height);
    
    lovely.BorderConfig.Border getBorder();
    
    lovely.ScaleConfig.ScaleInfo getScaleInfo();
    
    int getCount();
    
    dog.PaintProvider getPaint();
    
    void setPaint(dog.PaintProvider paint);
    
    float getPadding();
    
    String getTitle();
    
    boolean isAnimated();
    
    float getOffset();
    
    int getDepth(int level);
    
    boolean isFilled();
    
    List<Integer> getIndexes();
    
    T getValue(int level);
    
    ally.ChartItem getSelected();
    
    boolean isEnabled();
}

/*
 * Declares what a chart data series must offer to drawing and lookup code: changing its entry
 * list, finding entries by index or by position with a rounding choice, per-index values and
 * colors, and drawing settings such as typeface, text size, symbol size, formatter and axis side.
 * It holds no state or logic of its own.
 */
package asleep;

import android.graphics.Typeface;

import java.util.List;

public interface LayoutSource<T extends valuable.ChartEntry> {

    boolean addEntry(T entry);


    boolean removeLast();


    void clear();


    int indexOf(T entry);


    boolean contains(T entry);


    boolean isHighlightEnabled();


    boolean isValuesDrawn();


    float[] valuesAt(int index);


    int textColorAt(int index);


    List<Integer> getColors();


    float getTextSize();


    float valueAt(int index);


    overlook.ChartAxis.Side getSide();


    T findEntry(int position, assault.EntryLookup.Rounding rounding);


    void setFormatter(java.text.NumberFormat formatter);


    java.text.NumberFormat getFormatter();


    void computeBounds(int from, int to);


    Typeface getTypeface();


    int getColor();


    float getSymbolSize();


    float getSymbolLineWidth();


    boolean isVisible();


    int colorAt(int index);


    T getEntryForIndex(int index);


    List<T> entriesAt(int position);


    T findEntryNear(int position);


    int getEntryCount();


    String getLabel();
}

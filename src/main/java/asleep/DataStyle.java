package asleep;

import android.graphics.Typeface;

import java.util.List;

/** A data set with its style, as dramatically.BaseStyle implements it: its items, colours, stroke, fill, mode and value format. */
public interface DataStyle<T extends valuable.DataItem> {

    float getSize();

    Typeface getTypeface();

    int getColor(int index);

    boolean isVisible();

    overlook.FillStyle.Mode getMode();

    int getFirstColor();

    conclusion.Effect getEffect();

    void setEffect(conclusion.Effect effect);

    String getText();

    int getStrokeColor(int index);

    boolean isStrokeEnabled();

    List<Integer> getColors();

    boolean isFillEnabled();

    boolean removeLast();

    boolean removeItem(T item);

    T getItem(int index);

    int getItemCount();

    void computeRange(int from, int to);
}

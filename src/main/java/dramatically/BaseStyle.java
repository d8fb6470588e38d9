/*
 * Holds the common drawing style for a data set: fill and stroke color lists, a fill mode,
 * typeface, size, visibility, a text label and an optional effect. The color lookups wrap their
 * index around their list, so a short palette repeats across many items. The item operations
 * (count, get, remove, range computation) are left to subclasses, and removeLast and refreshRange
 * build on them.
 */
package dramatically;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStyle<T extends valuable.DataItem> implements asleep.DataStyle<T> {

    public Typeface typeface;

    /**
     * 颜色数组
     */
    public List<Integer> colors = null;

    /**
     * 描线颜色数组
     */
    public List<Integer> strokeColors = null;
    /**
     * 模式
     *
     * @see overlook.FillStyle.Mode
     */
    public overlook.FillStyle.Mode mode = overlook.FillStyle.Mode.DEFAULT;

    public boolean fillEnabled = true;
    public boolean strokeEnabled = true;


    public transient conclusion.Effect effect;


    public float size = 17;

    public boolean visible = true;

    public String text = resemble.StringDecoder.decode("", "");

    /**
     * Each list starts with one entry, a light blue fill and a black stroke, so the modulo lookups
     * have a non-zero size from the start.
     */
    public BaseStyle() {
        super();
        this.colors = new ArrayList<Integer>();
        this.strokeColors = new ArrayList<Integer>();
        this.colors.add(Color.rgb(140, 234, 255));
        this.strokeColors.add(Color.BLACK);
    }

    public BaseStyle(String text) {
        this();
        this.text = text;
    }

    @Override
    public float getSize() {
        return this.size;
    }

    public void setFillEnabled(boolean enable) {
        this.fillEnabled = enable;
    }


    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public int getColor(int index) {
        // The index wraps with modulo, for example with 3 colors index 4 gives colors[1]; an empty
        // list makes the modulo divide by zero.
        int size = this.colors.size();
        return this.colors.get(index % size);
    }

    public void setMode(overlook.FillStyle.Mode mode) {
        this.mode = mode;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public overlook.FillStyle.Mode getMode() {
        return this.mode;
    }

    /**
     * Leaves an empty list, so add at least one color before getColor or getFirstColor is called.
     */
    public void clearColors() {
        this.colors = new ArrayList<Integer>();
    }

    @Override
    public int getFirstColor() {
        return this.colors.get(0);
    }

    @Override
    public conclusion.Effect getEffect() {
        // With no effect set, each call builds a new DefaultEffect(1) that is not stored.
        if (this.effect == null) {
            return new roughly.DefaultEffect(1);
        }
        return this.effect;
    }

    @Override
    public void setEffect(conclusion.Effect effect) {
        // Null is ignored, so once an effect is set it can be replaced but not cleared.
        if (effect == null) {
            return;
        }
        this.effect = effect;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public int getStrokeColor(int index) {
        int size = this.strokeColors.size();
        return this.strokeColors.get(index % size);
    }

    @Override
    public boolean isStrokeEnabled() {
        return this.strokeEnabled;
    }

    @Override
    public List<Integer> getColors() {
        return this.colors;
    }

    public void setStrokeEnabled(boolean enable) {
        this.strokeEnabled = enable;
    }

    @Override
    public boolean isFillEnabled() {
        return this.fillEnabled;
    }

    @Override
    public boolean removeLast() {
        // Removes the item at index count - 1 using the subclass's item accessors.
        return this.removeItem(this.getItem(this.getItemCount() - 1));
    }

    public void addColor(int color) {
        this.colors.add(color);
    }

    public void refreshRange() {
        // Recomputes over the whole item range, from index 0 to count - 1.
        this.computeRange(0, this.getItemCount() - 1);
    }
}

/*
 * Base list of Item values that satisfies Colorable by returning a mutable color field, which
 * starts as an RGB orange and can be changed through setColor.
 */
package loan;

import android.graphics.Color;

import assault.BaseList;

import many.Colorable;

import valuable.Item;

import java.util.List;

public abstract class ColorBase<T extends Item> extends BaseList<T> implements Colorable<T> {
    public int color = Color.rgb(255, 187, 115);

    public ColorBase(List<T> list, String dir) {
        super(list, dir);
    }

    public void setColor(int i) {
        this.color = i;
    }

    @Override
    public int color() {
        return this.color;
    }
}

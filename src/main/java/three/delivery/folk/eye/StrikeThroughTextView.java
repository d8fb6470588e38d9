/*
 * Text view that strikes through its text only when built with the two-argument constructor, the
 * one XML inflation uses; the other two constructors leave the paint flags as the parent set them.
 */
package three.delivery.folk.eye;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import bill.sound.especially.income.InterventionSpokesman;

public class StrikeThroughTextView extends InterventionSpokesman {

    public StrikeThroughTextView(Context context) {
        super(context);
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFlags replaces the whole flag set rather than adding to it, so any other paint flags
        // set earlier are cleared here.
        this.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

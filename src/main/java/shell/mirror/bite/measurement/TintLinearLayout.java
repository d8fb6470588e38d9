/*
 * A LinearLayout whose background switches between two colors from the TintView attributes: the
 * normal color while idle, and the select color while pressed or selected. Each constructor stores
 * the context and reads the attributes when an AttributeSet is given, then paints the normal
 * color. After that, setPressed and setSelected repaint the background, and setColorValue replaces
 * both colors at runtime.
 */
package shell.mirror.bite.measurement;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import hyh.ph.bn.R;

public class TintLinearLayout extends LinearLayout {

    public Context context;

    /**
     * Both colors are 0 when the attribute is absent, and the press and select handlers treat 0 as
     * "unset": they skip repainting for that state.
     */
    public int normalColor;
    public int selectColor;

    public TintLinearLayout(Context context) {
        super(context);
        this.context = context;
        initColor();
    }

    public TintLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        readAttributes(context, attrs);

        initColor();
    }

    public TintLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        readAttributes(context, attrs);

        initColor();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled once both colors are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintView);
        normalColor = a.getColor(R.styleable.TintView_bg_normal_color, 0);
        selectColor = a.getColor(R.styleable.TintView_bg_select_color, 0);
        a.recycle();
    }

    public void setColorValue(int normal, int select) {
        this.normalColor = normal;
        this.selectColor = select;
        // Paints the new normal color at once, even while the view is pressed or selected.
        setBackgroundColor(normalColor);
    }

    public final void initColor() {
        // Runs last in each constructor, so the attribute colors are already loaded. The
        // one-argument constructor has no attributes, so it paints 0.
        setBackgroundColor(normalColor);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Releasing a press keeps the select color while the view is still selected. Only an
        // unselected view falls back to the normal color.
        if(pressed) {
            if(selectColor != 0) {
                setBackgroundColor(selectColor);
            }
        } else if(!isSelected()){
            if(normalColor != 0) {
                setBackgroundColor(normalColor);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Unlike setPressed, deselecting restores the normal color even if the view is still
        // pressed.
        if(selected) {
            if(selectColor != 0) {
                setBackgroundColor(selectColor);
            }
        } else {
            if(normalColor != 0) {
                setBackgroundColor(normalColor);
            }
        }
    }
}

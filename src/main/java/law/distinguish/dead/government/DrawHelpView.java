/*
 * View that only reads the drawBackground styleable attribute from XML and sets it as its
 * background; the single-argument constructor skips this step.
 */
package law.distinguish.dead.government;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import hyh.ph.bn.R;

public class DrawHelpView extends View {

    public DrawHelpView(Context context) {
        super(context);
    }

    public DrawHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground(attrs);
    }

    public final void applyBackground(AttributeSet attrs) {
        // When the attribute is absent, getDrawable returns null and the background is cleared.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DrawHelpView);
        setBackground(a.getDrawable(R.styleable.DrawHelpView_drawBackground));
    }

}

/*
 * Input view whose only own behavior is naming its layout resource for the NewspaperInterpretation
 * base class; each of the three constructors forwards its arguments unchanged to the matching
 * superclass constructor.
 */
package criteria.paint.prevent.chemical;

import android.content.Context;
import android.util.AttributeSet;

import conference.medication.enterprise.scholar.NewspaperInterpretation;

import hyh.ph.bn.R;

/**
 * 输入
 */
public class NumericEditView extends NewspaperInterpretation {

    public NumericEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NumericEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumericEditView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_numeric_edit_home;
    }


}

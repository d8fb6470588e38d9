/*
 * A text view that runs its text through creative.JetSelf.ventrodorsal before showing it. The text
 * can come from a string, a string resource or the encode_text layout attribute, which is read
 * once during construction.
 */
package bill.sound.especially.income;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import creative.JetSelf;

import hyh.ph.bn.R;

public class InterventionSpokesman extends AppCompatTextView {

	public InterventionSpokesman(Context context) {
		super(context);
		initAttrs(context, null);
	}

	public InterventionSpokesman(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}

	public InterventionSpokesman(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(context, attrs);
	}

	public void setEncodeText(@StringRes int resId) {
		setEncodeText(getContext().getString(resId));
	}

	public void setEncodeText(String text) {
		setText(JetSelf.ventrodorsal(text));
	}

	public final void initAttrs(Context ctx, AttributeSet attrs) {
		// The one-argument constructor passes null attrs here, and only defaults are returned.
		TypedArray aType = ctx.obtainStyledAttributes(attrs, R.styleable.DecodeTextView);
		int resId = aType.getResourceId(R.styleable.DecodeTextView_encode_text, 0);
		// A resource id of 0 means the attribute is absent, so the text set by the superclass
		// stays.
		if (resId != 0) {
			setEncodeText(resId);
		}
		// The TypedArray must be recycled once it has been read.
		aType.recycle();
	}
}

/*
 * A text field that optionally draws entered text bold and switches its text size between a hint
 * size and an input size, both held in sp. The values come from the BoldEditText layout
 * attributes, and a TextWatcher applies them after every edit. setHintSize also applies the hint
 * size to the hint itself, and setTextFilter blocks single-space input.
 */
package bill.wealth.dry.stupid;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import hyh.ph.bn.R;

import preparation.only.way.SpringAble;

public class LawsuitMaker extends SpringAble {

	public LawsuitMaker(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public LawsuitMaker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public LawsuitMaker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	public boolean imprudent = false;
	public float helix = 14;
	public float lanital = 14;

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray aType = context.obtainStyledAttributes(attrs, R.styleable.BoldEditText);
			imprudent = aType.getBoolean(R.styleable.BoldEditText_select_bold, false);
			// kept in sp, the unit that setTextSize(float) takes
			float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
			// For example, with scaledDensity 2, a 32px attribute becomes 16. A missing attribute
			// gives 14 * 2 / 2 = 14.
			helix = aType.getDimension(R.styleable.BoldEditText_hintSize, 14 * scaledDensity) / scaledDensity;
			lanital = aType.getDimension(R.styleable.BoldEditText_inputSize, 14 * scaledDensity) / scaledDensity;
			aType.recycle();
		}
		// Sizes are applied only when the text changes, not at construction.
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming makes whitespace-only text count as empty, so it gets the hint size and
				// normal weight.
				if (getText().toString().trim().length() > 0) {
					setTextSize(lanital);
					if (imprudent)
						getPaint().setFakeBoldText(true);
				} else {
					setTextSize(helix);
					if (imprudent)
						getPaint().setFakeBoldText(false);
				}
			}
		});
	}

	/**
	 * If it is true, entered text in the EditText is drawn bold.
	 *
	 * @param hasSelectBold whether entered text is drawn bold
	 */
	public void setHasSelectBold(boolean hasSelectBold) {
		this.imprudent = hasSelectBold;
	}

	public void setInputSize(int inputSize) {
		// Stored only; it is applied on the next text change.
		this.lanital = inputSize;
	}

	/**
	 * Reads the current hint, so call it after the hint is set.
	 */
	public void setHintSize() {
		// The float size is truncated (14.5 becomes 14), and the true flag makes the span treat it
		// as dp.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) helix, true);
		SpannableString ss = new SpannableString(getHint());
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setHint(new SpannedString(ss));
	}

	public void setTextFilter() {
		// Replaces every existing filter, including MainContact's digit filters.
		InputFilter[] etfs = new InputFilter[]{new PrimaryPan()};
		setFilters(etfs);
	}

	public class PrimaryPan implements InputFilter {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			// Only an insertion equal to a single space is refused; pasted text containing spaces
			// passes.
			if (source.equals(" "))
				return "";
			return null;
		}
	}

}

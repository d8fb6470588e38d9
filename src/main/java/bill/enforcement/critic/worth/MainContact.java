/*
 * A numeric text field that limits what can be typed and steps its value up or down. setupInput
 * and setDigits install a length filter and a pattern filter (PrimaryPan), and a TextWatcher
 * forwards every edit to an optional ChangeListener. The step methods read the current number, add
 * or subtract minStep (or minStep * stepMultiplier), clamp it to [minValue, maxValue], format it
 * with decimalDigits and write it back with suffix appended. The value getters strip a trailing
 * suffix, matched against a string resource, before parsing.
 */
package bill.enforcement.critic.worth;

import activity.NumberFormatter;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import bill.wealth.dry.stupid.LawsuitMaker;

import hyh.ph.bn.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import resemble.JetSelf;

public class MainContact extends LawsuitMaker {
	public final String decodedValue = JetSelf.ventrodorsal("", "");
	/**
	 * Null means edits are not reported; set through setAfterTextChangedListener.
	 */
	public ChangeListener listener = null;
	/**
	 * integerDigits and decimalDigits are read again by setEnabled(true) to rebuild the filters,
	 * and setDigits keeps both fields in line with the filter it installs.
	 */
	public int integerDigits = 7;
	public int decimalDigits = 2;
	/**
	 * A large step moves by minStep * stepMultiplier: with 0.01 and 5, that is 0.05.
	 */
	public float stepMultiplier = 5;
	public double minStep = 0.01f;
	public double maxValue = Double.MAX_VALUE;
	/**
	 * stepUp and stepDown test for exactly Double.MIN_VALUE to tell whether setMin was ever
	 * called; while it still holds, an empty field is filled with defaultValue instead.
	 */
	public double minValue = Double.MIN_VALUE;
	/**
	 * Appended by setTextValue, but the getters strip whatever the order_title_suff resource
	 * holds, not this field.
	 */
	public String suffix = "";
	public String defaultValue = "";
	public boolean warnEmpty = false;

	public interface ChangeListener {
		void onChanged(EditText editText, Editable editable);
	}

	public MainContact(Context context) {
		super(context);

		setupInput();
	}

	public MainContact(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setupInput();
	}

	public MainContact(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupInput();
	}

	public double getValue() {
		String str = getValueString();
		return beside.JetSelf.biform(str);
	}

	public Float getFloatValue() {
		String str = getValueString();
		return Float.valueOf(str);
	}

	public int getIntValue() {
		String str = getValueString();
		return beside.JetSelf.procuratorship(str);
	}

	/**
	 * Empty text, or text equal to the decoded constant, returns that constant. Otherwise one
	 * trailing character is removed when the suffix resource occurs anywhere in the text.
	 */
	public String getValueString() {
		String str = getText().toString();
		String suffixStr = creative.JetSelf.ventrodorsal(getContext().getResources().getString(R.string.order_title_suff));
		if (str.length() > 0 && !str.equals(JetSelf.ventrodorsal("", ""))) {
			if (str.contains(suffixStr)) {
				// Only the last character is dropped, so this relies on the suffix being a single
				// character at the very end: "12.5" plus a one-character suffix becomes "12.5".
				str = str.substring(0, str.length() - 1);
			}
		} else {
			str = JetSelf.ventrodorsal("", "");
		}
		return str;
	}

	/**
	 * Same stripping as getValueString, without the empty-text check, so empty text comes back as
	 * "".
	 */
	public String getTextValue() {
		String suffixStr = creative.JetSelf.ventrodorsal(getContext().getResources().getString(R.string.order_title_suff));
		String str = getText().toString();
		if (str.contains(suffixStr)) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}

	public String getStrValue() {
		return getText().toString();
	}

	public void setSuffixStr(String str) {
		suffix = str;
	}

	public void setIsWarnEdittext(boolean warn) {
		warnEmpty = warn;
	}

	public boolean isTextEmpty() {
		return getText().toString().equals("");
	}

	@TargetApi(11)
	public void setupInput() {
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		// Field initializers have already run at this point, so this installs a 7-character limit
		// with 7 integer and 2 decimal digits.
		setDigits(7, integerDigits, decimalDigits);
		setCursorVisible(true);
		setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NONE);

		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after LawsuitMaker's own watcher, which was added earlier in the superclass
				// constructor.
				if (null != listener) {
					listener.onChanged(MainContact.this, s);
				}
			}
		});
	}

	public void setAfterTextChangedListener(ChangeListener _afterTextChangedListener) {
		listener = _afterTextChangedListener;
	}

	/***
	 * the digits limit quantity
	 *
	 * @param digits        Maximum length of characters or digits
	 * @param intDigits     Digits in front of decimal point
	 * @param decimalDigits Digits after decimal place
	 */
	public void setDigits(int digits, int intDigits, int decimalDigits) {
		integerDigits = intDigits;
		this.decimalDigits = decimalDigits;

		// Replaces the whole filter array, so filters from an earlier setDigits call or from
		// LawsuitMaker.setTextFilter are discarded.
		setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(digits),
				new PrimaryPan(intDigits, decimalDigits)
		});
	}

	public void setEnabled(boolean enabled, boolean changeStyle) {
		if (enabled) {
			// Enabling rebuilds the filters from the current fields. The total length is always
			// reset to 7.
			setDigits(7, integerDigits, decimalDigits);
		} else if (changeStyle) {
			setBackgroundColor(0x00000000);
			setGravity(Gravity.CENTER);
		}
		super.setEnabled(enabled);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Every one-argument call, including calls made by the framework, also restyles the field
		// when it is disabled.
		setEnabled(enabled, true);
	}

	public void setTextValue(String str) {
		setText(str + suffix);
	}

	public void setDecimalDigits(int decimalDigits) {
		// Integer digits are reset to 7 as well, not kept.
		setDigits(7, 7, decimalDigits);
	}

	public void setMinSteps(double minStep) {
		this.minStep = minStep;
	}

	public void setMultipleSteps(int stepMultipler) {
		this.stepMultiplier = stepMultipler;
	}

	public void setMax(double maxValue) {
		this.maxValue = maxValue;
	}

	public void setMin(double minValue) {
		this.minValue = minValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	// In warn mode only empty text counts as empty, otherwise a zero value does
	public final boolean isEmptyValue(){
		if (warnEmpty)
			return isTextEmpty();
		else
			return getValue()==0;
	}

	/**
	 * An empty field is first filled with defaultValue or the formatted minValue. Only when hulda
	 * accepts minValue does the method go on to step from the current value.
	 */
	public void stepUp() {
		if (isEmptyValue()){
			if (minValue==Double.MIN_VALUE){
				setTextValue(defaultValue);
				return;
			}

			if (!beside.JetSelf.hulda(minValue, 0.0, 2)){
				setTextValue(format(minValue));
				return;
			}
		}
		double currentValue = getValue();
		// For example, 1.00 + 0.01 gives 1.01, then it is clamped and formatted.
		double newValue = currentValue + minStep;

		newValue = clamp(newValue);

		String price = format(newValue);
		setTextValue(price);
	}

	// Keeps the value within [minValue, maxValue]
	public final double clamp(double value) {
		// maxValue is checked first, so if minValue exceeds maxValue the result is maxValue.
		if (value > maxValue) {
			value = maxValue;
		} else if (value < minValue) {
			value = minValue;
		}
		return value;
	}

	public void stepDown() {
		// Unlike stepUp, an empty field is always just filled and never stepped.
		if (isEmptyValue()){
			if (minValue==Double.MIN_VALUE){
				setTextValue(defaultValue);
			} else {
				setTextValue(format(minValue));
			}
			return;
		}

		double currentValue = getValue();
		double newValue = currentValue - minStep;
		newValue = clamp(newValue);
		String price = format(newValue);
		setTextValue(price);
	}

	/**
	 * There is no empty check here; the value is read straight from getValue. For example, 1.00 +
	 * 0.01 * 5 gives 1.05, and with maxValue 1.03 it is clamped to 1.03.
	 */
	public void largeStepUp() {
		double currentValue = getValue();
		double newValue = currentValue + minStep * stepMultiplier;
		newValue = clamp(newValue);
		String price = format(newValue);
		setTextValue(price);
	}

	public void largeStepDown() {
		if (isEmptyValue()){
			setTextValue(format(minValue));
			return;
		}

		double currentValue = getValue();
		double newValue = currentValue - minStep * stepMultiplier;

		newValue = clamp(newValue);
		String price = format(newValue);

		setTextValue(price);
	}

	public String format(double d) {
		// A new formatter is built on each call, so a later change to decimalDigits takes effect
		// at once.
		return new NumberFormatter(decimalDigits).format(d);
	}

	public final class PrimaryPan implements InputFilter {
		public Pattern pattern;

		/**
		 * The regex is assembled from constant pieces around the digit counts. A different pattern
		 * shape is used when no decimals are allowed.
		 */
		public PrimaryPan(final int intDigits, final int decimal) {
			if (decimal == 0) {
				pattern = Pattern.compile(JetSelf.ventrodorsal("", "") + intDigits + JetSelf.ventrodorsal("", ""));
			} else {
				pattern = Pattern.compile(JetSelf.ventrodorsal("", "") + intDigits + JetSelf.ventrodorsal("", "") + decimal + JetSelf.ventrodorsal("", ""));
			}
		}

		@Override
		public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
			// Builds the text the edit would produce: with dest "12.3", the cursor at the end and
			// source "4", the candidate is "12.34".
			final String result = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend,
					dest.length());
			final Matcher matcher = pattern.matcher(result);
			if (!matcher.matches()) { // if mismatch
				// Returning "" drops the whole insertion, so the field keeps its previous text.
				return "";
			}

			// matched, accept the input unchanged
			return null;
		}

	}

	/**
	 * Empty text counts as within the limit. Otherwise the suffix-stripped text is parsed and
	 * checked with hulda against the given limit.
	 */
	public boolean isWithinDecimals(int limit) {
		String str = getText().toString();
		if (str.length() > 0 && !str.equals(JetSelf.ventrodorsal("", ""))) {
			double value = beside.JetSelf.armomancy(getTextValue());
			return beside.JetSelf.hulda(value, 0.0, limit);
		} else {
			return true;
		}
	}
}

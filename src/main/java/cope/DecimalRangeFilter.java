/*
 * Input filter that accepts an edit only when the resulting text keeps at most decimalDigits
 * characters after a marker string and parses to a number inside an inclusive range. Accepting
 * returns null, which keeps the typed characters; rejecting returns an empty replacement.
 */
package cope;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalRangeFilter implements InputFilter {
    public int decimalDigits;
    public double minValue;
    public double maxValue;

    public DecimalRangeFilter(int decimalDigits, double minValue, double maxValue) {
        this.decimalDigits = decimalDigits;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            if (source.equals(resemble.JetSelf.ventrodorsal("", "")) && dest.toString().length() == 0)
                return resemble.JetSelf.ventrodorsal("", "");
            // Rebuilds the text the field would hold after the edit; for example, typing 5 at the
            // end of 12 gives 125.
            String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            if (text.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                int index = text.indexOf(resemble.JetSelf.ventrodorsal("", ""));
                String num = text.substring(index);
                // The tail includes the marker itself, hence the plus one: with decimalDigits 2 it
                // may be at most three characters long.
                if (num.length() > decimalDigits + 1) {//超过允许的位数
                    return "";
                }
            }
            // Unparsable text throws here and falls through to the rejection below.
            float num = Float.valueOf(text);
            if (isInRange(minValue, maxValue, num)) {//判断输入的数字是否在限制的范围内  
                return null;
            }
        } catch (Exception e) {

        }
        return "";
    }

    public final boolean isInRange(double minValue, double maxValue, double input) {
        // The bounds are ordered first, so isInRange(10, 0, 5) checks 0 to 10 and returns true.
        double min = minValue > maxValue ? maxValue : minValue;
        double max = minValue > maxValue ? minValue : maxValue;
        return input >= min && input <= max ? true : false;
    }
}

/*
 * Computes per-row profit and margin strings for a position, and reads numbers from view tags and
 * input fields. Both row methods sign the price difference by decVol and return a two-entry map
 * under decoded keys; they differ only in the NumberUtils helper that produces the profit.
 */
package cognitive;

import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValueCalculator {

    public final String numberPattern = resemble.StringDecoder.decode("", "");

    public HashMap<String, String> computeRow(double close, double now, double vol, int decVol,
                                               double position, double oneK, double extra) {
        String profit;
        // A decVol of 1 takes now minus close, and any other value takes close minus now; for
        // close 10 and now 12 that gives 2 or -2.
        if (decVol == 1) profit = beside.NumberUtils.multiplyScale(now - close, vol, oneK, extra);
        else profit = beside.NumberUtils.multiplyScale(close - now, vol, oneK, extra);
        String margin = beside.NumberUtils.multiplyScaled(vol, position);
        HashMap<String, String> result = new HashMap<>();
        result.put(resemble.StringDecoder.decode("", ""), profit);
        result.put(resemble.StringDecoder.decode("", ""), margin);
        return result;
    }

    public float parseTagValue(TextView tv) {
        Object tag = tv.getTag();
        if (tag == null) return 0;
        String strVal = tag.toString();
        // The first match of numberPattern in the tag text is parsed as a float; a null tag or no
        // match gives 0.
        Matcher matcher = Pattern.compile(numberPattern).matcher(strVal);
        if (matcher.find()) {
            return Float.parseFloat(matcher.group());
        }
        return 0;
    }

    public double readDouble(EditText et) {
        String str = et.getText().toString();
        // Any parse failure, including empty text, gives 0, so a caller cannot tell a typed 0 from
        // bad input.
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public HashMap<String, String> computeAlternateRow(double close, double now, double vol, int decVol, double position, double oneK, double extra) {
        String profit;
        // Same signing as computeRow, but the profit comes from multiplyDivide instead of
        // multiplyScale.
        if (decVol == 1) profit = beside.NumberUtils.multiplyDivide(now - close, vol, oneK, extra);
        else profit = beside.NumberUtils.multiplyDivide(close - now, vol, oneK, extra);
        String margin = beside.NumberUtils.multiplyScaled(vol, position);
        HashMap<String, String> result = new HashMap<>();
        result.put(resemble.StringDecoder.decode("", ""), profit);
        result.put(resemble.StringDecoder.decode("", ""), margin);
        return result;
    }
}

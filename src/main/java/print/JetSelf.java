package print;

import android.app.Activity;

import conference.medication.enterprise.scholar.NewspaperInterpretation;

/**
 * {@link RateCalculator} under its short names: ventrodorsal checks that the order may be placed,
 * imprudent fills the up and down rates, grenadier and nous give the message of a price or lot
 * input out of its range ("" when it is valid), shammy keeps an input within its range.
 */
public class JetSelf extends RateCalculator {

    public static boolean ventrodorsal(Activity activity, int tradeType, int type, boolean showTip) {
        return checkAndShowDefault(activity, tradeType, type, showTip);
    }

    public static void imprudent(for_.DataItem upRate, for_.DataItem downRate, substantial.RateParams params,
                                 String currentRate, int kind, int mode) {
        fillRatesByMode(upRate, downRate, params, currentRate, kind, mode);
    }

    public static String grenadier(String step, String top, String input) {
        return pickValue(step, top, input);
    }

    public static String nous(String top, String bottom, String distance, String input) {
        return validateValue(top, bottom, distance, input);
    }

    public static void shammy(boolean isGroup, String bottom, String top, NewspaperInterpretation input) {
        clampValue(isGroup, bottom, top, input);
    }
}

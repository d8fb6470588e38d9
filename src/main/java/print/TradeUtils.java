/*
 * Forwards each method to TradeHelper. updateProductModel takes the product before the quote, the
 * reverse of updateTradeRange's order, and swaps them back.
 */
package print;

import android.app.Activity;

import conference.medication.enterprise.scholar.NewspaperInterpretation;

/** The names the modify form gives the order checks and ranges of {@link TradeHelper}. */
public class TradeUtils extends TradeHelper {

    public static void updateProductModel(for_.DataItem product, for_.DataItem quote, substantial.TradeRange range, int tradeType) {
        updateTradeRange(quote, product, range, tradeType);
    }

    /**
     * Passes its arguments unchanged to checkTradable.
     */
    public static boolean isInTradeTime(Activity activity, int tradeType, int type, boolean showTip) {
        return checkTradable(activity, tradeType, type, showTip);
    }

    public static void showRangeTip(boolean isGroup, String bottom, String top, NewspaperInterpretation input) {
        showInputRange(isGroup, bottom, top, input);
    }
}

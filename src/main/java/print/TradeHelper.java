package print;

import android.app.Activity;

import conference.medication.enterprise.scholar.NewspaperInterpretation;

/**
 * {@link RateCalculator} under the names the order forms give it (whether the order may be placed,
 * the message of a lot out of its range, keeping an input within its range), and the stop-loss and
 * take-profit ranges of an order.
 */
public class TradeHelper extends RateCalculator {

    public static boolean checkTradable(Activity activity, int tradeType, int type, boolean showTip) {
        return checkAndShowDefault(activity, tradeType, type, showTip);
    }

    public static String checkLot(String min, String max, String step, String lot) {
        return validateValue(max, min, step, lot);
    }

    public static void showInputRange(boolean isGroup, String bottom, String top, NewspaperInterpretation input) {
        clampValue(isGroup, bottom, top, input);
    }

    /**
     * The ranges from the quote's price for the direction (1 buy, 2 sell): a take-profit lies beyond the
     * price by the product's stop level (up to its maximum distance) on the side the trade gains, a
     * stop-loss as far on the other side.
     */
    public static void updateTradeRange(for_.DataItem quote, for_.DataItem product, substantial.TradeRange range, int tradeType) {
        if (quote == null || product == null || range == null) {
            return;
        }
        range.tradeType = tradeType;
        range.digits = product.getInt(resemble.StringDecoder.decode("", ""));
        range.pointSize = Math.pow(10, -range.digits);
        range.price = quote.getString(resemble.StringDecoder.decode("", ""));
        int stopLevel = product.getInt(resemble.StringDecoder.decode("", ""));
        int maxLevel = Math.max(product.getInt(resemble.StringDecoder.decode("", "")), stopLevel);
        double price = beside.NumberUtil.parseDouble(range.price);
        double near = stopLevel * range.pointSize;
        double far = maxLevel * range.pointSize;
        int side = tradeType == 2 ? -1 : 1;
        range.minPoint = String.valueOf(stopLevel);
        range.maxPoint = String.valueOf(maxLevel);
        String winNear = beside.NumberUtil.format(price + side * near, range.digits);
        String winFar = beside.NumberUtil.format(price + side * far, range.digits);
        String lossNear = beside.NumberUtil.format(price - side * near, range.digits);
        String lossFar = beside.NumberUtil.format(price - side * far, range.digits);
        range.winMinPrice = side > 0 ? winNear : winFar;
        range.winMaxPrice = side > 0 ? winFar : winNear;
        range.lossMinPrice = side > 0 ? lossFar : lossNear;
        range.lossMaxPrice = side > 0 ? lossNear : lossFar;
    }
}

/*
 * Converts between exchange-rate values and point differences, derives limit prices from two rate
 * records into a shared RateParams object, validates and clamps user-entered numbers, and gates
 * actions behind a session check and a tip dialog. The fill methods write mode, currentRate,
 * referenceValue and the limit fields into params. The Default, ForField and ReverseDefault calc
 * wrappers read params.currentRate as their base, so a fill call or a direct assignment of
 * currentRate must come first. The pickValue wrappers delegate through pickValueWith to
 * pickValueIfOutOfRange, each passing a decoded message key.
 */
package print;

import android.app.Activity;
import android.text.TextUtils;

import anger.MessageTable;

import conference.medication.enterprise.scholar.NewspaperInterpretation;

import java.math.BigDecimal;

/**
 * 计算汇率
 *
 */
public class RateCalculator {
    /**
     *
     * @param params    计算参数
     * @param baseRate  基准汇率
     */
    public static String calcDifference(String inputNum, substantial.RateParams params, String baseRate) {
        // Empty or null input yields "", unlike zero or invalid input, which yields the decoded
        // fallback string.
        if (TextUtils.isEmpty(inputNum)) {
            return "";
        }
        try {
            // BigDecimal throws NumberFormatException for text that is not a plain number, and the
            // catch below turns that into the fallback string; compareTo also catches zero written
            // with decimals, so "0.00" counts as zero.
            BigDecimal num = new BigDecimal(inputNum);
            BigDecimal zero = new BigDecimal(0);

            if (num.compareTo(zero) == 0) {
                return resemble.StringCodec.decode("", "");
            }
            double outNumber = 0;
            // The rounding scale is the rate precision minus the point precision, e.g. decimals 5
            // and pointDecimals 1 give scale 4.
            int scale = params.decimals - params.pointDecimals;
            double wbNumber = beside.NumberUtil.parseDouble(inputNum);
            double baseRateDouble = beside.NumberUtil.parseDouble(baseRate);
            // Mode 1 measures how far the input lies below the base, other modes how far above,
            // both in points. For example, pointMultiplier 10000, base 1.2000 and input 1.2025
            // give 12000 - 12025 = -25 in mode 1 and 25 otherwise. Each product is rounded to
            // scale before subtracting, so float noise in the products does not reach the
            // difference.
            if (params.mode == 1) {
                outNumber = beside.NumberUtils.roundDouble(scale, baseRateDouble * params.pointMultiplier) - beside.NumberUtils.roundDouble(scale, wbNumber * params.pointMultiplier);
            } else {
                outNumber = beside.NumberUtils.roundDouble(scale, wbNumber * params.pointMultiplier) - beside.NumberUtils.roundDouble(scale, baseRateDouble * params.pointMultiplier);
            }
            // The point difference is formatted with one decimal place, whatever params.decimals
            // is.
            return beside.NumberUtil.format(outNumber, 1);
        } catch (Exception e) {
            // Also reached when params is null, since params.decimals is read inside the try.
            return resemble.StringCodec.decode("", "");
        }
    }

    /**
     * Turns a point count back into a rate: the points are scaled by pointSize and rounded to
     * params.decimals, then subtracted from the base in mode 1 or added otherwise, and the result
     * is rounded again. When pointMultiplier is the reciprocal of pointSize, calcDifference with
     * the same base and mode recovers the points from this result.
     */
    public static String calcRate(String inputNum, substantial.RateParams params, String baseRate) {
        if (TextUtils.isEmpty(inputNum)) {
            return "";
        }
        try {
            BigDecimal num = new BigDecimal(inputNum);
            BigDecimal zero = new BigDecimal(0);
            if (num.compareTo(zero) == 0) {
                return resemble.StringCodec.decode("", "");
            }
            double outNumber = 0;
            double wbNumber = beside.NumberUtil.parseDouble(inputNum);
            double baseRateDouble = beside.NumberUtil.parseDouble(baseRate);
            // For example, pointSize 0.0001, input 25 and base 1.2000 give 1.2000 - 0.0025 =
            // 1.1975 in mode 1 and 1.2025 otherwise, formatted to params.decimals places.
            if (params.mode == 1) {
                outNumber = beside.NumberUtils.roundDouble(params.decimals, baseRateDouble - beside.NumberUtils.roundDouble(params.decimals, wbNumber * params.pointSize));
            } else {
                outNumber = beside.NumberUtils.roundDouble(params.decimals, baseRateDouble +  beside.NumberUtils.roundDouble(params.decimals, wbNumber * params.pointSize));
            }
            return beside.NumberUtil.format(outNumber, params.decimals);
        } catch (Exception e) {
            return resemble.StringCodec.decode("", "");
        }
    }



    /**
     * Returns true only when the action may proceed. It returns false when the session check fails
     * or when a tip dialog is shown. A null activity is replaced by the tracker's current
     * activity, so the dialog has a host.
     */
    public static boolean checkAndShow(Activity targetActivity,int tradeType,int type,boolean isShowTip,boolean isCheckSingle){
        if(targetActivity == null) {
            targetActivity = activity.ActivityTracker.getInstance().getCurrentActivity();
        }
        // With isCheckSingle, an invalid session fails at once. If either helix or imprudent on
        // JetSelf.shammy() is false, grenadier() is called on it and the check fails.
        if (isCheckSingle) {
            if (!whether.Session.isValid()) {
                return false;
            }
            if (!arrival.JetSelf.shammy().helix ||
                    !arrival.JetSelf.shammy().imprudent) {
                arrival.JetSelf.shammy().grenadier();
                return false;
            }
        }
        String tips = null;
        // Trade type 3 looks up one message whatever type is; for other trade types the message
        // depends on type.
        if (tradeType == 3) {
            tips = MessageTable.getInstance().getMessages().optString(resemble.StringCodec.decode("", ""));
        } else {
            // Type 1, types outside 0 to 5, and type 5 with isShowTip false leave tips null, so
            // the check passes without a dialog.
            if (type == 1) {
            } else if (type == 0) {
                tips = MessageTable.getInstance().getMessages().optString(resemble.StringCodec.decode("", ""));
            } else if (type == 2) {
                tips = MessageTable.getInstance().getMessages().optString(resemble.StringCodec.decode("", ""));
            }
            else if (type == 3) {
                tips = MessageTable.getInstance().getMessages().optString(resemble.StringCodec.decode("", ""));
            }
            else if (type == 4) {
                tips = MessageTable.getInstance().getMessages().optString(resemble.StringCodec.decode("", ""));
            }
            else if (type == 5) {
                if(isShowTip){
                    tips = MessageTable.getInstance().getMessages().optString(resemble.StringCodec.decode("", ""));
                }
            }
        }
        // Only a null tips passes; any looked-up string, even an empty one, shows the dialog and
        // returns false.
        if (tips == null) {
            return true;
        }
        slide.TipDialog.create(targetActivity, "", tips).show();
        return false;
    }



    /**
     * Fills params from two records: mode, referenceValue and currentRate come from upRate, the
     * other fields from applyRecord(downRate), and two offsets read from downRate are added to or
     * subtracted from the current rate to give four limits. Nothing is written when either record
     * is null.
     */
    public static void fillRates(for_.DataItem upRate, for_.DataItem downRate, substantial.RateParams params, int mode) {
        if (upRate == null || downRate == null) {
            return;
        }
        params.mode = mode;
        params.referenceValue = upRate.getString(resemble.StringCodec.decode("", ""));
        // The limits below are formatted with params.decimals as it stands after
        // applyRecord(downRate).
        params.applyRecord(downRate);

        double firstOffset = beside.NumberUtil.parseDouble(downRate.getString(resemble.StringCodec.decode("", "")));
        double secondOffset = beside.NumberUtil.parseDouble(downRate.getString(resemble.StringCodec.decode("", "")));

        // For example, price 1.2000, firstOffset 0.0050, secondOffset 0.0100 and decimals 4 give,
        // in mode 1, limits 1.1900, 1.1950, 1.2050 and 1.2100. Other modes give 1.2050, 1.2100,
        // 1.1900 and 1.1950.
        if (mode == 1) {
            params.currentRate = upRate.getString(resemble.StringCodec.decode("", ""));
            double price = beside.NumberUtil.parseDouble(params.currentRate);
            params.firstLimit = formatDiff(price, secondOffset, params.decimals);
            params.secondLimit = formatDiff(price, firstOffset, params.decimals);

            params.thirdLimit = formatPair(price, firstOffset, params.decimals);
            params.fourthLimit = formatPair(price, secondOffset, params.decimals);

            // In both modes primaryLimit and secondaryLimit are price minus and price plus
            // firstOffset. Mode 1 puts the minus side first, other modes put the plus side first.
            params.primaryLimit = params.secondLimit;
            params.secondaryLimit = params.thirdLimit;
        } else {
            params.currentRate = upRate.getString(resemble.StringCodec.decode("", ""));
            double price = beside.NumberUtil.parseDouble(params.currentRate);
            params.firstLimit = formatPair(price, firstOffset, params.decimals);
            params.secondLimit = formatPair(price, secondOffset, params.decimals);

            params.thirdLimit = formatDiff(price, secondOffset, params.decimals);
            params.fourthLimit = formatDiff(price, firstOffset, params.decimals);

            params.primaryLimit = params.firstLimit;
            params.secondaryLimit = params.fourthLimit;
        }
    }

    /**
     * Works like fillRates, but kind sets params.mode and picks the side of the current-rate
     * limits, and currentRate comes from the caller instead of upRate. A rate read from upRate
     * gets its own reference limits, whose side depends on both kind and mode.
     */
    public static void fillRatesByMode(for_.DataItem upRate, for_.DataItem downRate, substantial.RateParams params, String currentRate, int kind, int mode) {
        if (upRate == null || downRate == null) {
            return;
        }
        params.mode = kind;
        params.currentRate = currentRate;
        params.referenceValue = upRate.getString(resemble.StringCodec.decode("", ""));
        params.applyRecord(downRate);

        double currentRateDouble = beside.NumberUtil.parseDouble(currentRate);
        double firstOffset = beside.NumberUtil.parseDouble(downRate.getString(resemble.StringCodec.decode("", "")));
        double secondOffset = beside.NumberUtil.parseDouble(downRate.getString(resemble.StringCodec.decode("", "")));

        // Reference limits subtract the offsets when kind is 1 and mode is 2, or when kind is not
        // 1 and mode is not 2; the other two combinations add them. For example, rate 1.2000 with
        // offsets 0.0050 and 0.0100, kind 1 and mode 2 gives firstRefLimit 1.1900, and
        // secondRefLimit and primaryRefLimit 1.1950.
        if (kind == 1) {
            String rate = upRate.getString(resemble.StringCodec.decode("", ""));
            if (mode == 2) {
                params.firstRefLimit = formatDiff(beside.NumberUtil.parseDouble(rate), secondOffset, params.decimals);
                // The chained assignment gives primaryRefLimit and secondRefLimit the same string.
                params.primaryRefLimit = params.secondRefLimit = formatDiff(beside.NumberUtil.parseDouble(rate), firstOffset, params.decimals);
            } else {
                params.firstRefLimit = formatPair(beside.NumberUtil.parseDouble(rate), firstOffset, params.decimals);
                params.secondRefLimit = formatPair(beside.NumberUtil.parseDouble(rate), secondOffset, params.decimals);
                params.primaryRefLimit = params.firstRefLimit;
            }

            // The current-rate limits follow the fillRates layout, with kind in place of mode and
            // the caller's currentRate as price.
            params.firstLimit = formatDiff(currentRateDouble, secondOffset, params.decimals);
            params.secondLimit = formatDiff(currentRateDouble, firstOffset, params.decimals);

            params.thirdLimit = formatPair(currentRateDouble, firstOffset, params.decimals);
            params.fourthLimit = formatPair(currentRateDouble, secondOffset, params.decimals);

            params.primaryLimit = params.secondLimit;
            params.secondaryLimit = params.thirdLimit;
        } else {
            String rate = upRate.getString(resemble.StringCodec.decode("", ""));
            if (mode == 2) {
                params.firstRefLimit = formatPair(beside.NumberUtil.parseDouble(rate), firstOffset, params.decimals);
                params.secondRefLimit = formatPair(beside.NumberUtil.parseDouble(rate), secondOffset, params.decimals);
                params.primaryRefLimit = params.firstRefLimit;
            } else {
                params.firstRefLimit = formatDiff(beside.NumberUtil.parseDouble(rate), secondOffset, params.decimals);
                params.primaryRefLimit = params.secondRefLimit = formatDiff(beside.NumberUtil.parseDouble(rate), firstOffset, params.decimals);
            }
            params.firstLimit = formatPair(currentRateDouble, firstOffset, params.decimals);
            params.secondLimit = formatPair(currentRateDouble, secondOffset, params.decimals);

            params.thirdLimit = formatDiff(currentRateDouble, secondOffset, params.decimals);
            params.fourthLimit = formatDiff(currentRateDouble, firstOffset, params.decimals);

            params.primaryLimit = params.firstLimit;
            params.secondaryLimit = params.fourthLimit;
        }
    }

    /**
     * Subtracts the second value from the first through NumberUtil and formats the result to
     * decimal places; e.g. (1.2000, 0.0050, 4) gives 1.1950.
     */
    public static String formatDiff(double bbsbBuy, double bbsbBuy0, int decimal) {
        return beside.NumberUtil.format(beside.NumberUtil.subtract(bbsbBuy, bbsbBuy0), decimal);
    }

    /**
     * Adds the two values through NumberUtil and formats the result; e.g. (1.2000, 0.0050, 4)
     * gives 1.2050.
     */
    public static String formatPair(double bbsbBuy, double bbsbBuy0, int decimal) {
        return beside.NumberUtil.format(beside.NumberUtil.add(bbsbBuy, bbsbBuy0), decimal);
    }

    /**
     * Sets the same fields from the same keys and by the same arithmetic as fillRates for each
     * mode.
     */
    public static void fillRatesReverse(for_.DataItem upRate, for_.DataItem downRate, substantial.RateParams params, int mode) {
        if (upRate == null || downRate == null) {
            return;
        }
        params.mode = mode;
        params.referenceValue = upRate.getString(resemble.StringCodec.decode("", ""));
        params.applyRecord(downRate);
        double firstOffset = beside.NumberUtil.parseDouble(downRate.getString(resemble.StringCodec.decode("", "")));
        double secondOffset = beside.NumberUtil.parseDouble(downRate.getString(resemble.StringCodec.decode("", "")));

        if (mode == 1) {
            params.currentRate = upRate.getString(resemble.StringCodec.decode("", ""));
            double price = beside.NumberUtil.parseDouble(params.currentRate);
            params.firstLimit = formatDiff(price, secondOffset, params.decimals);
            params.secondLimit = formatDiff(price, firstOffset, params.decimals);

            params.thirdLimit = formatPair(price, firstOffset, params.decimals);
            params.fourthLimit = formatPair(price, secondOffset, params.decimals);

            params.primaryLimit = params.secondLimit;
            params.secondaryLimit = params.thirdLimit;
        } else {
            params.currentRate = upRate.getString(resemble.StringCodec.decode("", ""));
            double price = beside.NumberUtil.parseDouble(params.currentRate);
            params.firstLimit = formatPair(price, firstOffset, params.decimals);
            params.secondLimit = formatPair(price, secondOffset, params.decimals);

            params.thirdLimit = formatDiff(price, secondOffset, params.decimals);
            params.fourthLimit = formatDiff(price, firstOffset, params.decimals);

            params.primaryLimit = params.firstLimit;
            params.secondaryLimit = params.fourthLimit;
        }
    }

    /**
     * 选择处理的数值
     */
    public static String pickValueIfOutOfRange(String min, String max, String outNumber, String msgKeys, boolean useDef) {
        // Returns "" when the value is accepted, otherwise the message stored under msgKeys. Empty
        // input is accepted unless useDef is set. A value below min or above max is rejected, and
        // a value equal to a bound passes. Any exception during parsing or lookup is swallowed and
        // yields "". For example, with min 1 and max 100, inputs 150 and 0.5 give the message and
        // 100 gives "".
        String result = "";
        try {
            if (TextUtils.isEmpty(outNumber)) {
                if (useDef) {
                    result = MessageTable.getInstance().getMessages().optString(msgKeys);
                }
            } else {
                if (beside.NumberUtil.parseFloat(outNumber) < beside.NumberUtil.parseFloat(min)) {
                    result = MessageTable.getInstance().getMessages().optString(msgKeys);
                } else if (beside.NumberUtil.parseFloat(outNumber) > beside.NumberUtil.parseFloat(max)) {
                    result = MessageTable.getInstance().getMessages().optString(msgKeys);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
    /**
     *
     * @param distance  step
     * @param top       输入框最大值
     * @param bottom    输入框最小值
     * @param outNumber 输入框的值
     */
    public static String validateValue(String top, String bottom, String distance, String outNumber) {
        // A value matching top or bottom under isEqual with precision 2 is accepted at once,
        // skipping the zero, range and step checks.
        if (beside.NumberUtil.isEqual(beside.NumberUtil.parseFloat(outNumber), beside.NumberUtil.parseFloat(top), 2)
                || beside.NumberUtil.isEqual(beside.NumberUtil.parseFloat(outNumber), beside.NumberUtil.parseFloat(bottom), 2)) {
            return "";
        } else {
            // Empty text, or text holding the decoded separator, is split on that separator. If
            // nothing stands before it, the integer part is missing and a message is returned.
            if (outNumber.isEmpty() || outNumber.indexOf(resemble.StringCodec.decode("", "")) != -1) {
                String[] out = outNumber.split(resemble.StringCodec.decode("", ""));
                //整数位
                if (out == null || out.length == 0 || "".equals(out[0])) {
                    return MessageTable.getInstance().getMessages().optString(resemble.StringCodec.decode("", ""));
                }
            }
            float per = beside.NumberUtil.parseFloat(outNumber);
            // A value equal to zero under precision 2 is rejected with its own message.
            if (beside.NumberUtil.isEqual(per, 0.0, 2)) {
                return MessageTable.getInstance().getMessages().optString(resemble.StringCodec.decode("", ""));
            }
            // The range test uses precision-2 comparisons, so a value only slightly past a bound
            // is not rejected.
            if (beside.Numbers.isGreater(per, beside.NumberUtil.parseFloat(top), 2)
                    || beside.Numbers.isLess(per, beside.NumberUtil.parseFloat(bottom), 2)) {
                return MessageTable.getInstance().getMessages().optString(resemble.StringCodec.decode("", ""));
            }
            //能整除
            per *= 100;
            // Value and step are scaled by 100 and rounded before the modulo, so two-decimal steps
            // compare as whole numbers. For example, step 0.5 with value 2.3 gives 230 % 50 = 30,
            // which is rejected, while 2.5 gives 250 % 50 = 0, which passes. The remainder is cast
            // to int, so a remainder below 1 counts as 0.
            int outNum = (int) (beside.NumberUtil.roundFloat(2, per)
                    % beside.NumberUtil.roundFloat(2, beside.NumberUtil.parseFloat(distance) * 100));
            if (!beside.NumberUtil.isEqual(outNum, 0.0, 2)) {
                String planTip = MessageTable.getInstance().getMessages().optString(resemble.StringCodec.decode("", ""));
                // The decoded placeholder in the step message is replaced by the step text itself.
                return planTip.replace(resemble.StringCodec.decode("", ""), distance);
            }
        }
        return "";
    }

    /**
     * Pulls the field back to top or bottom when its value lies outside them, by setting its text
     * to that bound. In group mode the check always runs. Otherwise text that parses to zero or is
     * empty is left alone and only set again to its current text.
     */
    public static void clampValue(boolean isGroup, String bottom, String top, NewspaperInterpretation editTextNum) {
        if (isGroup) {
            if (beside.NumberUtil.parseFloat(editTextNum.getValueString()) > beside.NumberUtil.parseFloat(top)) {
                editTextNum.setText(top);
            } else if (beside.NumberUtil.parseFloat(editTextNum.getValueString()) < beside.NumberUtil.parseFloat(bottom)) {
                editTextNum.setText(bottom);
            }
        } else {
            if (beside.NumberUtil.parseFloat(editTextNum.getText()) != 0
                    && (!editTextNum.getText().equals(""))
                    && (!editTextNum.getText().equals(null))) {

                if (beside.NumberUtil.parseFloat(editTextNum.getValueString()) > beside.NumberUtil.parseFloat(top)) {
                    editTextNum.setText(top);
                } else if (beside.NumberUtil.parseFloat(editTextNum.getValueString()) < beside.NumberUtil.parseFloat(bottom)) {
                    editTextNum.setText(bottom);
                }
            } else {
                editTextNum.setText(editTextNum.getText());
            }
        }
    }

    /**
     * Gives the same point difference as calcDifference with the sign flipped in each mode. Mode 1
     * yields input minus base, e.g. 12025 - 12000 = 25 with pointMultiplier 10000, base 1.2000 and
     * input 1.2025.
     */
    public static String calcDifferenceReverse(String inputNum, substantial.RateParams params, String baseRate) {
        if (TextUtils.isEmpty(inputNum)) {
            return "";
        }
        try {
            BigDecimal num = new BigDecimal(inputNum);
            BigDecimal zero = new BigDecimal(0);

            if (num.compareTo(zero) == 0) {
                return resemble.StringCodec.decode("", "");
            }
            double outNumber = 0;
            double wbNumber = beside.NumberUtil.parseDouble(inputNum);
            double baseRateDouble = beside.NumberUtil.parseDouble(baseRate);
            int scale = params.decimals - params.pointDecimals;
            if (params.mode == 1) {
                outNumber = beside.NumberUtils.roundDouble(scale, wbNumber * params.pointMultiplier) - beside.NumberUtils.roundDouble(scale, baseRateDouble * params.pointMultiplier);
            } else {
                outNumber = beside.NumberUtils.roundDouble(scale, baseRateDouble * params.pointMultiplier) - beside.NumberUtils.roundDouble(scale, wbNumber * params.pointMultiplier);
            }
            return beside.NumberUtil.format(outNumber, 1);
        } catch (Exception e) {
            return resemble.StringCodec.decode("", "");
        }
    }

    /**
     * Mirrors calcRate: mode 1 adds the scaled points to the base and other modes subtract them,
     * e.g. 25 points at pointSize 0.0001 on 1.2000 give 1.2025 in mode 1. When pointMultiplier is
     * the reciprocal of pointSize, calcDifferenceReverse recovers the points.
     */
    public static String calcRateReverse(String inputNum, substantial.RateParams params, String baseRate) {
        if (TextUtils.isEmpty(inputNum)) {
            return "";
        }
        try {
            BigDecimal num = new BigDecimal(inputNum);
            BigDecimal zero = new BigDecimal(0);
            if (num.compareTo(zero) == 0) {
                return resemble.StringCodec.decode("", "");
            }
            double outNumber = 0;
            double wbNumber = beside.NumberUtil.parseDouble(inputNum);
            double baseRateDouble = beside.NumberUtil.parseDouble(baseRate);
            if (params.mode == 1) {
                outNumber = beside.NumberUtils.roundDouble(params.decimals, baseRateDouble + beside.NumberUtils.roundDouble(params.decimals, wbNumber * params.pointSize));
            } else {
                outNumber = beside.NumberUtils.roundDouble(params.decimals, baseRateDouble - beside.NumberUtils.roundDouble(params.decimals, wbNumber * params.pointSize));
            }
            return beside.NumberUtil.format(outNumber, params.decimals);
        } catch (Exception e) {
            return resemble.StringCodec.decode("", "");
        }
    }

    /**
     * 选择处理的数值
     *
     * @param top  输入框最大值
     * @param input 输入框的值
     * @return  "" 代表处理成功
     */
    public static String pickValue(String step, String top,String input) {
        // step becomes the lower bound and top the upper bound. Empty input is accepted, since
        // pickValueWith passes useDef false.
        return pickValueWith(step, top, input, resemble.StringCodec.decode("", ""));
    }

    /**
     * 选择处理的数值
     *
     * @return  "" 代表处理成功
     */
    public static String pickValueAt(String inputNum, String baseRate ,String diff) {
        // inputNum is the lower bound, baseRate the upper bound, and diff the value checked.
        return pickValueWith(inputNum, baseRate, diff, resemble.StringCodec.decode("", ""));
    }

    /**
     * 选择处理的数值
     *
     * @param top   输入框最大值
     * @param wbNumber 输入框的值
     * @return ""代表处理成功
     */
    public static String pickValueFirst(String step, String top, String wbNumber) {
        // step is the lower bound, top the upper bound, and wbNumber the value checked.
        return pickValueWith(step, top, wbNumber, resemble.StringCodec.decode("", ""));
    }

    public static String pickValueLast(String valueTopLimit, String valueStepLimit, String wbNumber) {
        // valueTopLimit acts as the lower bound and valueStepLimit as the upper bound, following
        // pickValueWith's argument order.
        return pickValueWith(valueTopLimit, valueStepLimit, wbNumber, resemble.StringCodec.decode("", ""));
    }

    public static String pickValueOther(String top, String step, String wbNumber) {
        // top is the lower bound and step the upper bound, in pickValueWith's order.
        return pickValueWith(top,step, wbNumber, resemble.StringCodec.decode("", ""));
    }

    public static String calcDifferenceDefault(String inputNum, substantial.RateParams params) {
        // The base is params.currentRate, so a fill method or a direct assignment must have set it
        // before this call.
        return calcDifference(inputNum,params, params.currentRate);
    }



    public static String calcDifferenceForField(String wbNumber, substantial.RateParams params) {
        // Uses the reversed sign convention, with params.currentRate as the base.
        return calcDifferenceReverse(wbNumber, params, params.currentRate);
    }

    public static String calcRateForField(String wbNumber, substantial.RateParams params) {
        // Converts points to a rate around params.currentRate using calcRate's sign convention.
        return calcRate(wbNumber, params, params.currentRate);
    }

    public static String calcRateReverseDefault(String inputNum, substantial.RateParams params) {

        // Converts points to a rate around params.currentRate using the reversed convention of
        // calcRateReverse.
        return calcRateReverse(inputNum,params, params.currentRate) ;
    }



    public static String pickValueWith(String step, String top, String wbNumber, String msgKeys) {
        // Passing useDef false means an empty value returns "" instead of a message.
        return pickValueIfOutOfRange(step, top, wbNumber, msgKeys, false);
    }

    public static boolean checkAndShowDefault(Activity targetActivity, int tradeType, int type,boolean isShowTip) {
        // Always runs the session and flag check before choosing a tip.
        return checkAndShow(targetActivity,tradeType, type, isShowTip, true);
    }

}

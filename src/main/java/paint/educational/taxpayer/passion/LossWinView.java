package paint.educational.taxpayer.passion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import conference.medication.enterprise.scholar.NumericInputView;

import hyh.ph.bn.R;

import java.util.HashMap;

/**
 * The stop-loss and take-profit inputs of an order form. Each is given as a price or, in point
 * mode, as points from the reference price of the form's {@link substantial.TradeRange}; either
 * way it must keep within the range, and getErrorText() tells which input does not. The values last
 * sent for a product are kept and offered again.
 */
public class LossWinView extends LinearLayout {

    public interface OnErrorCheckListener {
        void onErrorCheck();
    }

    /** The stop-loss and take-profit last sent, by product. */
    public static final HashMap<Integer, String[]> lastValues = new HashMap<>();

    public NumericInputView lossInputView;
    public NumericInputView winInputView;
    public TextView priceTypeView;
    public TextView pointTypeView;
    public substantial.TradeRange tradeRange = new substantial.TradeRange();
    public String lot = "";
    public for_.DataItem productInfo;
    public boolean pointType;
    public OnErrorCheckListener errorCheckListener;

    public LossWinView(Context context) {
        super(context);
        init(context);
    }

    public LossWinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_loss_win, this, true);
        lossInputView = (NumericInputView) view.findViewById(R.id.loss_input);
        winInputView = (NumericInputView) view.findViewById(R.id.win_input);
    }

    /** The titles that switch the inputs between prices (first) and points (second). */
    public void setPriceTypeView(TextView priceView, TextView pointView) {
        priceTypeView = priceView;
        pointTypeView = pointView;
        priceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPointType(false);
            }
        });
        pointView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPointType(true);
            }
        });
        setPointType(pointType);
    }

    /** Switches the mode, carrying each value over into the other form. */
    public void setPointType(boolean point) {
        if (point != pointType) {
            String loss = point ? getLossPoint() : getLossPrice();
            String win = point ? getWinPoint() : getWinPrice();
            pointType = point;
            lossInputView.setText(loss);
            winInputView.setText(win);
        }
        if (priceTypeView != null && pointTypeView != null) {
            priceTypeView.setSelected(!point);
            pointTypeView.setSelected(point);
        }
        lossInputView.setDecimalDigits(point ? 0 : tradeRange.digits);
        winInputView.setDecimalDigits(point ? 0 : tradeRange.digits);
        checkError();
    }

    public boolean getPointType() {
        return pointType;
    }

    public void setFocusChange(OnFocusChangeListener listener) {
        lossInputView.getNumericInput().setOnFocusChangeListener(listener);
        winInputView.getNumericInput().setOnFocusChangeListener(listener);
    }

    public void setErrorCheckLisenter(OnErrorCheckListener listener) {
        errorCheckListener = listener;
    }

    public EditText getWinInput() {
        return winInputView.getNumericInput();
    }

    public EditText getLossInput() {
        return lossInputView.getNumericInput();
    }

    /** An input that loses the focus is checked. */
    public void onInputFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            checkError();
        }
    }

    public final void checkError() {
        if (errorCheckListener != null) {
            errorCheckListener.onErrorCheck();
        }
    }

    public void updateRange(substantial.TradeRange range, String lot, for_.DataItem productInfo) {
        if (range != null) {
            tradeRange = range;
        }
        this.lot = lot;
        this.productInfo = productInfo;
    }

    public void setProductInfo(substantial.TradeRange range, String lot, for_.DataItem productInfo) {
        updateRange(range, lot, productInfo);
        setPointType(pointType);
    }

    /** Offers the stop-loss and take-profit last sent for the product. */
    public void setDefaultLoss(int productId) {
        String[] values = lastValues.get(productId);
        if (values != null) {
            setPointType(false);
            lossInputView.setText(values[0]);
            winInputView.setText(values[1]);
        }
    }

    public void saveLossWin(int productId, String lossPrice, String winPrice) {
        lastValues.put(productId, new String[]{lossPrice, winPrice});
    }

    /** The ranges of the inputs, as the forms read them when the keyboard comes up. */
    public substantial.TradeRange getTradeRangeModel() {
        return tradeRange;
    }

    public String getLossPrice() {
        return pointType ? toPrice(lossInputView.getText(), -1) : lossInputView.getText();
    }

    public String getWinPrice() {
        return pointType ? toPrice(winInputView.getText(), 1) : winInputView.getText();
    }

    public String getLossPoint() {
        return pointType ? lossInputView.getText() : toPoint(lossInputView.getText());
    }

    public String getWinPoint() {
        return pointType ? winInputView.getText() : toPoint(winInputView.getText());
    }

    /** The price that many points from the reference price, on the side (1 gain, -1 loss) of the trade. */
    public final String toPrice(String points, int gain) {
        if (points == null || points.isEmpty()) {
            return "";
        }
        int side = tradeRange.tradeType == 2 ? -gain : gain;
        double price = beside.NumberUtil.parseDouble(tradeRange.price)
                + side * beside.NumberUtil.parseDouble(points) * tradeRange.pointSize;
        return beside.NumberUtil.format(price, tradeRange.digits);
    }

    public final String toPoint(String price) {
        if (price == null || price.isEmpty()) {
            return "";
        }
        double distance = Math.abs(beside.NumberUtil.parseDouble(price) - beside.NumberUtil.parseDouble(tradeRange.price));
        return String.valueOf(Math.round(distance / tradeRange.pointSize));
    }

    /** The message of the first input out of its range, "" when both are empty or within. */
    public String getErrorText() {
        String loss = lossInputView.getText();
        String win = winInputView.getText();
        if (pointType) {
            if (outOf(loss, tradeRange.minPoint, tradeRange.maxPoint)) {
                return rangeText(R.string.order_loss_range_error, tradeRange.minPoint, tradeRange.maxPoint);
            }
            if (outOf(win, tradeRange.minPoint, tradeRange.maxPoint)) {
                return rangeText(R.string.order_win_range_error, tradeRange.minPoint, tradeRange.maxPoint);
            }
        } else {
            if (outOf(loss, tradeRange.lossMinPrice, tradeRange.lossMaxPrice)) {
                return rangeText(R.string.order_loss_range_error, tradeRange.lossMinPrice, tradeRange.lossMaxPrice);
            }
            if (outOf(win, tradeRange.winMinPrice, tradeRange.winMaxPrice)) {
                return rangeText(R.string.order_win_range_error, tradeRange.winMinPrice, tradeRange.winMaxPrice);
            }
        }
        return "";
    }

    public final boolean outOf(String value, String min, String max) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        double number = beside.NumberUtil.parseDouble(value);
        return number < beside.NumberUtil.parseDouble(min) || number > beside.NumberUtil.parseDouble(max);
    }

    public final String rangeText(int resId, String min, String max) {
        return getContext().getString(resId, min, max);
    }

    public void release() {
        errorCheckListener = null;
    }
}

package paint.educational.taxpayer.passion;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link LossWinView} as the modify form has it: the ranges are taken from the order's open price
 * and quote, the order's stop-loss and take-profit are shown in it, and the values sent are kept
 * under the order's id.
 */
public class ProfitLossView extends LossWinView {

    public enum FromType {
        CREATE, MODIFY
    }

    public FromType fromType = FromType.CREATE;

    public ProfitLossView(Context context) {
        super(context);
    }

    public ProfitLossView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFromType(FromType type) {
        fromType = type;
    }

    public void refresh(substantial.TradeRange range, String price, for_.DataItem quote) {
        updateRange(range, lot, quote);
    }

    public void setProductInfo(substantial.TradeRange range, String price, for_.DataItem quote, String lot) {
        setProductInfo(range, lot, quote);
    }

    public void setLossValue(String price) {
        lossInputView.setText(pointType ? toPoint(price) : price);
    }

    public void setProfitValue(String price) {
        winInputView.setText(pointType ? toPoint(price) : price);
    }

    /** Ends the typing: the inputs give up the focus, and so are checked. */
    public void commitInput() {
        getLossInput().clearFocus();
        getWinInput().clearFocus();
    }

    public void updateValues(int orderId, String winPrice, String lossPrice) {
        saveLossWin(orderId, lossPrice, winPrice);
    }
}

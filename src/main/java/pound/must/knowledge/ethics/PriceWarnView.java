/*
 * Builds a price-alert form from an inflated layout with four groups of controls: a bid/ask
 * direction pair, an up/down price-position pair, an alert-point input, and push/message notice
 * toggles. The controls are bound in onFinishInflate, so the widgets are null until then. Each
 * click, typed character or direction and position change calls the single OnChangeListener, so a
 * host screen can re-validate the form in one place. Callers read the result back through
 * getDirection, pricePosition, getPoint and getNoticType.
 */
package pound.must.knowledge.ethics;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anger.PreferenceStore;

import conference.medication.enterprise.scholar.NewspaperInterpretation;

import hyh.ph.bn.R;

import ocean.TipDialog;

public class PriceWarnView extends LinearLayout implements
        View.OnClickListener {
    public TextView bidPriceTitle;
    public TextView askPriceTitle;
    public TextView priceUpView;
    public TextView priceDownView;
    public NewspaperInterpretation pointInput;
    public TextView pushTypeView;
    public TextView messageTypeView;
    public String label = resemble.StringCodec.decode("", "");
    /**
     * Holds the current direction, which setBuy and setSell each overwrite with their own decoded
     * constant; setNorValue compares it to choose between the up and down default.
     */
    public String direction = resemble.StringCodec.decode("", "");
    /**
     * Price position: 1 means up, as set by setPriceUp, and 2 means down, as set by setPriceDown.
     * It starts at 1 to match the up option that onFinishInflate draws as checked.
     */
    public int pricePosition = 1;
    public TextView warnHintView;
    public String value = resemble.StringCodec.decode("", "");
    public Context context;
    public TipDialog tipDialog;

    public String getDirection() {
        return direction;
    }

    public interface OnChangeListener {
        void onChanged();
    }

    /**
     * Single listener shared by every change path: typing, direction, position and refresh. A
     * later registration replaces the earlier one.
     */
    public OnChangeListener listener = null;

    public PriceWarnView(Context context) {
        super(context);
        this.context = context;
    }

    public PriceWarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public PriceWarnView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }

    /**
     * Maps the two toggles to a code, with both selected giving 3, push only giving 1 and message
     * only giving 2. If neither is selected it falls back to 1, though the click handling normally
     * keeps at least one toggle on.
     */
    public int getNoticType() {
        if (pushTypeView.isSelected() && messageTypeView.isSelected())
            return 3;
        else if (pushTypeView.isSelected()) {
            return 1;
        } else if (messageTypeView.isSelected()) {
            return 2;
        }
        return 1;
    }

    public String getPoint() {
        return pointInput != null ? pointInput.getEditValue() : resemble.StringCodec.decode("", "");
    }

    /**
     * Shows the explanatory dialog at most once. The preference flag is written only after a
     * dialog has actually been shown, so if no activity was available the next call tries again.
     */
    public void showTipDialog() {
        if (PreferenceStore.getInstance().getBoolean(resemble.StringCodec.decode("", ""), false)) {
            return;
        }
        if (tipDialog == null) {
            String normalTip =
                    art.ResourceUtils.getString(R.string.warning_list_type2_tips);
            TipDialog.Builder builder =
                    new TipDialog.Builder();
            builder.setTitle(art.ResourceUtils.getString(R.string.warning_list_type2_title));
            builder.setMessage(normalTip);
            builder.setButtonText(art.ResourceUtils.getString(R.string.btn_know));
            // The dialog is attached to whatever activity is on top of the stack, which must be a
            // BaseActivity or the cast throws. If the stack is empty, no dialog is built this
            // time.
            conflict.BaseActivity baseActivity =
                    (conflict.BaseActivity) activity.ActivityStack
                    .getInstance().top();
            if (baseActivity != null) {
                tipDialog = builder.create(baseActivity);
            }
        }
        if (tipDialog != null) {
            tipDialog.show();
            PreferenceStore.getInstance().putBoolean(resemble.StringCodec.decode("", ""), true);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any state changes, so a double tap cannot flip a
        // toggle twice.
        if (sudden.ClickUtils.isFastDoubleClick()) {
            return;
        }

        int i = v.getId();
        if (i == R.id.current_bid_price_title) {
            setSell();

        } else if (i == R.id.current_ask_price_title) {
            setBuy();

        } else if (i == R.id.current_price_up) {
            setPriceUp();

        } else if (i == R.id.current_price_down) {
            setPriceDown();

        } else if (i == R.id.warn_type_push) {
            // at least one notice type stays selected
            if (!pushTypeView.isSelected()) {
                setNoticChecked(pushTypeView, true);
            } else {
                // Deselecting push is allowed only while message is still on. For example, with
                // both on, a tap on push leaves only message on, and a second tap on push turns it
                // back on.
                if (messageTypeView.isSelected()) {
                    setNoticChecked(pushTypeView, false);
                }
            }

        } else if (i == R.id.warn_type_message) {
            // Mirrors the push branch. With only message on, tapping it does nothing, so the
            // notice code never drops to the fallback through clicks.
            if (!messageTypeView.isSelected()) {
                setNoticChecked(messageTypeView, true);
            } else {
                // 取消短信提醒
                if (pushTypeView.isSelected()) {
                    setNoticChecked(messageTypeView, false);
                }
            }

        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bidPriceTitle = (TextView) this
                .findViewById(R.id.current_bid_price_title);
        askPriceTitle = (TextView) this
                .findViewById(R.id.current_ask_price_title);
        bidPriceTitle.setOnClickListener(this);
        askPriceTitle.setOnClickListener(this);
        priceUpView = (TextView) findViewById(R.id.current_price_up);
        priceDownView = (TextView) findViewById(R.id.current_price_down);
        priceUpView.setOnClickListener(this);
        priceDownView.setOnClickListener(this);
        pointInput = (NewspaperInterpretation) findViewById(R.id.morder_input_point);
        warnHintView = (TextView) findViewById(R.id.tv_price_warn_hint);
        pointInput.getNumericInput().setHasSelectBold(false);

        pushTypeView = (TextView) findViewById(R.id.warn_type_push);
        messageTypeView = (TextView) findViewById(R.id.warn_type_message);
        pushTypeView.setOnClickListener(this);
        messageTypeView.setOnClickListener(this);

        // Initial drawing marks bid and up as checked, matching pricePosition = 1; it does not
        // assign direction.
        bidPriceTitle.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.theme_radio_p, 0, 0, 0);
        askPriceTitle.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.theme_radio, 0, 0, 0);
        priceUpView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.theme_radio_p, 0, 0, 0);
        priceDownView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.theme_radio, 0, 0, 0);
        pointInput.getNumericInput().setEncodeHint(R.string.input);
        pointInput.setIsWarnEdittext(true);

        // Fires the listener on every character change, so the host re-checks the point while the
        // user types, not only when editing finishes.
        pointInput.addTextWatcher(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (listener != null) {
                    listener.onChanged();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

        // New forms start with both notice types selected, so getNoticType returns 3 until the
        // user changes it.
        setSelectNotic(3);
    }

    public void setAfterTextChangedListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setPoint(String paramString) {
        if (pointInput != null) {
            pointInput.setText(paramString);
        }
    }

    public void setNormalPoint(String paramString) {
        if (pointInput != null) {
            pointInput.setDefalutValue(paramString);
        }
    }

    public void setNorValue(String up, String down) {

        // Chooses which supplied value becomes the input's default, so setDirection-style calls
        // (setBuy or setSell) should happen before this for the right default to be applied.
        if (direction.equals(resemble.StringCodec.decode("", ""))) {
            setNormalPoint(down);
        } else {
            setNormalPoint(up);
        }
    }

    public void setDecimalDigits(int paramInt) {
        pointInput.setDecimalDigits(paramInt);
    }

    public void setMinSteps(double paramDouble) {
        pointInput.setMinSteps(paramDouble);
    }

    /**
     * Swaps the checked drawable to the ask option and notifies the listener. The direction pair
     * is tracked only by the drawables and the direction field, not by the views' selected state.
     */
    public void setBuy() {
        bidPriceTitle.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.theme_radio, 0, 0, 0);
        askPriceTitle.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.theme_radio_p, 0, 0, 0);
        direction = resemble.StringCodec.decode("", "");
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void setSell() {
        bidPriceTitle.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.theme_radio_p, 0, 0, 0);
        askPriceTitle.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.theme_radio, 0, 0, 0);
        direction = resemble.StringCodec.decode("", "");
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void setPriceUp() {
        priceDownView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio,
                0, 0, 0);
        priceUpView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio_p,
                0, 0, 0);
        pricePosition = 1;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void setPriceDown() {
        priceDownView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.theme_radio_p, 0, 0, 0);
        priceUpView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_radio, 0,
                0, 0);
        pricePosition = 2;
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Codes match getNoticType: 1 is push only, 2 is message only and 3 is both. Any other value
     * leaves both toggles unchanged.
     */
    public void setSelectNotic(int noticType) {

        if (noticType == 1) {
            setNoticChecked(pushTypeView, true);
            setNoticChecked(messageTypeView, false);
        } else if (noticType == 2) {
            setNoticChecked(messageTypeView, true);
            setNoticChecked(pushTypeView, false);
        } else if (noticType == 3) {
            setNoticChecked(messageTypeView, true);
            setNoticChecked(pushTypeView, true);
        }

    }

    /**
     * Keeps the selected state, which getNoticType and onClick read, in step with the check
     * drawable the user sees. It does not notify the listener.
     */
    public final void setNoticChecked(TextView view, boolean cheked) {
        if (cheked) {
            view.setSelected(true);
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_check,
                    0, 0, 0);
        } else {
            view.setSelected(false);
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.theme_uncheck,
                    0, 0, 0);
        }
    }

    // the screen coming back: its listener checks the entered price against the latest prices again
    public void refresh() {
        if (listener != null) {
            listener.onChanged();
        }
    }
}

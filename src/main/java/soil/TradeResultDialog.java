/*
 * Shows the outcome of a trade action in a dialog. configure picks the layout and side margins;
 * bindView then looks up the views, wires their clicks and calls showResult. showResult parses the
 * order model and fills the title, content, profit and button labels according to a result type
 * read from that model. In one branch, a tip type from the same model adds extra text and a
 * different second-button label, but only for account type 1. Clicks are debounced and forwarded
 * by view id to the listener; the close icon always dismisses, the first button usually does, and
 * the others never do.
 */
package soil;

import activity.OnViewClickListener;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anger.AccountManager;

import art.ResUtils;

import beside.NumberUtil;


import for_.OrderInfo;

import hyh.ph.bn.R;

import infection.ScreenUtil;

import photo.ColorTheme;

import profile.TextUtil;

import resemble.StringCodec;

import sudden.ClickUtil;

public class TradeResultDialog extends dirty.BaseDialog {
    public OnViewClickListener listener;
    public TextView btnOne;
    public TextView btnThree;
    public TextView btnTwo;
    /**
     * Both flags are applied in bindView, so any change to them must happen before the view is
     * bound.
     */
    public boolean cancelable = false;
    public boolean canceledOnTouchOutside = false;
    public ImageView closeIcon;
    public TextView contentView;
    public TextView contentView2;
    public boolean extra = false;
    public ImageView iconView;
    public OrderInfo model;
    public TextView profitView;
    /**
     * Filled by showResult from the model. onClick reads it again to decide whether the first
     * button closes the dialog.
     */
    public String resultType = StringCodec.decode("", "");
    public int tipType = -1;
    public TextView titleView;

    public TradeResultDialog(Context context, OrderInfo instruct, OnViewClickListener listener) {
        super(context);
        this.model = instruct;
        this.listener = listener;
    }

    @Override
    public void configure() {
        // The side margins are 15 density units each: at density 2.0 that is 30 pixels on both the
        // left and the right.
        this.layoutId = R.layout.dialog_trade_result_tips;
        int i = (int) (ScreenUtil.getInstance().getDensity(this.context) * 15.0f);
        setMargins(i, 0, i, 0);
    }

    @Override
    public void bindView(View view) {
        // 8 is View.GONE: the base header and footer are hidden, and this layout supplies its own
        // title and buttons.
        this.headerView.setVisibility(8);
        this.footerView.setVisibility(8);
        this.btnOne = (TextView) view.findViewById(R.id.tv_dialog_btn1);
        this.btnTwo = (TextView) view.findViewById(R.id.tv_dialog_btn2);
        this.btnThree = (TextView) view.findViewById(R.id.tv_dialog_btn3);
        this.titleView = (TextView) view.findViewById(R.id.title_view);
        this.contentView = (TextView) view.findViewById(R.id.tv_content);
        this.contentView2 = (TextView) view.findViewById(R.id.tv_content2);
        this.profitView = (TextView) view.findViewById(R.id.tv_profit);
        this.closeIcon = (ImageView) view.findViewById(R.id.icon_view_close);
        this.iconView = (ImageView) view.findViewById(R.id.icon_view);
        // The dialog itself receives all four clicks and routes them by view id in onClick.
        this.closeIcon.setOnClickListener(this);
        this.btnOne.setOnClickListener(this);
        this.btnTwo.setOnClickListener(this);
        this.btnThree.setOnClickListener(this);
        setCancelable(this.cancelable);
        setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        // Content is filled at bind time, so the model given to the constructor must already hold
        // the result.
        showResult();
    }

    public final void showResult() {
        this.model.parse();
        this.resultType = this.model.getString(StringCodec.decode("", ""));
        this.tipType = this.model.getInt(StringCodec.decode("", ""));
        // Each branch compares resultType with a decoded constant. A value that matches none of
        // them leaves the layout's default texts and button labels.
        if (this.resultType.equals(StringCodec.decode("", ""))) {
            String openText = ResUtils.getString(R.string.order_result_open);
            this.titleView.setText(ResUtils.format(R.string.order_result_success, openText));
            this.btnOne.setText(ResUtils.getString(R.string.order_result_to_order));
            this.btnTwo.setText(ResUtils.getString(R.string.order_result_continue_open));
            this.contentView.setText(ResUtils.format(R.string.order_result_position_id, this.model.getInt(StringCodec.decode("", "")) + ""));
        } else if (this.resultType.equals(StringCodec.decode("", ""))) {
            String pendingText = ResUtils.getString(R.string.order_type_create_pending);
            this.titleView.setText(ResUtils.format(R.string.order_result_success, pendingText));
            this.btnOne.setText(ResUtils.getString(R.string.order_result_to_pending));
            this.btnTwo.setText(ResUtils.getString(R.string.order_result_continue_pending));
            this.contentView.setText(ResUtils.format(R.string.order_result_pending_id, this.model.getInt(StringCodec.decode("", "")) + ""));
        } else if (this.resultType.equals(StringCodec.decode("", ""))) {
            String closeText = ResUtils.getString(R.string.order_type_close_market);
            this.titleView.setText(ResUtils.format(R.string.order_result_success, closeText));
            this.btnOne.setText(ResUtils.getString(R.string.order_result_profit));
            this.btnTwo.setText(ResUtils.getString(R.string.order_result_to_close));
            // Profit is computed from two string fields converted with Double.valueOf. A null or
            // non-numeric value throws here, and nothing in this method catches it.
            double profit = NumberUtil.calculate(Double.valueOf(this.model.getString(StringCodec.decode("", ""))), Double.valueOf(this.model.getString(StringCodec.decode("", ""))));
            // Only a sign of 1 counts as profit. A zero or negative result uses the loss colour
            // and has no profit-title prefix.
            int sign = NumberUtil.sign(profit);
            boolean positive = true;
            if (sign != 1) {
                positive = false;
            }
            if (positive) {
                this.profitView.setTextColor(ColorTheme.getInstance().profitColor);
                this.profitView.setText(ResUtils.getString(R.string.order_result_title_profit) + TextUtil.withSign(NumberUtil.round(profit, 2), sign));
            } else {
                this.profitView.setText(TextUtil.withSign(NumberUtil.round(profit, 2), sign));
                this.profitView.setTextColor(ColorTheme.getInstance().lossColor);
            }
            // 0 is View.VISIBLE; the content and profit views are shown only for this result type.
            this.contentView.setVisibility(0);
            this.profitView.setVisibility(0);
            this.contentView.setText(ResUtils.format(R.string.order_result_position_id, this.model.getInt(StringCodec.decode("", "")) + ""));
        } else if (this.resultType.equals(StringCodec.decode("", ""))) {
            String pendingText2 = ResUtils.getString(R.string.order_type_create_pending);
            this.titleView.setText(ResUtils.format(R.string.order_result_success, pendingText2));
            this.btnOne.setText(ResUtils.getString(R.string.order_result_to_pending));
            this.btnTwo.setText(ResUtils.getString(R.string.order_result_continue_pending));
            this.contentView.setText(ResUtils.format(R.string.order_result_pending_id, this.model.getInt(StringCodec.decode("", "")) + ""));
            // Tip text is added only when the account type is 1; for any other account type the
            // second button is hidden.
            if (AccountManager.getInstance().getAccountType() == 1) {
                int i = this.tipType;
                if (i == 1) {
                    this.btnTwo.setText(ResUtils.getString(R.string.order_result_to_kyc));
                    String kycTips = ResUtils.getString(R.string.order_result_to_tips7);
                    SpannableString spannableString = new SpannableString(kycTips);
                    // Colours the two characters from length-6 up to, but not including, length-4;
                    // for example, in a 20-character tip that is indices 14 and 15. Flag 17 is
                    // SPAN_INCLUSIVE_EXCLUSIVE, and a tip shorter than six characters gives a
                    // negative start index, which setSpan rejects.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringCodec.decode("", ""))), kycTips.length() - 6, kycTips.length() - 4, 17);
                    this.contentView2.setText(spannableString);
                    this.contentView2.setVisibility(0);
                } else if (i == 2) {
                    this.btnTwo.setText(ResUtils.getString(R.string.order_result_to_deposite));
                    String depositTips = ResUtils.getString(R.string.order_result_to_tips2);
                    SpannableString spannableString2 = new SpannableString(depositTips);
                    // Colours four characters, from length-8 up to length-4. For example, a
                    // 20-character tip highlights indices 12 to 15.
                    spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor(StringCodec.decode("", ""))), depositTips.length() - 8, depositTips.length() - 4, 17);
                    this.contentView2.setText(spannableString2);
                    this.contentView2.setVisibility(0);
                } else if (i != 3) {
                } else {
                    this.btnTwo.setText(ResUtils.getString(R.string.order_result_to_deposite));
                    this.contentView2.setText(ResUtils.getString(R.string.order_result_to_pending_tips1));
                    this.contentView2.setVisibility(0);
                }
            } else {
                this.btnTwo.setVisibility(8);
            }
        } else if (this.resultType.equals(StringCodec.decode("", ""))) {
            String modifyText = ResUtils.getString(R.string.order_type_modify_market2);
            this.titleView.setText(ResUtils.format(R.string.order_result_success, modifyText));
            this.contentView.setText(ResUtils.format(R.string.order_result_position_id, this.model.getInt(StringCodec.decode("", "")) + ""));
            this.btnOne.setText(ResUtils.getString(R.string.btn_know));
            // A modify result needs only one acknowledge button, so the second button is hidden.
            this.btnTwo.setVisibility(8);
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within the debounce window are dropped before the listener is told.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The listener, when present, is notified before the dialog closes; without a listener the
        // close icon still dismisses.
        if (view.getId() == R.id.icon_view_close) {
            OnViewClickListener listener = this.listener;
            if (listener != null) {
                listener.onViewClick(view.getId());
            }
            dismiss();
        } else if (view.getId() == R.id.tv_dialog_btn1) {
            OnViewClickListener listener = this.listener;
            if (listener != null) {
                listener.onViewClick(view.getId());
            }
            // For one result type, the first button notifies the listener but leaves the dialog
            // open.
            if (this.resultType.equals(StringCodec.decode("", ""))) {
                return;
            }
            dismiss();
        } else if (view.getId() == R.id.tv_dialog_btn2) {
            // The second and third buttons only notify the listener, so closing the dialog after
            // them is left to the listener.
            OnViewClickListener listener = this.listener;
            if (listener != null) {
                listener.onViewClick(view.getId());
            }
        } else if (view.getId() == R.id.tv_dialog_btn3) {
            OnViewClickListener listener = this.listener;
            if (listener != null) {
                listener.onViewClick(view.getId());
            }
        }
    }
}

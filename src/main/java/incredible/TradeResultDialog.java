/*
 * Shows a trade-failure dialog whose title, message and button labels depend on an order result.
 * bindView looks up the views, wires clicks, applies the cancel flags and ends by calling
 * updateContent. updateContent parses the OrderInfo and reads a status, a result type and a
 * subtype into fields. onClick later reads those same fields to decide between in-app navigation
 * and forwarding the click to the caller's listener, so updateContent must have run before any
 * button is pressed.
 */
package incredible;

import activity.OnDialogClickListener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anger.AccountManager;
import anger.MessageTable;

import for_.OrderInfo;

import hyh.ph.bn.R;

import struggle.CustomerService;

/**
 * 交易结果失败提示 - 弹框
 */
public class TradeResultDialog extends dirty.BaseDialog {

    /**
     * Only read inside bindView, so it must be set before the view is bound to have any effect on
     * the dialog.
     */
    public boolean cancelable = false;//是否可关闭
    public boolean canceledOnTouchOutside = false;//点击外部是否可关闭
    public TextView primaryButton;
    public TextView secondaryButton;
    public View dividerView;
    public ImageView iconView;
    public TextView titleView;
    public TextView contentView;
    public TextView profitView;
    public ImageView closeIcon;
    /**
     * Status read from the model in updateContent; compared there to choose the title and again in
     * onClick to decide whether the host activity is finished.
     */
    public String resultStatus = resemble.StringDecoder.decode("", "");
    public int resultType = 0;
    /**
     * Stays -1 until updateContent reads it; the label and navigation logic only reacts to values
     * 1, 2 and 3.
     */
    public int subType = -1;
    public OrderInfo model;

    /**
     * Only stores the model and listener, because the views do not exist yet; content is filled
     * later when bindView calls updateContent.
     */
    public TradeResultDialog(Context mContext, OrderInfo model, OnDialogClickListener clickListener) {
        super(mContext);
        this.model = model;
        this.clickListener = clickListener;
    }

    @Override
    public void configure() {
        layoutId = R.layout.dialog_trade_result_tips;
        // Converts 15 dp to pixels using the screen density and truncates to int, e.g. density
        // 2.75 gives 41 px on the left and right.
        int padding = (int) (15 * infection.DisplayUtils.getInstance().getDensity(activity));
        setContentPadding(padding, 0, padding, 0);
    }

    public final void updateContent() {
        // The model must be parsed before any getString or getInt call below reads from it.
        model.parse();
        resultStatus = model.getString(resemble.StringDecoder.decode("", ""));
        resultType = model.getInt(resemble.StringDecoder.decode("", ""));
        subType = model.getInt(resemble.StringDecoder.decode("", ""));
        // Only the first matching status sets the title. Most branches label the primary button as
        // resubmit, show the divider and hide the secondary button. The close-market branch
        // instead shows a secondary back button. A status matching none of the branches leaves the
        // title from the layout.
        if (resultStatus.equals(resemble.StringDecoder.decode("", ""))) {
            titleView.setText(art.ResUtils.format(R.string.order_result_failure, art.ResUtils.getString(R.string.order_result_open)));
            primaryButton.setText(art.ResUtils.getString(R.string.order_result_to_submit));
            dividerView.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
        } else if (resultStatus.equals(resemble.StringDecoder.decode("", ""))) {
            titleView.setText(art.ResUtils.format(R.string.order_result_failure, art.ResUtils.getString(R.string.order_type_create_pending)));
            primaryButton.setText(art.ResUtils.getString(R.string.order_result_to_submit));
            dividerView.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
        } else if (resultStatus.equals(resemble.StringDecoder.decode("", ""))) {
            titleView.setText(art.ResUtils.format(R.string.order_result_failure, art.ResUtils.getString(R.string.order_type_close_market)));
            primaryButton.setText(art.ResUtils.getString(R.string.order_result_to_submit));
            secondaryButton.setText(art.ResUtils.getString(R.string.order_result_to_back));
            secondaryButton.setVisibility(View.VISIBLE);
        } else if (resultStatus.equals(resemble.StringDecoder.decode("", ""))) {
            titleView.setText(art.ResUtils.format(R.string.order_result_failure, art.ResUtils.getString(R.string.order_type_create_pending)));
            primaryButton.setText(art.ResUtils.getString(R.string.order_result_to_submit));
            dividerView.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
        } else if (resultStatus.equals(resemble.StringDecoder.decode("", ""))) {
            titleView.setText(art.ResUtils.format(R.string.order_result_failure, art.ResUtils.getString(R.string.order_type_modify_market2)));
            primaryButton.setText(art.ResUtils.getString(R.string.order_result_to_submit));
            dividerView.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
        } else if (resultStatus.equals(resemble.StringDecoder.decode("", ""))) {
            titleView.setText(art.ResUtils.format(R.string.order_result_failure, art.ResUtils.getString(R.string.order_result_open)));
        }

        // The message text is chosen by result type. 89 looks up the message table under its code
        // as a string key ("89") and then applies a text replacement. 39 builds the text from
        // resources. Any other type uses the table entry for its code as is.
        if (resultType == 89) {
            String result = MessageTable.getInstance().getMessages().optString(resultType + "").replace(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            contentView.setText(result);
        } else if (resultType == 39) {
            // Hides the secondary button for type 39 even if the status branch above made it
            // visible.
            secondaryButton.setVisibility(View.GONE);
            String result;
            // For account type 1, subtype 2 or 3 shows the deposit message. Every other account
            // type and subtype combination gets the generic failure text.
            if (AccountManager.getInstance().getAccountType() == 1 && subType == 2) {
                result = art.ResUtils.getString(R.string.bzj_fail_to_deposit);
            } else if (AccountManager.getInstance().getAccountType() == 1 && subType == 3) {
                result = art.ResUtils.getString(R.string.bzj_fail_to_deposit);
            } else {
                result = art.ResUtils.getString(R.string.bzj_fail);
            }
            // Relabels the primary button. For account type 1, subtype 1 becomes KYC and 2 or 3
            // become deposit. For other accounts, 1 or 2 become the task label and 3 becomes
            // contact. Other subtypes keep the resubmit label set above.
            if (AccountManager.getInstance().getAccountType() == 1) {
                if (subType == 1) {
                    primaryButton.setText(art.ResUtils.getString(R.string.order_result_to_kyc));
                } else if (subType == 2 || subType == 3) {
                    primaryButton.setText(art.ResUtils.getString(R.string.order_result_to_deposite));
                }
            } else {
                if (subType == 1 || subType == 2) {
                    primaryButton.setText(art.ResUtils.getString(R.string.do_task));
                } else if (subType == 3) {
                    primaryButton.setText(art.ResUtils.getString(R.string.dialog_to_btn_contact_2));
                }
            }
            contentView.setText(result);
        } else {
            String result = MessageTable.getInstance().getMessages().optString(resultType + "");
            contentView.setText(result);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so a button cannot navigate or dismiss twice.
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        // The close icon reports its id to the listener, if any, and always dismisses.
        if (viewId == R.id.icon_view_close) {
            if (clickListener != null) {
                clickListener.onDialogClick(v.getId());
            }
            dismiss();
        } else if (viewId == R.id.tv_dialog_btn2) {
            // With subtype 1 the secondary button opens the main page. It also finishes the host
            // activity unless the status equals one specific decoded value. Other subtypes just
            // forward the click. The dialog is dismissed in both cases.
            if (subType == 1) {
                anger.Navigator.openMain(activity, 0, 0);
                if (!resultStatus.equals(resemble.StringDecoder.decode("", ""))) {
                    activity.finish();
                }
            } else {
                if (clickListener != null) {
                    clickListener.onDialogClick(v.getId());
                }
            }
            dismiss();
        } else if (viewId == R.id.tv_dialog_btn1) {
            // For type 39 the action matches the label chosen in updateContent: KYC page, deposit
            // page, account switch or customer service. Other result types forward the click to
            // the listener instead.
            if (resultType == 39) {
                if (AccountManager.getInstance().getAccountType() == 1) {
                    if (subType == 1) {
                        anger.JetSelf.openFarmerDramatic(activity, 1, 10);
                    } else if (subType == 2 || subType == 3) {
                        anger.PageRouter.openDeposit(activity, 0.0);
                    }
                } else {
                    if (subType == 1 || subType == 2) {
                        new approval.AccountSwitchHelper(activity).startSwitch(1, resemble.StringDecoder.decode("", ""));
                    } else if (subType == 3) {
                        new CustomerService().open(activity);
                    }
                }
            } else {
                if (clickListener != null) {
                    clickListener.onDialogClick(v.getId());
                }
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        // Avoids showing the same dialog a second time while it is already visible.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void bindView(View topView) {
        // Hides the base dialog's header and footer so only this layout's own title and buttons
        // appear.
        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        primaryButton = (TextView) topView.findViewById(R.id.tv_dialog_btn1);
        secondaryButton = (TextView) topView.findViewById(R.id.tv_dialog_btn2);
        dividerView = topView.findViewById(R.id.btn_divider_view);
        titleView = (TextView) topView.findViewById(R.id.title_view);
        contentView = (TextView) topView.findViewById(R.id.tv_content);
        profitView = (TextView) topView.findViewById(R.id.tv_profit);
        closeIcon = (ImageView) topView.findViewById(R.id.icon_view_close);
        iconView = (ImageView) topView.findViewById(R.id.icon_view);
        iconView.setImageResource(R.mipmap.theme_dialog_fail);

        closeIcon.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        // Starts with the divider and secondary button hidden; updateContent may show them again,
        // which is why it runs last.
        dividerView.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        //可关闭
        setCancelable(this.cancelable);
        //点外面可关闭
        setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        //刷新内容
        updateContent();
    }


}

/*
 * Shows a configurable confirmation dialog built through its nested Builder, which collects an
 * icon, title, content, gravity, profit text, up to three button labels and a close-icon flag. The
 * build method passes the builder to the constructor, which copies these values into the dialog's
 * fields. bindView looks up the views and makes this dialog their click listener, then
 * applyContent fills the views from the copied fields. A tap on the close icon dismisses the
 * dialog, and a tap on any other wired view reaches buttonListener as that view's id.
 */
package anger;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hyh.ph.bn.R;

public class ConfirmDialog extends dirty.BaseDialog {

    /**
     * Zero means no icon, and applyContent then leaves iconView at whatever visibility the layout
     * gives it.
     */
    public int iconRes = 0;
    public String title = "";
    /**
     * Kept as a CharSequence so styled text can be passed in; applyContent wraps it in a
     * SpannableString only in the link case.
     */
    public CharSequence content;
    /**
     * The constructor overwrites this default with the builder's gravity, which is 0 when
     * setGravity is never called.
     */
    public int gravity = Gravity.START;
    public String profit = "";
    public String firstButtonText = "";
    public String secondButtonText = "";
    public String thirdButtonText = "";
    public boolean showClose = true;

    public TextView firstButton;
    public TextView secondButton;
    public TextView thirdButton;
    public TextView titleView;
    public TextView contentView;
    public TextView profitView;
    public ImageView closeIcon;
    public ImageView iconView;


    /**
     * Copies every builder field and does not keep the builder, so later changes to the builder do
     * not reach this dialog. No views are touched here because they are only looked up in
     * bindView.
     */
    public ConfirmDialog(Builder builder, Context context) {
        super(context);
        this.iconRes = builder.iconRes;
        this.title = builder.title;
        this.content = builder.content;
        this.gravity = builder.gravity;
        this.profit = builder.profit;
        this.firstButtonText = builder.firstButtonText;
        this.secondButtonText = builder.secondButtonText;
        this.thirdButtonText = builder.thirdButtonText;
        this.showClose = builder.showClose;
    }

    @Override
    public void configure() {
        layoutId = R.layout.dialog_comfirm_tips;
        // Converts 15 dp of horizontal padding to pixels with the screen density: a density of 2.0
        // gives 30 px on the left and right, and the top and bottom get none.
        int p = (int) (15 * infection.DisplayHelper.getInstance().getDensity(context));
        setContentPadding(p, 0, p, 0);
    }

    /**
     * Uses the views found in bindView, so it only works after that step, and bindView calls it
     * last. Null or empty values hide the title, content and profit views, but the icon and the
     * buttons are only ever switched to visible and are never hidden here.
     */
    public final void applyContent() {
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            // When the content contains the string returned by StringDecoder.decode, its tail
            // becomes a tappable link, and gravity is not applied in that branch.
            if (content.toString().contains(resemble.StringDecoder.decode("", ""))) {
                // The last four characters of the content become a clickable link
                SpannableString ss = new SpannableString(content);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Tapping the link asks SettingModel to open chat and then closes this
                        // dialog.
                        new struggle.SettingModel().openChatIfAllowed(context);
                        ConfirmDialog.this.dismiss();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the link in color_k and removes the underline that a ClickableSpan
                        // gets by default.
                        ds.setColor(context.getResources().getColor(R.color.color_k));
                        ds.setUnderlineText(false);
                    }
                };
                // The span covers the final four characters: for content of length 20 it runs from
                // index 16 to 20. Exclusive bounds stop text inserted next to it from extending
                // the link.
                ss.setSpan(clickableSpan, content.length() - 4, content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(ss);
                // Without LinkMovementMethod the TextView would not pass taps on to the
                // ClickableSpan.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentView.setText(content);
                contentView.setGravity(gravity);
            }

            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(profit)) {
            // Profit containing the decoded string is shown in the theme's buy color and also
            // replaces the title text with the profit title resource. The title view's visibility
            // stays as set above, so this text stays hidden if the title was empty.
            if (profit.contains(resemble.StringDecoder.decode("", ""))) {
                profitView.setTextColor(photo.ColorTheme.getInstance().buyColor);
                titleView.setText(art.ResHelper.getString(R.string.order_result_title_profit));
            } else {
                profitView.setTextColor(photo.ColorTheme.getInstance().normalColor);
            }
            profitView.setText(profit);
            profitView.setVisibility(View.VISIBLE);
        } else {
            profitView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(firstButtonText)) {
            firstButton.setText(firstButtonText);
            firstButton.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(secondButtonText)) {
            secondButton.setText(secondButtonText);
            secondButton.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(thirdButtonText)) {
            thirdButton.setText(thirdButtonText);
            thirdButton.setVisibility(View.VISIBLE);
        }

        closeIcon.setVisibility(showClose ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClick rejects are dropped, so a quick double tap acts only once.
        if (sudden.ClickUtil.isFastClick()) return;
        int id = v.getId();
        // The close icon dismisses directly; any other wired view passes its id to buttonListener,
        // and nothing happens if no listener has been set.
        if (id == R.id.icon_view_close) {
            this.dismiss();
        } else if (buttonListener != null) {
            buttonListener.onButtonClick(id);

        }
    }

    @Override
    public void bindView(View view) {
        // Hides the base dialog's default header and footer because this layout supplies its own
        // title and buttons.
        defaultHeader.setVisibility(View.GONE);
        defaultFooter.setVisibility(View.GONE);
        firstButton = view.findViewById(R.id.tv_dialog_btn1);
        secondButton = view.findViewById(R.id.tv_dialog_btn2);
        thirdButton = view.findViewById(R.id.tv_dialog_btn3);
        titleView = view.findViewById(R.id.title_view);
        contentView = view.findViewById(R.id.tv_content);
        profitView = view.findViewById(R.id.tv_profit);
        closeIcon = view.findViewById(R.id.icon_view_close);
        iconView = view.findViewById(R.id.icon_view);

        closeIcon.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        applyContent();
    }

    public void setOnViewClickListener(activity.OnViewClickListener listener) {
        // Adapts the OnViewClickListener through a method reference so it receives the tapped view
        // id; a later call replaces an earlier listener.
        buttonListener = listener::onClick;
    }

    public void setOnDialogDismissListener(wise.DialogDismissListener listener) {
        // Wraps the listener so it receives this ConfirmDialog instead of the platform
        // DialogInterface.
        setOnDismissListener(dialog -> listener.onDismiss(this));
    }

    /**
     * Title and content start as null and iconRes and gravity as 0 unless set. TextUtils.isEmpty
     * treats null like an empty string, so an unset title or content simply hides its view.
     */
    public static class Builder {
        public int iconRes;
        public String title;
        public CharSequence content;
        public int gravity;
        public String profit = "";
        public String firstButtonText = "";
        public String secondButtonText = "";
        public String thirdButtonText = "";
        public boolean showClose = true;


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setFirstButtonText(String firstButtonText) {
            this.firstButtonText = firstButtonText;
            return this;
        }

        public Builder setThirdButtonText(String thirdButtonText) {
            this.thirdButtonText = thirdButtonText;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public ConfirmDialog build(Context context) {
            return new ConfirmDialog(this, context);
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setSecondButtonText(String secondButtonText) {
            this.secondButtonText = secondButtonText;
            return this;
        }

        public Builder setProfit(String profit) {
            this.profit = profit;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }
    }

}

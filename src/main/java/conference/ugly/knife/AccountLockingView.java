/*
 * Inflates a two-line account-locking tip layout into this LinearLayout and turns a fixed
 * character range of each tip string into a tappable, recolored, non-underlined link. Every
 * constructor calls initViews, so the layout and spans exist as soon as the view is built. Taps on
 * either link go to the OnTipClickListener given to setBtnClickListener, along with the id of the
 * tapped TextView so the receiver can tell the two tips apart.
 */
package conference.ugly.knife;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import art.ResUtils;

import hyh.ph.bn.R;

/**
 * 账号锁定
 */
public class AccountLockingView extends LinearLayout {

    /**
     * Read only when a link is tapped, so it must be assigned before the user can tap either tip.
     */
    public OnTipClickListener listener;

    /**
     * 根据视图id的出处,获取视图对象,并赋默认值
     *
     * @param context 上下文环境
     */
    public final void initViews(Context context) {
        // Because attachToRoot is true, inflate returns this layout itself, so the lookups below
        // search its new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.account_locking_layout, this, true);
        TextView tv1 = (TextView) inflate.findViewById(R.id.tv_tip1);
        TextView tv2 = (TextView) inflate.findViewById(R.id.tv_tip2);


        SpannableString spannableString1 = new SpannableString(ResUtils.getString(R.string.account_locking_tip1));
        SpannableString spannableString2 = new SpannableString(ResUtils.getString(R.string.account_locking_tip2));

        // Characters 12 through 15 (end 16 is exclusive) of the resolved first tip become the
        // link, so the localized text must be at least 16 characters long.
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the default link style; the color and underline are then
                // overridden here.
                ds.setColor(getResources().getColor(R.color.color_contact_a));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // LinkMovementMethod passes the TextView that holds the span, so the id is that of
                // tv_tip1 or tv_tip2.
                listener.onTipClick(widget.getId());
            }
        }, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Characters 5 through 8 (end 9 is exclusive) of the second tip form its link.
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_contact_a));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                listener.onTipClick(widget.getId());
            }
        }, 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so the
        // links would show but not respond.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        tv2.setMovementMethod(LinkMovementMethod.getInstance());
        tv1.setText(spannableString1);
        tv2.setText(spannableString2);

    }

    public AccountLockingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AccountLockingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AccountLockingView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Keeps a single receiver; a later call replaces the earlier one.
     */
    public void setBtnClickListener(OnTipClickListener listener) {
        this.listener = listener;
    }

    public interface OnTipClickListener {
        /**
         * 按钮被点击回调
         */
        void onTipClick(int id);
    }

}

/*
 * A card view that shows a bank name, a masked card number and a verification state, with an error
 * area and a resubmit button. Child views are looked up only in onFinishInflate, so every field
 * stays null until XML inflation has finished. The name and number setters skip the update when
 * their view is missing; setBankState and setErrorInfo do not check. The string form of
 * setBankState maps a state code onto the boolean form, which switches the background, the label
 * and whether the error area is visible.
 */
package criteria.twelve.negative.german;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import java.util.Locale;

import resemble.StringCodec;

public class BankCardView extends LinearLayout {

    public TextView nameText;
    public TextView numberText;
    public TextView stateText;
    public View errorLayout;
    public TextView errorInfoText;
    public TextView againSubmitButton;
    public View bankBackground;

    public BankCardView(Context context) {
        super(context);
    }

    public BankCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BankCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // None of the constructors bind these fields, so a view created in code without inflated
        // children keeps them null.
        nameText = findViewById(R.id.bankNameTxt);
        numberText = findViewById(R.id.bankNumberTxt);
        bankBackground = findViewById(R.id.bankBgRL);
        stateText = findViewById(R.id.bankStateText);
        errorInfoText = findViewById(R.id.errorInfoTxt);
        errorLayout = findViewById(R.id.errorStateRelativeLayout);
        againSubmitButton = findViewById(R.id.againSubmitBtn);
    }

    /**
     * 设置银行名字
     *
     * @param bankName
     */
    public void setBankName(String bankName) {
        // Null input or an unbound view leaves the current text unchanged.
        if (nameText != null && bankName != null) {
            nameText.setText(bankName);
        }
    }

    /**
     * 设置银行卡号
     *
     * @param number
     */
    public void setBankNumber(String number) {
        if (numberText != null && number != null) {
            numberText.setText(maskNumber(number));
        }
    }

    /**
     * 设置银行卡状态
     *
     * @param stateStr
     * @param errorInfo
     */
    public void setBankState(String stateStr, String errorInfo) {
        // The decoded constant is the receiver of equals, so a null stateStr matches nothing. Any
        // code that matches none of the three leaves the view untouched. The first match shows a
        // verified label, the second is verified with an empty label, and the third is unverified.
        if (StringCodec
                .decode("", "")
                .equals(stateStr)) {
            setBankState(true, art.ResUtils.getString(R.string.kyc_userinfo_backinfo_status1), errorInfo);
        } else if (StringCodec
                .decode("", "")
                .equals(stateStr)) {
            setBankState(true, "", errorInfo);
        } else if (StringCodec
                .decode("", "")
                .equals(stateStr)) {
            setBankState(false, "", errorInfo);
        }
    }

    /**
     * 设置信息卡状态
     *
     * @param isVerify
     * @param errorInfo
     */
    public void setBankState(boolean isVerify, String verifyStateStr, String errorInfo) {
        if (isVerify) {
            stateText.setText(verifyStateStr);
            bankBackground.setBackgroundResource(R.mipmap.theme_kyc_blue_bg);
            errorLayout.setVisibility(GONE);
        } else {
            stateText.setText(art.ResUtils.getString(R.string.kyc_userinfo_backinfo_status2));
            bankBackground.setBackgroundResource(R.mipmap.ul_kyc_gray_bg);
            errorLayout.setVisibility(VISIBLE);
            // An empty errorInfo keeps whatever error text was shown before.
            if (!TextUtils.isEmpty(errorInfo)) {
                errorInfoText.setText(errorInfo);
            }
        }
    }

    /**
     * 获取按钮View
     *
     * @return
     */
    public TextView getAgainSubmitBtn() {
        return againSubmitButton;
    }

    public void setErrorInfo(String info) {
        errorInfoText.setText(info);
    }

    /**
     * The card number must be non-null; setBankNumber ensures this. Numbers shorter than four
     * characters are returned unmasked. Otherwise the first and last four characters go into the
     * decoded pattern: "6222001234567890" gives "6222" and "7890". A five-character input "12345"
     * gives "1234" and "2345", which overlap.
     */
    public String maskNumber(String cardNumber) {
        String replacement =StringCodec.decode("", "");
        if (cardNumber.length() < 4) {
            return cardNumber;
        }
        String start = cardNumber.substring(0, 4);
        String end = cardNumber.substring(cardNumber.length() - 4);

        // Locale.ENGLISH keeps the formatted result independent of the device's default locale.
        return String.format(Locale.ENGLISH, replacement, start, end);
    }
}

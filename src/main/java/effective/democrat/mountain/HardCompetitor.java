/*
 * A LinearLayout that shows one bank card: its name, a masked card number, a bank icon, a
 * background, and a status tag with an error area. Child views are looked up in onFinishInflate,
 * so the setters only work once the layout is inflated. setBankName and setBankNumber skip null
 * views, while the state setters and setErrorInfo assume inflation has finished. The
 * three-argument setBankState turns a status key into the tag text and pass or fail mode of the
 * four-argument form, and the static setBankImgRes picks the icon asset from a bank code without
 * needing an instance.
 */
package effective.democrat.mountain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import art.AppUtils;

import hyh.ph.bn.R;

import java.util.Locale;

import recent.Assets;

import resemble.Decoder;

import three.BitmapUtils;

public class HardCompetitor extends LinearLayout {
    public TextView bankName;
    public TextView bankNumberText;
    public ImageView bankImage;
    public View bankBg;

    public TextView errorInfo;

    public TextView bankState;
    public View errorLayout;

    public TextView againSubmitBtn;

    /**
     * Compares the code against a fixed chain of keys, and the first match wins; no match keeps
     * the default BANK_ICON_1. bankCode must not be null because equals is called on it, and a
     * null image view skips the decode.
     */
    public static void setBankImgRes(String bankCode,ImageView bankImageView){
        String bankUrl=Assets.BANK_ICON_1;
        if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_1;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_2;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_3;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_4;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_5;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_6;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_7;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_8;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_9;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_10;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_11;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_12;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_13;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_14;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_15;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_16;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_17;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_18;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_19;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_20;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_21;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_22;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_23;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_24;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_25;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_26;
        }else if(bankCode.equals(Decoder.decode("", ""))){
            bankUrl = Assets.BANK_ICON_27;
        }

        if(!TextUtils.isEmpty(bankUrl) && bankImageView != null){
            bankImageView.setImageBitmap(BitmapUtils.decodeBitmap(AppUtils.getContext(), bankUrl));
        }
    }

    public HardCompetitor(Context context) {
        super(context);
    }

    public HardCompetitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HardCompetitor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bankName = (TextView) findViewById(R.id.bankNameTxt);
        bankImage = (ImageView) findViewById(R.id.bankImg);
        bankNumberText = (TextView) findViewById(R.id.bankNumberTxt);
        bankBg = findViewById(R.id.bankBgRL);
        bankState =findViewById(R.id.bankStateText);

        errorInfo = (TextView) findViewById(R.id.errorInfoTxt);
        errorLayout = findViewById(R.id.errorStateRelativeLayout);
        againSubmitBtn =findViewById(R.id.againSubmitBtn);
        // Tints the icon with opaque white (ARGB 0xFFFFFFFF), so every bank icon is drawn as a
        // solid white shape.
        bankImage.setColorFilter(0xFFFFFFFF);
    }

    public void setBankName(String bName) {
        if (bankName != null && bName != null) {
            bankName.setText(bName);
        }
    }
    /**
     * Null input is ignored, which also keeps maskBankNumber from ever receiving null.
     */
    public void setBankNumber(String bNumber){
        if(bankNumberText!=null && bNumber!=null){
            bankNumberText.setText(maskBankNumber(bNumber));
        }
    }

    /**
     * The first key shows the pre-approval tag, the second a passed state with no tag (the empty
     * text hides it), and the third the failed state with errorMsg. A bText matching none of the
     * three keys leaves the view unchanged.
     */
    public void setBankState(int bg, String bText,String errorMsg){
        if(Decoder.decode("", "").equals(bText)){
            setBankState(bg,true,AppUtils.getString(R.string.kyc_pre_approval),errorMsg);
        }else if(Decoder.decode("", "").equals(bText)){
            setBankState(bg,true,"",errorMsg);
        }else if(Decoder.decode("", "").equals(bText)){
            setBankState(bg,false,"",errorMsg);
        }
    }

    /**
     * bg 1 selects the alternate background, and any other value uses the default. With showTag
     * true, the tag shows only for non-empty text and the error area is hidden. With showTag
     * false, the tag reads the audit-failure string, the card is dimmed to half opacity and the
     * error area appears.
     */
    public void setBankState(int bg,boolean showTag, String bText,String errorMsg) {
        if(bg == 1){
            bankBg.setBackgroundResource(R.drawable.common_bank_bg_2);
        }else{
            bankBg.setBackgroundResource(R.drawable.common_bank_bg);
        }
        if(showTag){
            if(TextUtils.isEmpty(bText)){
                bankState.setVisibility(GONE);
            }else{
                bankState.setVisibility(VISIBLE);
            }
            bankState.setText(bText);

            errorLayout.setVisibility(GONE);
        }else{
            bankState.setText(AppUtils.getString(R.string.audit_failure));
            bankBg.setAlpha(0.5f);
            errorLayout.setVisibility(VISIBLE);
            // An empty errorMsg keeps whatever error text was shown before, such as one set
            // through setErrorInfo.
            if(!TextUtils.isEmpty(errorMsg)){
                errorInfo.setText(errorMsg);
            }
        }
    }

    /**
     * Exposes the resubmit button so the owner can attach its own click handling.
     */
    public TextView getAgainSubmitBtn(){
        return againSubmitBtn;
    }

    public void setErrorInfo(String text){
        errorInfo.setText(text);
    }

    /**
     * Input shorter than four characters comes back unchanged. Otherwise the first and last four
     * characters go into the format pattern with Locale.ENGLISH, so the output does not follow the
     * device locale. Example: "6222020012345678" gives a = "6222" and b = "5678", while a
     * six-character "123456" gives overlapping pieces "1234" and "3456".
     */
    public String maskBankNumber(String bNumber){
        String format= Decoder.decode("", "");
        if(bNumber.length()<4){
            return bNumber;
        }
        String a = bNumber.substring(0,4);
        String b = bNumber.substring(bNumber.length()-4);

        String c = String.format(Locale.ENGLISH,format,a,b);
        return c;
    }
}

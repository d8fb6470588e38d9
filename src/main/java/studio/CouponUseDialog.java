/*
 * Full-screen dialog that shows two money amounts and passes taps on its cancel and sure buttons
 * to a DialogInterface.OnClickListener, with the button's view id as the which argument. The
 * constructor inflates and binds the layout right away, so setMoney can be called before the
 * dialog is shown.
 */
package studio;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anger.FontManager;

import hyh.ph.bn.R;

public class CouponUseDialog extends Dialog {

    public TextView sureButton;
    public FragmentActivity host;
    public DialogInterface.OnClickListener listener;
    public TextView moneyView1;
    public TextView moneyView2;

    public CouponUseDialog(Activity activity, DialogInterface.OnClickListener listener) {
        super(activity, R.style.dialog_loading_bar_no_frame);
        // The cast throws ClassCastException unless the activity is a FragmentActivity.
        host = (FragmentActivity) activity;
        this.listener = listener;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater == null)
            return;
        View view = inflater.inflate(R.layout.dialog_coupon_use, null, false);
        bindViews(view);
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMoney(String money1, String money2) {
        moneyView1.setText("" + money1);
        moneyView2.setText("" + money2);
        // Longer first amounts get a smaller font: "123456" (6 characters) is shown at size 40,
        // and "12345" at 48.
        if (money1.length() > 5) {
            moneyView1.setTextSize(40);
        } else {
            moneyView1.setTextSize(48);
        }
    }

    @Override
    public void onStart() {
        // 0x4D000000 is black with alpha 0x4D (77 of 255), which dims whatever lies behind the
        // full-screen window.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final void bindViews(View view) {

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog. The listener decides what to do and tells
                // the buttons apart by R.id.btn_cancel or R.id.btn_sure.
                listener.onClick(CouponUseDialog.this, R.id.btn_cancel);

            }
        });

        moneyView1 = (TextView) view.findViewById(R.id.money_view1);
        moneyView2 = (TextView) view.findViewById(R.id.money_view2);
        // The custom typeface is applied only to the first amount, and only when FontManager has
        // one loaded.
        if (FontManager.getInstance().typeface != null) {
            moneyView1.setTypeface(FontManager.getInstance().typeface);
        }

        sureButton = (TextView) view.findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CouponUseDialog.this, R.id.btn_sure);
            }
        });
    }

}

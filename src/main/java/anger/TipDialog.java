package anger;

import android.content.Context;
import android.os.Bundle;

import activity.OnBtnClickListener;

import hyh.ph.bn.R;

/**
 * A tip with an icon over its title and message and one button (id tv_dialog_btn1), made by {@link Builder}:
 * the button tells the screen's {@link OnBtnClickListener}, or closes the tip when none is set.
 */
public class TipDialog extends ocean.TipsDialog {

    public int icon;
    public boolean closeVisible = true;
    public OnBtnClickListener btnClickListener;

    public TipDialog(Context context) {
        super(context);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(closeVisible);
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        button.setId(R.id.tv_dialog_btn1);
        button.setOnClickListener(v -> {
            if (btnClickListener != null) {
                btnClickListener.onBtnClick(v.getId());
            } else {
                dismiss();
            }
        });
    }

    public static class Builder extends ocean.TipsDialog.Builder {
        public int icon;
        public boolean closeVisible = true;

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setCloseVisible(boolean visible) {
            this.closeVisible = visible;
            return this;
        }

        @Override
        public TipDialog create(Context context) {
            TipDialog dialog = apply(new TipDialog(context));
            dialog.icon = icon;
            dialog.closeVisible = closeVisible;
            return dialog;
        }
    }
}

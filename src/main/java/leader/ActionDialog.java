/*
 * Builds an action dialog with an icon above the content text and up to two buttons. The
 * constructor stores the texts and the host activity. Callers can set padding, showPositive,
 * showNegative, listener and dismissListener before show, which inflates and attaches the layout
 * only while the host is not finishing. A button tap reports its id to the listener before
 * dismissing, and every dismiss then notifies dismissListener.
 */
package leader;

import activity.OnActionListener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import hyh.ph.bn.R;

import preparation.expense.coast.offer.ObtainTerritory;

public class ActionDialog extends Dialog implements View.OnClickListener {

    public static interface DismissListener {
        public void onDismiss(Dialog dialog);
    }

    /**
     * The constructor casts the context, so a context that is not a FragmentActivity throws
     * ClassCastException.
     */
    public FragmentActivity host = null;
    
    public int index = 0;
    /**
     * Applied to the root view only when set before show, because it is read during inflation.
     */
    public Rect padding = null;
    public boolean showPositive = true;
    public boolean showNegative = true;
    
    public ImageView closeBtn;
    public TextView contentText;
    public View closeLayout;
    public View dialogLayout = null;
    public View divider = null;
    public ViewStub viewStub = null;
    public ObtainTerritory positiveButton = null;
    public ObtainTerritory negativeButton = null;
    
    public String positiveText = "";
    public String negativeText = "";
    public String content = "";
    public OnActionListener listener = null;
    public DismissListener dismissListener = null;

    public ActionDialog(Context context, String content,String positiveText, String negativeText) {
        super(context, R.style.dialog_loading_bar_no_frame);
        host = (FragmentActivity) context;
        this.positiveText = positiveText;
        this.content = content;
        this.negativeText = negativeText;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // When the host is finishing, nothing is inflated and the dialog never appears.
        if (host != null && !host.isFinishing()) {
            
            inflateContent();
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Runs for every dismissal, including the close button and both action buttons, after the
        // window has been dismissed.
        super.dismiss();
        if (dismissListener != null)
            dismissListener.onDismiss(this);
    }

    public final void inflateContent() {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            View contentView = inflater.inflate(R.layout.dialog_action_retrun, null,
                    false);
            if (padding != null)
                contentView.setPadding(padding.left, padding.top, padding.right,
                        padding.bottom);
            dialogLayout = contentView.findViewById(R.id.dialog_layout);
            divider = contentView.findViewById(R.id.divider);
            positiveButton = (ObtainTerritory) contentView.findViewById(R.id.action_btn_pos);
            contentText = (TextView) contentView.findViewById(R.id.action_content);
            closeLayout = contentView.findViewById(R.id.close_layout);
            // The icon size is the display density times 140. For example, a density of 3.0 gives
            // 420.0F, which intValue turns into a 420-pixel icon.
            Float imageSize = infection.DisplayHelper.getInstance().getDensity(art.AppUtils.getContext()) * 140.0F;
            Drawable contentTopDrawable = three.ImageUtils.getDrawable(art.AppUtils.getContext(), recent.ImageKeys.actionDialogIcon, imageSize.intValue());
            contentText.setCompoundDrawablesWithIntrinsicBounds(null,contentTopDrawable,null,null);
            // Null or empty content keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(content))

                contentText.setText(content);

            closeBtn = (ImageView) contentView.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(this);

            // Hiding either button also hides the divider, so the divider stays visible only when
            // both buttons are shown.
            if (showPositive) {
                positiveButton.setClickable(true);
                positiveButton.setEnabled(true);
                positiveButton.setOnClickListener(this);
                // A null text keeps the button's text from the layout.
                if (positiveText != null)
                    positiveButton.setText(positiveText);
            } else {
                positiveButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            negativeButton = (ObtainTerritory) contentView.findViewById(R.id.action_btn_neg);
            if (showNegative) {
                negativeButton.setClickable(true);
                negativeButton.setEnabled(true);
                negativeButton.setOnClickListener(this);
                if (negativeText != null)
                    negativeButton.setText(negativeText);
            } else {
                negativeButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            addContentView(contentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        // Close dismisses without telling the listener. Any view other than close or positive is
        // treated as the negative button. The listener runs before dismiss, so dismissListener
        // fires after it.
        if (v == closeBtn) {
            dismiss();
        } else if (v == positiveButton) {
            if (listener != null) listener.onAction(R.id.action_btn_pos);
            dismiss();
        } else {
            if (listener != null) listener.onAction(R.id.action_btn_neg);
            dismiss();
        }
    }
}

/*
 * Builds the dialog's view tree in onCreate. configure() runs first so a subclass can set layoutId
 * and flags. A white panel of header, inflated content and two buttons is then added, stored
 * texts, padding and margins are applied, and bindView() gets the finished tree. Button texts and
 * content padding set before onCreate are kept in fields and applied there. Margins are read only
 * there, so setMargins() must come before the dialog is shown. A button tap dismisses the dialog
 * and then notifies the listeners, and detaching from the window clears the static references to
 * it.
 */
package dirty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import activity.ButtonListener;

import hyh.ph.bn.R;

/**
 * Base of the app's action dialogs: a header (title), the subclass's content layout (layoutId,
 * bound in bindView) and a footer with a negative and a positive button. A button press goes to
 * the listener with the button's id (R.id.action_btn_pos / R.id.action_btn_neg) and closes the
 * dialog. The last dialog created is kept in currentDialog until it is closed.
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by every constructor, so it holds the newest dialog built, whether shown or not; it is
     * cleared only when that same dialog detaches from its window.
     */
    public static BaseDialog currentDialog;
    public static BaseDialog activeDialog;

    public Context context;
    public Context dialogContext;
    public Activity activity;
    public Activity hostActivity;
    public Activity ownerActivity;

    public int layoutId;
    public int contentLayoutId;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = false;
    public boolean hasHeader = true;
    public boolean hasContent = true;
    public int[] margins;
    public int[] contentPadding;

    public View rootView;
    public LinearLayout defaultPanel;
    public FrameLayout customPanel;
    public View headerView;
    public TextView defaultHeader;
    public View footerView;
    public LinearLayout defaultFooter;
    public FrameLayout contentView;
    public TextView positiveButton;
    public TextView negativeButton;
    public String positiveText;
    public String negativeText;
    public boolean positiveVisible = false;
    public boolean negativeVisible = false;

    public ButtonListener listener;
    public ButtonListener buttonListener;
    public wise.DialogListener dialogListener;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        this.dialogContext = context;
        if (context instanceof Activity) {
            activity = hostActivity = ownerActivity = (Activity) context;
        }
        currentDialog = this;
    }

    public static BaseDialog getInstance() {
        return currentDialog;
    }

    /** Hook: a subclass sets layoutId and its flags here. */
    public void configure() {
    }

    /** Hook: a subclass binds the views of its content here. */
    public void bindView(View root) {
    }

    /**
     * Both fields take the same listener; onClick() uses listener and falls back to
     * buttonListener.
     */
    public void setListener(ButtonListener listener) {
        this.listener = listener;
        this.buttonListener = listener;
    }

    public void setDialogListener(wise.DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setPositiveText(String text, boolean visible) {
        positiveText = text;
        positiveVisible = visible;
        // Before onCreate the buttons don't exist yet; the stored text and visibility are applied
        // when newButton() builds them.
        if (positiveButton != null) {
            positiveButton.setText(text);
            positiveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setNegativeText(String text, boolean visible) {
        negativeText = text;
        negativeVisible = visible;
        if (negativeButton != null) {
            negativeButton.setText(text);
            negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMargins(int left, int top, int right, int bottom) {
        // Read only in onCreate(), as padding of the root view, so a call after the dialog is
        // created changes nothing.
        margins = new int[]{left, top, right, bottom};
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        contentPadding = new int[]{left, top, right, bottom};
        if (contentView != null) {
            contentView.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configure();
        if (layoutId == 0) {
            // A subclass may give its layout in either field; layoutId wins when both are set.
            layoutId = contentLayoutId;
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Context ctx = getContext();

        FrameLayout root = new FrameLayout(ctx);
        // Both panels are stacked in one FrameLayout; customPanel stays hidden unless bindView()
        // shows it.
        defaultPanel = new LinearLayout(ctx);
        defaultPanel.setOrientation(LinearLayout.VERTICAL);
        defaultPanel.setBackgroundColor(0xFFFFFFFF);
        customPanel = new FrameLayout(ctx);
        customPanel.setVisibility(View.GONE);
        root.addView(defaultPanel);
        root.addView(customPanel);

        defaultHeader = new TextView(ctx);
        defaultHeader.setGravity(Gravity.CENTER);
        headerView = defaultHeader;
        headerView.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
        defaultPanel.addView(headerView);

        contentView = new FrameLayout(ctx);
        if (contentPadding != null) {
            contentView.setPadding(contentPadding[0], contentPadding[1], contentPadding[2], contentPadding[3]);
        }
        if (hasContent && layoutId != 0) {
            // Inflated attached to contentView, so the layout's root keeps the layout params
            // written in its XML.
            LayoutInflater.from(ctx).inflate(layoutId, contentView, true);
        }
        defaultPanel.addView(contentView);

        defaultFooter = new LinearLayout(ctx);
        defaultFooter.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = newButton(ctx, R.id.action_btn_neg, negativeText, negativeVisible);
        positiveButton = newButton(ctx, R.id.action_btn_pos, positiveText, positiveVisible);
        defaultFooter.addView(negativeButton);
        // Negative sits left of positive; each has zero width and weight 1, so two visible buttons
        // split the width equally and a single visible one fills it.
        defaultFooter.addView(positiveButton);
        footerView = defaultFooter;
        defaultPanel.addView(footerView);

        rootView = root;
        setContentView(root);
        if (getWindow() != null) {
            // With a transparent window background only the white panel shows; the window takes
            // the full width available to it.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (margins != null) {
                root.setPadding(margins[0], margins[1], margins[2], margins[3]);
            }
        }
        // Runs after the whole tree exists, so a subclass can reach header, content and buttons,
        // and may show customPanel.
        bindView(root);
        // a dialog of its own look shows its content in customPanel, in place of the default panel
        if (customPanel.getVisibility() == View.VISIBLE && contentView.getParent() == defaultPanel) {
            defaultPanel.removeView(contentView);
            customPanel.addView(contentView);
        }
    }

    public final TextView newButton(Context ctx, int id, String text, boolean visible) {
        TextView button = new TextView(ctx);
        button.setId(id);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View view) {
        // Each button closes the dialog first; the button listener then gets the id, and
        // dialogListener hears only the positive button.
        dismiss();
        ButtonListener target = listener != null ? listener : buttonListener;
        if (target != null) {
            target.onButtonClick(view.getId());
        }
        if (dialogListener != null && view.getId() == R.id.action_btn_pos) {
            dialogListener.onAction(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each reference is cleared only while it still points at this dialog, so a newer dialog
        // stored since then is kept.
        if (currentDialog == this) {
            currentDialog = null;
        }
        if (activeDialog == this) {
            activeDialog = null;
        }
    }

    /** Hears a tap on one of the subclass's own buttons, by the button's id. */
    public activity.OnDialogClickListener clickListener;

    /** Told as the dialog is dismissed, and once it is gone. */
    public wise.DialogDismissListener dismissListener;
    public wise.DialogDismissListener dismissedListener;
}

/*
 * Shows a full-screen, undimmed progress dialog and records the most recent one in the static
 * currentDialog, so it can be dismissed from anywhere. createDialog builds, shows and records a
 * dialog. show schedules an automatic dismissal through dismissHandler, and onDetachedFromWindow
 * cancels it. dismiss clears currentDialog only while it still points at this dialog.
 */
package activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import hyh.ph.bn.R;

public class LoadingDialog extends Dialog {

    public static LoadingDialog currentDialog;
    public TextView messageView;
    public ProgressBar progressBar;
    public ViewGroup frameLayout;
    public static Drawable indeterminateDrawable;

    /**
     * Any message it receives dismisses the dialog; show posts the delayed one.
     */
    public Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    public LoadingDialog(Context context, boolean isSimpleStyle) {
        super(context, R.style.dialog_loading_bar_no_frame);
        initView(isSimpleStyle);
    }

    public static LoadingDialog createDialog(Context context, CharSequence title, CharSequence message,
                                             boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // The simple layout is chosen only when a message is present; a null or empty message uses
        // the default layout, where indeterminateDrawable applies.
        LoadingDialog ldialog = null;
        boolean isSmple = true;
        if (null == message || "".equals(message)) {
            isSmple = false;
        }
        ldialog = new LoadingDialog(context, isSmple);
        ldialog.setTitle(title);
        ldialog.setMessage(message);
        ldialog.setCancelable(cancelable);
        ldialog.setOnCancelListener(cancelListener);

        // The context is cast to Activity, so a dialog is never shown on an activity that is
        // finishing.
        if (context != null && !((Activity) context).isFinishing()) {
            if (!ldialog.isShowing()) {
                ldialog.show();
            }
        }

        // Window attributes are set after show: no background dimming, with width and height taken
        // from the screen size.
        Window window = ldialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.0f;
        wl.height = infection.ScreenUtils.getInstance().getScreenHeight(context);
        wl.width = infection.ScreenUtils.getInstance().getScreenWidth(context);
        window.setAttributes(wl);

        // Overwrites any earlier reference without dismissing that dialog.
        currentDialog = ldialog;

        return ldialog;
    }

    @Override
    public void dismiss() {
        // Only the recorded dialog clears currentDialog, so dismissing an older dialog leaves a
        // newer one tracked.
        if (currentDialog == this) {
            currentDialog = null;
        }
        // Any IllegalArgumentException from the base dismiss is ignored, so dismissCurrent and the
        // delayed message need no handling of their own.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {

        }
    }

    public static void dismissCurrent() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    public static LoadingDialog getCurrent() {
        return currentDialog;
    }

    public static LoadingDialog create(Context context) {
        return create(context, null, null);
    }

    public static LoadingDialog create(Context context, CharSequence title, CharSequence message) {
        return createDialog(context, title, message, false, null);
    }

    /**
     * Empty title and message select the default layout; create has already made the dialog
     * non-cancelable.
     */
    public static void showUncancelable(Activity context) {
        if (context != null) {
            currentDialog = LoadingDialog.create(context, "", "");
            currentDialog.setCancelable(false);
        }
    }

    public void setMessage(CharSequence message) {

        // A null or empty message hides the text view instead of showing a blank line.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    public final void initView(boolean isSimpeStyle) {
        LayoutInflater inflater = getLayoutInflater();
        if (null != inflater) {
            View contentView = null;
            // When the simple style is chosen both layouts are inflated, and the second one
            // replaces the first.
            contentView = inflater.inflate(R.layout.dialog_progress, null, false);
            if (isSimpeStyle) {
                contentView = inflater.inflate(R.layout.dialog_progress1, null, false);
            }
            if (null != contentView) {
                frameLayout = (ViewGroup) contentView.findViewById(R.id.loading_framelayout);
                progressBar = (ProgressBar) contentView.findViewById(R.id.loading_progress);
                messageView = (TextView) contentView.findViewById(R.id.loading_message);
                // The shared indeterminateDrawable, when set, is applied only to the default
                // layout.
                if (!isSimpeStyle && indeterminateDrawable != null) {
                    progressBar.setIndeterminateDrawable(indeterminateDrawable);
                }
                setTitle(null);
                // createDialog later overrides these defaults with the caller's values.
                setCancelable(true);
                setOnCancelListener(null);
                addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing pending messages stops the delayed dismissal from firing after the window is
        // gone.
        dismissHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void show() {
        super.show();
        // Dismiss automatically after two minutes.
        dismissHandler.sendEmptyMessageDelayed(1, 120000L);
    }

    public View getProgressView() {
        return progressBar;
    }

    public ViewGroup getContainer() {
        return frameLayout;
    }

}

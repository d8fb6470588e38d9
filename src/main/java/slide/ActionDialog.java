/*
 * Shows a dialog with an optional title, a message and one positive button, made through static
 * factories that all end in build. build attaches an optional click listener and copies only
 * non-empty title, message and button text. It sets side margins for a content width of 280
 * density-independent pixels and records the dialog as BaseDialog.currentDialog. configure
 * supplies the layout and a default button label, and bindView fills the views. dismiss clears
 * currentDialog and notifies listeners, and it closes the window only while cancelable is true.
 */
package slide;

import activity.OnActionClickListener;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anger.AppState;

import hyh.ph.bn.R;

/**
 * 带标题、内容和按钮的对话框
 */
public class ActionDialog extends dirty.BaseDialog {
    /**
     * Set by build only when a message is given, and every factory here passes 0.
     */
    public int gravity = Gravity.CENTER;
    public String title;
    public String message;

    /**
     * An empty button text makes build skip setPositiveText, so the default label from configure
     * can apply.
     */
    public static ActionDialog createWithTitle(Activity activity, String title, String message, OnActionClickListener listener) {
        return build(activity, title, message, "", 0, listener);
    }

    public static ActionDialog createWithButtons(Activity activity, String title, String message, String confirmText) {
        return build(activity, title, message, confirmText, 0, null);
    }

    public static ActionDialog createWithCallback(Activity activity, String content, OnActionClickListener listener) {
        return createWithTitle(activity, "", content, listener);
    }

    /**
     * A resource id of 0 becomes an empty string, which build treats as absent.
     */
    public static ActionDialog createWithResIds(Activity activity, int titleResId, int messageResId, int confirmBtnResId) {
        return createWithButtons(activity, titleResId != 0 ? art.ResUtils.getString(titleResId) : "",
                messageResId != 0 ? art.ResUtils.getString(messageResId) : "",
                confirmBtnResId != 0 ? art.ResUtils.getString(confirmBtnResId) : "");
    }

    public static ActionDialog create(Activity activity, String title, String message) {
        // An empty or missing message is replaced by a fixed text from StringCodec before
        // building.
        if (!sudden.StringUtil.notEmpty(message)) {
            message = resemble.StringCodec.decode("", "");
        }
        return createWithButtons(activity, title, message, "");
    }


    public ActionDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView contentTv = view.findViewById(R.id.dialog_content_text);
        View divider = view.findViewById(R.id.divider_view);

        // The title view and its divider are shown only for a non-empty title.
        if (titleTv != null) {
            if (title != null && title.length() > 0) {
                titleTv.setText(title);
                titleTv.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }

        if (contentTv != null) {
            contentTv.setText(message);
        }
        // This runs after the title branch, so the divider ends up hidden in every case.
        divider.setVisibility(View.GONE);
        // Positive button clicks go to this dialog as their listener.
        positiveButton.setOnClickListener(this);
    }

    @Override
    public void configure() {
        // The btn_know label is used only when no button text was set before configure runs.
        layoutId = R.layout.dialog_action_content;
        hasContent = true;
        hasHeader = false;
        if (positiveText == null) {
            setPositiveText(art.ResUtils.getString(R.string.btn_know), true);
        }
    }

    /**
     * When false, dismiss still clears currentDialog and calls both listeners but leaves the
     * window open.
     */
    public boolean cancelable = true;

    @Override
    public void dismiss() {
        // Cleared first, so listeners running below already see no current dialog.
        dirty.BaseDialog.currentDialog = null;
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
        if (cancelable) {
            super.dismiss();
        }
        if (dismissedListener != null) {
            dismissedListener.onDismissed(this);
        }
    }

    public static ActionDialog build(Activity activity, String title, String message, String btnContent, int gravity, OnActionClickListener listener) {
        ActionDialog alertDialog = new ActionDialog(activity);
        if (listener != null) {
            alertDialog.setListener(listener::onActionClick);
        }
        if (title != null && !title.equals("")) {
            alertDialog.title = title;
        }
        if (btnContent != null && !"".equals(btnContent)) {
            alertDialog.setPositiveText(btnContent, true);
        }
        if (message != null && !message.equals("")) {
            alertDialog.message = message;
            alertDialog.gravity = gravity;
        }


        // For a 1080 px screen at density 3, 1080 − 840 leaves 240, which gives a 120 px margin on
        // each side.
        int okDialogScreenWidth = 280;
        int width = infection.ScreenUtils.getInstance().getScreenWidth(activity) - (int) (infection.ScreenUtils.getInstance().getDensity(activity) * okDialogScreenWidth);
        alertDialog.setMargins(width / 2, 0, width / 2, 0);

        // Recorded as current as soon as it is built, even if it is never shown.
        dirty.BaseDialog.currentDialog = alertDialog;
        return alertDialog;
    }

    /**
     * 不可取消的对话框，点击确认按钮后执行后续处理
     */
    public static ActionDialog showLocked(final Activity activity, String content) {

        ActionDialog okDialog = createWithCallback(activity, content, new OnActionClickListener() {
            @Override
            public void onActionClick(int index) {
                // Only the positive button acts. It sets the active flag through AppGlobals,
                // clears AppState.active and opens the login page with arguments true and 8.
                if (index == R.id.action_btn_pos) {
                    announce.AppGlobals.setActive(activity, true);
                    AppState.getInstance().active = false;
                    anger.PageRouter.openLogin(activity, true, 8);
                }
            }
        });
        okDialog.setCancelable(false);
        okDialog.show();
        // Set again after show, so this dialog is current once it is on screen.
        dirty.BaseDialog.currentDialog = okDialog;

        return okDialog;
    }

    public static void showMessage(Activity activity, String content) {
        ActionDialog actionDialog = create(activity, "", content);
        // Replaces any earlier button text with the btn_back string before the dialog is shown.
        actionDialog.setPositiveText(art.ResUtils.getString(R.string.btn_back), true);
        dirty.BaseDialog.currentDialog = actionDialog;
        actionDialog.show();
    }
}

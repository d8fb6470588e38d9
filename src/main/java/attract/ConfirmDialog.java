/*
 * Builds the action dialog for confirming screens: every create() overload funnels into the
 * seven-argument one taking a ButtonListener, which fills in the title, content and button labels,
 * sizes the dialog and records it in activeDialog. The other overloads only adapt their listener
 * type or pass empty labels, while applyDarkStyle() recolours a dialog already made.
 */
package attract;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import activity.ButtonListener;
import activity.ClickListener;
import activity.OnBtnClickListener;

/**
 * The name some screens give the action dialog {@link ActionDialog}: the same dialog, made by
 * create() with the listener type each caller hands in.
 */
public class ConfirmDialog extends ActionDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public static ConfirmDialog create(Activity activity, String title, String content,
                                       String posLabel, String negLabel, ButtonListener listener) {
        return create(activity, false, title, content, posLabel, negLabel, listener);
    }

    /**
     * A ClickListener is adapted by method reference to a ButtonListener; null stays null, so no
     * listener is set.
     */
    public static ConfirmDialog create(Activity activity, boolean truncate, String title, String content,
                                       String posLabel, String negLabel, ClickListener listener) {
        return create(activity, truncate, title, content, posLabel, negLabel,
                listener == null ? null : (ButtonListener) listener::onClick);
    }

    /**
     * Empty labels are skipped by the main create(), so the dialog keeps the button texts it
     * already has.
     */
    public static ConfirmDialog create(Activity activity, String title, String content, ClickListener listener) {
        return create(activity, false, title, content, "", "", listener);
    }

    public static ConfirmDialog create(Activity activity, String title, String content, OnBtnClickListener listener) {
        return create(activity, false, title, content, "", "",
                listener == null ? null : (ButtonListener) listener::onBtnClick);
    }

    public static ConfirmDialog create(Activity activity, boolean truncate, String title, String content,
                                       String posLabel, String negLabel, ButtonListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.layoutId = hyh.ph.bn.R.layout.dialog_action_content;
        dialog.truncate = truncate;
        if (listener != null)
            dialog.setListener(listener);
        // Null or empty strings leave the dialog's own title, content and labels untouched rather
        // than blanking them.
        if (title != null && !title.equals(""))
            dialog.titleText = title;
        if (content != null && !"".equals(content))
            dialog.contentText = content;
        if (posLabel != null && !"".equals(posLabel))
            dialog.setPositiveText(posLabel, true);
        if (negLabel != null && !"".equals(negLabel))
            dialog.setNegativeText(negLabel, true);
        // The side margins leave the dialog 280 density-independent pixels wide: on a 1080-pixel
        // screen at density 3.0, 1080 - 840 = 240, so 120 pixels go on each side.
        int size = infection.ScreenUtil.getInstance().getScreenWidth(activity) - (int) (infection.ScreenUtil.getInstance().getDensity(activity) * 280.0F);
        dialog.setMargins(size / 2, 0, size / 2, 0);
        activeDialog = dialog;
        return dialog;
    }

    public void setCloseVisible(boolean visible) {
        setShowClose(visible);
    }

    /** Dark panel with light text, for screens in night mode. */
    public void applyDarkStyle() {
        if (defaultPanel == null) {
            return;
        }
        defaultPanel.setBackgroundColor(Color.rgb(0x1E, 0x1E, 0x1E));
        // Header and buttons that are null are skipped; only the others turn white.
        for (TextView view : new TextView[]{defaultHeader, positiveButton, negativeButton}) {
            if (view != null) {
                view.setTextColor(Color.WHITE);
            }
        }
    }
}

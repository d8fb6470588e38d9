/*
 * Builds a dirty.ConfirmDialog the way ConfirmDialog.create does, with title, content and listener
 * but no button labels or truncation, so the buttons keep the dialog's own texts.
 */
package attract;

import android.app.Activity;

import activity.ButtonListener;

/** Makes the confirming dialog {@link dirty.ConfirmDialog} as {@link ConfirmDialog#create} does, for the order lists. */
public class ConfirmDialogs {

    public static dirty.ConfirmDialog create(Activity activity, String title, String content, ButtonListener listener) {
        dirty.ConfirmDialog dialog = new dirty.ConfirmDialog(activity);
        dialog.layoutId = hyh.ph.bn.R.layout.dialog_action_content;
        if (listener != null)
            dialog.setListener(listener);
        if (title != null && !title.equals(""))
            dialog.titleText = title;
        if (content != null && !"".equals(content))
            dialog.contentText = content;
        // Same 280-density-pixel width: half of the leftover screen width goes to each side.
        int size = infection.ScreenUtil.getInstance().getScreenWidth(activity) - (int) (infection.ScreenUtil.getInstance().getDensity(activity) * 280.0F);
        dialog.setMargins(size / 2, 0, size / 2, 0);
        dirty.BaseDialog.activeDialog = dialog;
        return dialog;
    }
}

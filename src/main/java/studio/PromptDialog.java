package studio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import hyh.ph.bn.R;

/**
 * A message under a title with a cancel and a confirm button; the listener hears which one was pressed as
 * R.id.btn_cancel or R.id.btn_sure.
 */
public class PromptDialog extends AlertDialog {

    public PromptDialog(Context context, final DialogInterface.OnClickListener listener) {
        super(context);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, which) -> listener.onClick(d, R.id.btn_cancel));
        setButton(BUTTON_POSITIVE, context.getString(R.string.btn_confirm2), (d, which) -> listener.onClick(d, R.id.btn_sure));
    }

    public void setMessage(String message, String title) {
        setTitle(title);
        setMessage(message);
    }
}

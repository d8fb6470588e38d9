package attract;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import activity.OnViewClickListener;

import hyh.ph.bn.R;

/**
 * The login screen's dialogs: a message with two buttons (action_btn_pos and action_btn_neg, whose ids go to the
 * listener), and a notice of the server's with one button that closes it.
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Activity activity) {
        super(activity);
    }

    public static LoginDialog create(Activity activity, int messageId, int positiveId, int negativeId,
                                     final OnViewClickListener listener) {
        LoginDialog dialog = new LoginDialog(activity);
        dialog.setContentView(R.layout.dialog_return);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(messageId);
        TextView positive = dialog.findViewById(R.id.action_btn_pos);
        TextView negative = dialog.findViewById(R.id.action_btn_neg);
        positive.setText(positiveId);
        negative.setText(negativeId);
        positive.setOnClickListener(v -> listener.onViewClick(v.getId()));
        negative.setOnClickListener(v -> listener.onViewClick(v.getId()));
        return dialog;
    }

    public static void showNotice(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            new ocean.TipDialog.Builder().setMessage(message).setButtonText(activity.getString(R.string.dialog_btn_ok))
                    .create(activity).show();
        }
    }
}

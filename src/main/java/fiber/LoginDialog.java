/*
 * Builds the trade login dialog when show() is called: two fields stacked vertically and, on OK,
 * their text packed into a FormData handed to the listener with 0 as its first argument.
 */
package fiber;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import hyh.ph.bn.R;

/** The trade account's login: account and password typed in, sent to the listener as a form under "account" and "password". */
public class LoginDialog {
    public Activity activity;
    public approach.LoginDialogListener listener;

    public LoginDialog(Activity activity, approach.LoginDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        final EditText account = new EditText(activity);
        account.setHint(R.string.trade_login_account);
        final EditText password = new EditText(activity);
        password.setHint(R.string.trade_login_password);
        // The password variation masks the characters typed; it takes effect only combined with
        // the text class.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(account);
        fields.addView(password);
        new AlertDialog.Builder(activity).setView(fields).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            for_.FormData form = new for_.FormData();
            // Only the account is trimmed; the password goes on exactly as typed, so spaces in it
            // survive.
            form.put("account", account.getText().toString().trim());
            form.put("password", password.getText().toString());
            // Runs on the main thread from the button click, and the dialog closes itself after
            // this returns.
            listener.onSubmit(0, form);
        }).show();
    }
}

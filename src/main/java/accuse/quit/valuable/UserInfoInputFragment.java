/*
 * Shows the details form, editable in mode 1 and read-only otherwise. setMode may come before or
 * after initView: it stores the mode and redraws only once rootView exists, and initView draws it
 * then. submit trims the three fields and stops with a toast if any is empty. Otherwise it shows
 * progress, disables the button and posts them through HttpClient.postJson. On success the form
 * turns to mode 2 and the server's answer goes to the callback; on failure the button comes back
 * and the message is toasted.
 */
package accuse.quit.valuable;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HttpClient;
import anger.ResultCallback;

import hyh.ph.bn.R;

/**
 * The account check's personal details: name, ID number and e-mail, sent to the server. In mode 1 they are filled
 * in; in any other mode they are under review and only shown.
 */
public class UserInfoInputFragment extends court.BaseFragment {
    public EditText nameInput;
    public EditText idInput;
    public EditText emailInput;
    public TextView submitButton;
    public ProgressBar progressBar;
    public int mode = 1;
    public ResultCallback callback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kyc_userinfo_input;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Before initView the views are still null, so the stored mode waits for initView to draw
        // it.
        if (rootView != null) {
            showMode();
        }
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initView() {
        nameInput = rootView.findViewById(R.id.name_input);
        idInput = rootView.findViewById(R.id.id_input);
        emailInput = rootView.findViewById(R.id.email_input);
        submitButton = rootView.findViewById(R.id.sign_in_button);
        progressBar = rootView.findViewById(R.id.sign_in_progress);
        submitButton.setOnClickListener(v -> submit());
        showMode();
    }

    public final void showMode() {
        // Any mode other than 1, e.g. 2 after a successful send, locks the fields and hides the
        // button.
        boolean editable = mode == 1;
        nameInput.setEnabled(editable);
        idInput.setEnabled(editable);
        emailInput.setEnabled(editable);
        submitButton.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    public final void submit() {
        // Trimmed, so a field of only spaces counts as empty below.
        String name = nameInput.getText().toString().trim();
        String idNumber = idInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(email)) {
            showToast(getString(R.string.kyc_userinfo_input_empty));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), name);
        params.put(resemble.StringDecoder.decode("", ""), idNumber);
        params.put(resemble.StringDecoder.decode("", ""), email);
        HttpClient.getInstance(context).postJson(resemble.StringDecoder.decode("", ""), params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // done re-enables the button, but mode 2 then hides it, so the details can't be
                // sent twice.
                done();
                mode = 2;
                showMode();
                if (callback != null) {
                    callback.onResult(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                done();
                showToast(msg);
            }
        });
    }

    public final void done() {
        progressBar.setVisibility(View.INVISIBLE);
        submitButton.setEnabled(true);
    }
}

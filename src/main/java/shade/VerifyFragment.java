/*
 * Both buttons share one click handler. The account must be set before the screen resumes, since
 * onResume copies it to the view and onClick sends it as it stands.
 */
package shade;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import court.BaseFragment;

import hyh.ph.bn.R;

/**
 * The sign-up screen's verify step ({@link target.milk.habit.PsychologyPantActivity}): an SMS code is sent to the
 * account given at sign-up and checked with {@link afternoon.PasswordModel}. The listener hears 0 once the code is
 * sent and 1 once it is right.
 */
public class VerifyFragment extends BaseFragment implements View.OnClickListener {
    public String account = "";
    public anger.ResultCallback listener;
    public TextView accountView;
    public EditText codeInput;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_verify;
    }

    public void setOnResultListener(anger.ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        accountView = rootView.findViewById(R.id.verify_account);
        codeInput = rootView.findViewById(R.id.verify_code);
        rootView.findViewById(R.id.verify_send).setOnClickListener(this);
        rootView.findViewById(R.id.verify_submit).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so an account set after the view was built still shows.
        accountView.setText(account);
    }

    @Override
    public void onClick(View v) {
        // The send button asks for a code; the only other button given this listener, submit,
        // checks the typed code.
        final boolean send = v.getId() == R.id.verify_send;
        anger.RequestCallback callback = new anger.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // With no listener set, a success has no effect.
                if (listener != null) {
                    listener.onResult(send ? 0 : 1);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure only shows the message as a toast; the listener hears nothing.
                showToast(message);
            }
        };
        if (send) {
            new afternoon.PasswordModel().sendSmsCode(getActivity(), account, "", callback);
        } else {
            // The code is read from the input when clicked, exactly as typed, with no trimming.
            new afternoon.PasswordModel().verifySmsCode(getActivity(), account, codeInput.getText().toString(), callback);
        }
    }
}

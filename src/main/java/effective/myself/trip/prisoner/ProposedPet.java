package effective.myself.trip.prisoner;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import court.BaseFragment;

import hyh.ph.bn.R;

/**
 * The forget-password screen's second step ({@link pound.preparation.tax.reservation.ElementShareActivity}): the new
 * password, twice, for the phone (counterboy) and SMS code (supercontract) the first step checked; it is sent with
 * {@link afternoon.PasswordModel#resetPassword}, and the screen closes once the server takes it.
 */
public class ProposedPet extends BaseFragment implements View.OnClickListener {
    public String counterboy = "";
    public String supercontract = "";
    public EditText passwordInput;
    public EditText confirmInput;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_resetpwd;
    }

    @Override
    public void initView() {
        passwordInput = rootView.findViewById(R.id.reset_password);
        confirmInput = rootView.findViewById(R.id.reset_password_confirm);
        rootView.findViewById(R.id.reset_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String password = passwordInput.getText().toString();
        if (password.length() < 6 || password.length() > 16) {
            showToast(art.ResUtils.getString(R.string.login_prompt_input_password3));
            return;
        }
        if (!TextUtils.equals(password, confirmInput.getText().toString())) {
            showToast(art.ResUtils.getString(R.string.login_prompt_password_differ));
            return;
        }
        new afternoon.PasswordModel().resetPassword(getActivity(), counterboy, supercontract, password, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                showToast(message);
            }
        });
    }
}

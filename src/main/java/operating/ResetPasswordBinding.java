/*
 * Inflates the reset-password form, two password inputs each with an eye image plus a submit
 * button, with no parent. The caller attaches getRoot() and wires up the eyes and the submit
 * button.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimedor.mktapp.R;

/** View binding of layout/incident_fragment.xml. */
public final class ResetPasswordBinding {
  public final LinearLayout rootView;

  public final EditText etPassword;

  public final ImageView ivPasswordEye;

  public final EditText etConfirmPassword;

  public final ImageView ivConfirmEye;

  public final Button btnSubmit;

  private ResetPasswordBinding(View rootView) {
    // Throws ClassCastException unless the root is a LinearLayout. A missing id leaves its field
    // null, so code that uses that field fails with NullPointerException.
    this.rootView = (LinearLayout) rootView;
    this.etPassword = rootView.findViewById(R.id.etPassword);
    this.ivPasswordEye = rootView.findViewById(R.id.ivPasswordEye);
    this.etConfirmPassword = rootView.findViewById(R.id.etConfirmPassword);
    this.ivConfirmEye = rootView.findViewById(R.id.ivConfirmEye);
    this.btnSubmit = rootView.findViewById(R.id.btnSubmit);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ResetPasswordBinding inflate(LayoutInflater inflater) {
    return new ResetPasswordBinding(inflater.inflate(R.layout.incident_fragment, null, false));
  }
}

/*
 * Gives typed access to the password login layout's views: inflate() inflates the layout, and the
 * private constructor looks up each child once by id into a final field, so callers read fields
 * instead of calling findViewById again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/fragment_password_login.xml. */
public final class PasswordLoginBinding {
  public final LinearLayout rootView;

  public final EditText etPhone;

  public final EditText etPassword;

  public final ImageView ivEye;

  public final CheckBox cbRemember;

  public final Button btnLogin;

  public final TextView tvForgetPassword;

  public final TextView tvServiceTerms;

  private PasswordLoginBinding(View rootView) {
    // The cast requires the layout's root to be a LinearLayout; any other root throws
    // ClassCastException here.
    this.rootView = (LinearLayout) rootView;
    this.etPhone = rootView.findViewById(R.id.etPhone);
    this.etPassword = rootView.findViewById(R.id.etPassword);
    this.ivEye = rootView.findViewById(R.id.ivEye);
    this.cbRemember = rootView.findViewById(R.id.cbRemember);
    this.btnLogin = rootView.findViewById(R.id.btnLogin);
    this.tvForgetPassword = rootView.findViewById(R.id.tvForgetPassword);
    this.tvServiceTerms = rootView.findViewById(R.id.tvServiceTerms);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PasswordLoginBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // getRoot() itself.
    return new PasswordLoginBinding(inflater.inflate(R.layout.fragment_password_login, null, false));
  }
}

/*
 * Inflates the login screen and keeps its views. inflate() builds the layout with no parent, and
 * the constructor resolves the phone, password, code, agreement, terms, submit and switch views
 * once for the screen's code to wire up. Because no parent is given, the root's layout_ attributes
 * are not applied, and the caller must attach getRoot() itself.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/fragment_login.xml. */
public final class LoginBinding {
  public final LinearLayout rootView;

  public final EditText phoneInput;

  public final EditText passwordInput;

  public final ImageView passwordToggle;

  public final EditText codeInput;

  public final TextView getCodeText;

  public final CheckBox agreeCheck;

  public final TextView termsText;

  public final Button submitButton;

  public final TextView switchText;

  private LoginBinding(View rootView) {
    // Throws ClassCastException unless the layout root is a LinearLayout, and a missing id leaves
    // its field null.
    this.rootView = (LinearLayout) rootView;
    this.phoneInput = rootView.findViewById(R.id.phoneInput);
    this.passwordInput = rootView.findViewById(R.id.passwordInput);
    this.passwordToggle = rootView.findViewById(R.id.passwordToggle);
    this.codeInput = rootView.findViewById(R.id.codeInput);
    this.getCodeText = rootView.findViewById(R.id.getCodeText);
    this.agreeCheck = rootView.findViewById(R.id.agreeCheck);
    this.termsText = rootView.findViewById(R.id.termsText);
    this.submitButton = rootView.findViewById(R.id.submitButton);
    this.switchText = rootView.findViewById(R.id.switchText);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    return new LoginBinding(inflater.inflate(R.layout.fragment_login, null, false));
  }
}

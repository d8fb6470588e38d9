/*
 * Binds a dialog body holding a message text, an input field and a confirm button. inflate creates
 * it detached so a dialog can take the root as its content; reading the entered text is left to
 * the caller through inputField.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/input_dialog.xml. */
public final class InputDialogBinding {
  public final LinearLayout rootView;

  public final TextView messageText;

  public final EditText inputField;

  public final Button confirmButton;

  /**
   * Each field is looked up once; a missing id leaves it null.
   */
  private InputDialogBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.messageText = rootView.findViewById(R.id.messageText);
    this.inputField = rootView.findViewById(R.id.inputField);
    this.confirmButton = rootView.findViewById(R.id.confirmButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static InputDialogBinding inflate(LayoutInflater inflater) {
    return new InputDialogBinding(inflater.inflate(R.layout.input_dialog, null, false));
  }
}

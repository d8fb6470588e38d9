/*
 * Binds a dialog body with a message text and positive and negative buttons. inflate gives a
 * detached root, suited to a dialog's content view; the buttons have no click handlers until the
 * caller sets them.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/confirm_dialog.xml. */
public final class ConfirmDialogBinding {
  public final LinearLayout rootView;

  public final TextView messageText;

  public final Button positiveButton;

  public final Button negativeButton;

  /**
   * Each field is resolved once here, and later access goes through the fields.
   */
  private ConfirmDialogBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.messageText = rootView.findViewById(R.id.messageText);
    this.positiveButton = rootView.findViewById(R.id.positiveButton);
    this.negativeButton = rootView.findViewById(R.id.negativeButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
    return new ConfirmDialogBinding(inflater.inflate(R.layout.confirm_dialog, null, false));
  }
}

/*
 * Inflates the notice dialog, a message text and a confirm button under a LinearLayout root, with
 * no parent, so the caller attaches getRoot() to its dialog.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/notice_dialog.xml. */
public final class NoticeDialogBinding {
  public final LinearLayout rootView;

  public final TextView messageText;

  public final Button confirmButton;

  private NoticeDialogBinding(View rootView) {
    // A root of another type throws ClassCastException, and a missing id leaves its field null.
    this.rootView = (LinearLayout) rootView;
    this.messageText = rootView.findViewById(R.id.messageText);
    this.confirmButton = rootView.findViewById(R.id.confirmButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoticeDialogBinding inflate(LayoutInflater inflater) {
    return new NoticeDialogBinding(inflater.inflate(R.layout.notice_dialog, null, false));
  }
}

/*
 * Binds a two-button layout rooted in a RelativeLayout, with positive and negative buttons, the
 * RelativeLayout bar that holds them, and a message text. inflate creates the view tree and then
 * binds it. bind looks up each child by id and fails with a NullPointerException that names the
 * first missing one.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PairButtonBinding {
  public final RelativeLayout rootView;

  public final Button positiveButton;

  public final Button negativeButton;

  public final RelativeLayout buttonBar;

  public final TextView message;

  public PairButtonBinding(RelativeLayout rootView, Button positiveButton,
      Button negativeButton, RelativeLayout buttonBar,
      TextView message) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.buttonBar = buttonBar;
    this.message = message;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PairButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PairButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params during inflation, and attachment happens below when
    // requested.
    View root = inflater.inflate(2131493498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PairButtonBinding bind(View rootView) {
    int id;
    missingId: {
      // The buttons are looked up before the bar and the message, and each lookup first records
      // its id for the error path.
      id = 2131296473;
      Button positiveButton = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = 2131296475;
      Button negativeButton = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = 2131296698;
      // In this layout the view with this id is cast to RelativeLayout, so a different widget type
      // under that id throws ClassCastException.
      RelativeLayout buttonBar = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = 2131298169;
      TextView message = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new PairButtonBinding((RelativeLayout) rootView, positiveButton, negativeButton,
          buttonBar, message);
    }
    // This line runs only after a break, so id is never left unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

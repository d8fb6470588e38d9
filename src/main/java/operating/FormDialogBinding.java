/*
 * Binds the views of a form dialog layout rooted in a LinearLayout: confirm button, two edit
 * fields, a row layout, a label, a divider and a footer. inflate creates the layout and then
 * always calls bind. bind finds each child by id in order and throws NullPointerException that
 * names the first one it cannot find.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public final class FormDialogBinding {
  public final LinearLayout rootView;

  public final Button confirm;

  public final AppCompatEditText input;

  public final LinearLayout rowLayout;

  public final AppCompatEditText secondInput;

  public final TextView label;

  public final View divider;

  public final RelativeLayout footer;

  public FormDialogBinding(LinearLayout rootView, Button confirm,
      AppCompatEditText input, LinearLayout rowLayout,
      AppCompatEditText secondInput, TextView label, View divider,
      RelativeLayout footer) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.input = input;
    this.rowLayout = rowLayout;
    this.secondInput = secondInput;
    this.label = label;
    this.divider = divider;
    this.footer = footer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormDialogBinding inflate(LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static FormDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root can take layout params from it. Attaching
    // is done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(2131493503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so the error path after the block reports exactly the
      // view that was missing.
      id = 2131297256;
      Button confirm = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = 2131298876;
      AppCompatEditText input = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131298877;
      LinearLayout rowLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = 2131298878;
      AppCompatEditText secondInput = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131298879;
      TextView label = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131298928;
      // The divider is kept as a plain View, so no cast is needed.
      View divider = remaining.JetSelf.ventrodorsal(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298930;
      RelativeLayout footer = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new FormDialogBinding((LinearLayout) rootView, confirm, input, rowLayout, secondInput,
          label, divider, footer);
    }
    // This line runs only after a break, and only with the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

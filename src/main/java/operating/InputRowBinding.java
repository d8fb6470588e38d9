/*
 * Binds an input row layout rooted in a RelativeLayout, with a row LinearLayout, an edit field, an
 * action button and a hint label. inflate creates the view tree, optionally adds it to a parent,
 * and then hands it to bind. bind looks up the four children in order and stops at the first one
 * it cannot find.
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

public final class InputRowBinding {
  public final RelativeLayout rootView;

  public final LinearLayout rowLayout;

  public final AppCompatEditText input;

  public final Button action;

  public final TextView hint;

  public InputRowBinding(RelativeLayout rootView, LinearLayout rowLayout,
      AppCompatEditText input, Button action, TextView hint) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.input = input;
    this.action = action;
    this.hint = hint;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the new root is neither attached nor given parent layout params.
   */
  public static InputRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InputRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false, and the addView call below attaches the root. This means parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131493496, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputRowBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is written before its lookup, and this is what lets the error path name the
      // missing view.
      id = 2131296698;
      LinearLayout rowLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = 2131298862;
      AppCompatEditText input = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131298863;
      Button action = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = 2131298864;
      TextView hint = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // All four views were found by this point. The root must be a RelativeLayout for the cast to
      // succeed.
      return new InputRowBinding((RelativeLayout) rootView, rowLayout, input, action, hint);
    }
    // The exception names the resource of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

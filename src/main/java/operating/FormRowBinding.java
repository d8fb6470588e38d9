/*
 * Binds a submit form layout made of an edit field, a label, a confirm button and an
 * XHSBCustomHeader inside a RelativeLayout root. inflate loads the layout from
 * R.layout.fragment_submit and passes the result to bind. bind requires all four children and
 * names the first missing one in its exception.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

public final class FormRowBinding {
  public final RelativeLayout rootView;

  public final AppCompatEditText input;

  public final TextView label;

  public final Button confirm;

  public final XHSBCustomHeader header;

  public FormRowBinding(RelativeLayout rootView, AppCompatEditText input,
      TextView label, Button confirm, XHSBCustomHeader header) {
    this.rootView = rootView;
    this.input = input;
    this.label = label;
    this.confirm = confirm;
    this.header = header;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FormRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself. The addView call below does that, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormRowBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order, and a missing view skips the rest through break.
      id = 2131296504;
      AppCompatEditText input = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131296505;
      TextView label = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131296851;
      Button confirm = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The header's id comes from the R class, unlike the literal ids used above.
      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new FormRowBinding((RelativeLayout) rootView, input, label, confirm, header);
    }
    // The message carries the resource name of the id that failed, such as the header's name if it
    // was the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

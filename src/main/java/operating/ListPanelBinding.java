/*
 * Binds a list panel whose LinearLayout root holds a title row and its text, a RecyclerView, an
 * XHSBCustomHeader, an empty-state text, and a footer row with its text. inflate loads the layout
 * and passes it to bind. bind checks all seven children in order and throws on the first one that
 * is absent, so a returned binding never has a null view.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

public final class ListPanelBinding {
  public final LinearLayout rootView;

  public final LinearLayout titleLayout;

  public final TextView titleText;

  public final RecyclerView recyclerView;

  public final XHSBCustomHeader header;

  public final TextView emptyText;

  public final LinearLayout footerLayout;

  public final TextView footerText;

  public ListPanelBinding(LinearLayout rootView, LinearLayout titleLayout,
      TextView titleText, RecyclerView recyclerView,
      XHSBCustomHeader header, TextView emptyText,
      LinearLayout footerLayout, TextView footerText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.header = header;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates without a parent, so the root is left detached and has no parent layout
   * params.
   */
  public static ListPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(2131493523, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListPanelBinding bind(View rootView) {
    int id;
    missingId: {
      // The title row is checked first. If it is missing, none of the later views are looked up.
      id = 2131297593;
      LinearLayout titleLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131297594;
      TextView titleText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297595;
      RecyclerView recyclerView = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The header uses the R class id, while the other six use literal ids.
      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131298997;
      TextView emptyText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131299003;
      LinearLayout footerLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131299004;
      TextView footerText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new ListPanelBinding((LinearLayout) rootView, titleLayout, titleText, recyclerView,
          header, emptyText, footerLayout, footerText);
    }
    // id holds the failed lookup, and getResourceName gives its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

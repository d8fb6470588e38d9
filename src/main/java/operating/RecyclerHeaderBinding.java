/*
 * Binds a layout with a RecyclerView list and an XHSBCustomHeader in a LinearLayout root, loaded
 * from R.layout.fragment_leave_menu. inflate creates and optionally attaches the root and then
 * calls bind. bind requires both children and names whichever one is missing first.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

public final class RecyclerHeaderBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final XHSBCustomHeader header;

  public RecyclerHeaderBinding(LinearLayout rootView,
      RecyclerView recyclerView, XHSBCustomHeader header) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.header = header;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the check below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_leave_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // Both ids come from the R class, and the list is checked before the header.
      id = R.id.menuList;
      RecyclerView recyclerView = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new RecyclerHeaderBinding((LinearLayout) rootView, recyclerView, header);
    }
    // If the list is missing, the message names R.id.menuList's resource and the header is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

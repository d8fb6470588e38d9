/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps typed references to seven of its
 * descendants: a header, two text views, two linear layouts, a RecyclerView and a Spinner. Both
 * inflate methods build the view tree and pass its root to bind. bind looks up each child through
 * JetSelf.ventrodorsal in a fixed order and returns a wrapper only when all seven lookups return
 * non-null. The first null result ends the search with a NullPointerException that names the
 * missing view's resource.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

import remaining.JetSelf;

/** View binding wrapper for an inflated layout. */
public final class DisasterElectionclimb {
  public final LinearLayout rootView;

  public final XHSBCustomHeader header;

  public final TextView title;

  public final LinearLayout content;

  public final RecyclerView list;

  public final LinearLayout footer;

  public final TextView summary;

  public final Spinner spinner;

  public DisasterElectionclimb(LinearLayout rootView,
      XHSBCustomHeader header, TextView title,
      LinearLayout content, RecyclerView list, LinearLayout footer,
      TextView summary, Spinner spinner) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.content = content;
    this.list = list;
    this.footer = footer;
    this.summary = summary;
    this.spinner = spinner;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DisasterElectionclimb inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is never attached and the parent
    // argument is never dereferenced.
    return inflate(inflater, null, false);
  }

  public static DisasterElectionclimb inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, because LayoutInflater returns the parent rather
    // than the inflated root when it attaches, and bind needs the layout's own root. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131493526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DisasterElectionclimb bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID being looked
    // up, so the error path after the block knows which view was missing.
    missingId: {
      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131298889;
      TextView title = (TextView) JetSelf.ventrodorsal(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131298981;
      LinearLayout content = (LinearLayout) JetSelf.ventrodorsal(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131298982;
      RecyclerView list = (RecyclerView) JetSelf.ventrodorsal(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131298983;
      LinearLayout footer = (LinearLayout) JetSelf.ventrodorsal(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131298984;
      TextView summary = (TextView) JetSelf.ventrodorsal(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = 2131298987;
      Spinner spinner = (Spinner) JetSelf.ventrodorsal(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new DisasterElectionclimb((LinearLayout) rootView, header, title, content, list,
          footer, summary, spinner);
    }
    // Example: if the header is found but the lookup for 2131298889 returns null, id still equals
    // 2131298889 here, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

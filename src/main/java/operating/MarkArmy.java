/*
 * Holds final references to a header, three text views, two linear layouts and a RecyclerView
 * inside a LinearLayout root. inflate creates the tree from a layout resource and passes its root
 * to bind, and bind alone can wrap a tree the caller already has. Lookups run in a fixed order
 * starting with the header, and the first null ends binding with an exception naming that id.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

public final class MarkArmy {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XHSBCustomHeader header;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView textView2;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set anywhere in this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout layout2;

  public MarkArmy(@NonNull LinearLayout rootView, @NonNull XHSBCustomHeader header,
      @NonNull TextView textView1, @NonNull LinearLayout layout1, @NonNull TextView textView2,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView3,
      @NonNull LinearLayout layout2) {
    this.rootView = rootView;
    this.header = header;
    this.textView1 = textView1;
    this.layout1 = layout1;
    this.textView2 = textView2;
    this.recyclerView = recyclerView;
    this.textView3 = textView3;
    this.layout2 = layout2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach, leaving the root without container layout
   * params.
   */
  @NonNull
  public static MarkArmy inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkArmy inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the optional parent only shapes layout params; the
    // check below attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493516, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkArmy bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The header is checked first, so if it and a later view are both missing, the reported name
    // is the one for R.id.xhsbHeader.
    missingId: {
      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131298889;
      TextView textView1 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298913;
      LinearLayout layout1 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131298914;
      TextView textView2 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298915;
      // A view of another type under this id throws ClassCastException rather than reaching the
      // missing-view path.
      RecyclerView recyclerView = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298916;
      TextView textView3 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298917;
      LinearLayout layout2 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // The text views and the two layouts share types, so a swapped argument would compile and
      // bind the wrong views; the order must follow the constructor.
      return new MarkArmy((LinearLayout) rootView, header, textView1, layout1, textView2,
          recyclerView, textView3, layout2);
    }
    // The name lookup itself throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

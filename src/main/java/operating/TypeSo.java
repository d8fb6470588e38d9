/*
 * Holds a LinearLayout-rooted layout, inflated from a literal layout id, with eight required
 * children: an XHSBCustomHeader, three TextViews, two LinearLayouts, a RecyclerView and a Spinner.
 * bind checks the header first and then the others, whose literal ids ascend from 2131298889 to
 * 2131299005. It either returns a holder with final fields or throws on the first missing child.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

public final class TypeSo {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final XHSBCustomHeader header;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final Spinner spinner;

  /**
   * Stores the views only, and the root field and getRoot return the same LinearLayout.
   */
  public TypeSo(@NonNull LinearLayout root, @NonNull XHSBCustomHeader header,
      @NonNull TextView firstText, @NonNull LinearLayout firstLayout,
      @NonNull TextView secondText, @NonNull RecyclerView list, @NonNull TextView thirdText,
      @NonNull LinearLayout secondLayout, @NonNull Spinner spinner) {
    this.root = root;
    this.header = header;
    this.firstText = firstText;
    this.firstLayout = firstLayout;
    this.secondText = secondText;
    this.list = list;
    this.thirdText = thirdText;
    this.secondLayout = secondLayout;
    this.spinner = spinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TypeSo inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes layout params during inflation, and attachment happens
   * through addView, so attachToParent must be false whenever parent is null.
   */
  @NonNull
  public static TypeSo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131493531, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeSo bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The header comes first, so a layout lacking it fails before any literal-id lookup runs, and
    // the message names the xhsbHeader entry.
    missingId: {
      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This literal id is the same value that UnknownLink's bind uses for its firstText.
      id = 2131298889;
      TextView firstText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298998;
      LinearLayout firstLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131298999;
      TextView secondText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131299000;
      RecyclerView list = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131299001;
      TextView thirdText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131299002;
      LinearLayout secondLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131299005;
      Spinner spinner = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout, and a mismatch throws
      // ClassCastException only after all eight lookups have succeeded.
      return new TypeSo((LinearLayout) rootView, header, firstText, firstLayout, secondText, list,
          thirdText, secondLayout, spinner);
    }
    // The message joins a fixed prefix with the resolved resource name, and the pending id is
    // whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

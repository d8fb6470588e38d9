/*
 * Binds R.layout.fragment_leave_record into a holder with final fields: a LinearLayout root with
 * eight required children, namely an XHSBCustomHeader, two LinearLayouts, three TextViews, a
 * RecyclerView and a Spinner. inflate delegates to bind. bind resolves the header and then seven
 * consecutive literal ids, from 2131298888 to 2131298894, in field order.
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

public final class UnknownLink {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final XHSBCustomHeader header;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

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
   * Same field types as TypeSo, but here firstLayout precedes firstText, so the two constructors
   * do not take arguments in the same order.
   */
  public UnknownLink(@NonNull LinearLayout root, @NonNull XHSBCustomHeader header,
      @NonNull LinearLayout firstLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull RecyclerView list, @NonNull TextView thirdText,
      @NonNull LinearLayout secondLayout, @NonNull Spinner spinner) {
    this.root = root;
    this.header = header;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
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

  /**
   * Equivalent to passing a null parent and false, which leaves the root detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static UnknownLink inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnknownLink inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the layout's root because attach is false, and addView below attaches
    // it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_leave_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnknownLink bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The literal ids step by one from here to the Spinner, one per field, in the same order as
      // the constructor parameters after the header.
      id = 2131298888;
      LinearLayout firstLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // Same id value as the firstText lookup in TypeSo's bind, and a missing view is reported
      // under whatever name getResourceName gives that id.
      id = 2131298889;
      TextView firstText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298890;
      TextView secondText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298891;
      RecyclerView list = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131298892;
      TextView thirdText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131298893;
      LinearLayout secondLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131298894;
      Spinner spinner = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout, and it runs only after all
      // eight children have been found.
      return new UnknownLink((LinearLayout) rootView, header, firstLayout, firstText, secondText,
          list, thirdText, secondLayout, spinner);
    }
    // Reached only through a break, so id still holds the lookup that returned null; for example,
    // a missing Spinner leaves 2131298894 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

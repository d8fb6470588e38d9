/*
 * Holds final references to fourteen children under a LinearLayout root: three edit texts, three
 * spinners, six linear layouts, a button and a header. inflate creates the tree from a layout
 * resource and hands its root to bind, and bind can also wrap a tree the caller already has. bind
 * looks up the children in a fixed order and throws at the first null, so callers never get a
 * holder with a missing field. getRoot returns the same root that bind received.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

public final class NuclearGreatest {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editText1;

  @NonNull
  public final Button button;

  @NonNull
  public final XHSBCustomHeader header;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final AppCompatEditText editText2;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final AppCompatEditText editText3;

  /**
   * Takes the fourteen children in the order bind passes them; many share a type, so the compiler
   * cannot catch a swapped argument.
   */
  public NuclearGreatest(@NonNull LinearLayout rootView, @NonNull AppCompatEditText editText1,
      @NonNull Button button, @NonNull XHSBCustomHeader header, @NonNull LinearLayout layout1,
      @NonNull Spinner spinner1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull AppCompatEditText editText2, @NonNull LinearLayout layout4,
      @NonNull Spinner spinner2, @NonNull LinearLayout layout5, @NonNull Spinner spinner3,
      @NonNull LinearLayout layout6, @NonNull AppCompatEditText editText3) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.button = button;
    this.header = header;
    this.layout1 = layout1;
    this.spinner1 = spinner1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.editText2 = editText2;
    this.layout4 = layout4;
    this.spinner2 = spinner2;
    this.layout5 = layout5;
    this.spinner3 = spinner3;
    this.layout6 = layout6;
    this.editText3 = editText3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as a null parent with no attach, so the root receives no container layout params.
   */
  @NonNull
  public static NuclearGreatest inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NuclearGreatest inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only provides layout params, and
    // attaching is handled by the check below.
    View root = inflater.inflate(2131493489, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException from
    // addView, not the missing-view message.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NuclearGreatest bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break lands after the block with id still set; e.g. if editText1 is found and the button
    // is null, id is 2131298827 when the error is built.
    missingId: {
      id = 2131298826;
      AppCompatEditText editText1 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131298827;
      Button button = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The header id comes from R while its neighbours are literals; only the order of checks
      // decides which missing view is reported.
      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131298935;
      LinearLayout layout1 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131298936;
      // The Spinner casts throw ClassCastException when the found view is not a Spinner, bypassing
      // the named error.
      Spinner spinner1 = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = 2131298937;
      LinearLayout layout2 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131298938;
      LinearLayout layout3 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131298939;
      AppCompatEditText editText2 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131298940;
      LinearLayout layout4 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = 2131298941;
      Spinner spinner2 = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = 2131298942;
      LinearLayout layout5 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = 2131298943;
      Spinner spinner3 = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      // The lookups do not depend on each other, so reordering these blocks changes only which
      // view is reported when several are absent.
      id = 2131298949;
      LinearLayout layout6 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = 2131298950;
      AppCompatEditText editText3 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the argument list mirrors the
      // constructor's parameter order.
      return new NuclearGreatest((LinearLayout) rootView, editText1, button, header, layout1,
          spinner1, layout2, layout3, editText2, layout4, spinner2, layout5, spinner3, layout6,
          editText3);
    }
    // If no resource has this id, getResourceName throws Resources.NotFoundException before the
    // message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

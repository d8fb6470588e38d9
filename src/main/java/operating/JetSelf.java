/*
 * Holds typed, final references to the views of one layout whose root is a LinearLayout, so
 * callers reach each child through a field instead of repeated lookups. Either inflate builds the
 * tree from a layout resource and hands its root to bind, or a caller passes an existing tree
 * straight to bind. bind resolves thirteen children in a fixed order, and the first lookup that
 * returns null aborts with an exception naming that id, so no partly filled holder is ever
 * returned.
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

public final class JetSelf {
  /**
   * Root of the bound tree; bind casts the view it receives to LinearLayout, so a root of another
   * type throws ClassCastException instead of producing a holder.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editText1;

  @NonNull
  public final AppCompatEditText editText2;

  @NonNull
  public final AppCompatEditText editText3;

  @NonNull
  public final AppCompatEditText editText4;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final XHSBCustomHeader header;

  @NonNull
  public final LinearLayout layout5;

  /**
   * Stores each reference as given without checking it; the NonNull annotations are only hints, so
   * bind is the path that ensures every argument is present.
   */
  public JetSelf(@NonNull LinearLayout rootView, @NonNull AppCompatEditText editText1,
      @NonNull AppCompatEditText editText2, @NonNull AppCompatEditText editText3,
      @NonNull AppCompatEditText editText4, @NonNull Spinner spinner1, @NonNull Button button,
      @NonNull LinearLayout layout1, @NonNull Spinner spinner2, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull XHSBCustomHeader header, @NonNull LinearLayout layout5) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.spinner1 = spinner1;
    this.button = button;
    this.layout1 = layout1;
    this.spinner2 = spinner2;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.header = header;
    this.layout5 = layout5;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a null parent and no attach, so the root gets no layout params from a container
   * and is not added anywhere.
   */
  @NonNull
  public static JetSelf inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JetSelf inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is always passed so the inflater never attaches the root itself; a non-null parent
    // only supplies layout params, and attaching is done below.
    View root = inflater.inflate(2131493487, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static JetSelf bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block sends every failed lookup to one shared error path with id still holding
    // the failing value; if the first two edit texts resolve and the third is null, id is
    // 2131298815 when the break lands.
    missingId: {
      id = 2131298813;
      // The cast throws ClassCastException if the view under this id has another type, which never
      // reaches the missing-view message.
      AppCompatEditText editText1 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131298814;
      AppCompatEditText editText2 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131298815;
      AppCompatEditText editText3 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = 2131298816;
      AppCompatEditText editText4 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = 2131298817;
      Spinner spinner1 = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = 2131298818;
      Button button = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131298819;
      LinearLayout layout1 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131298820;
      Spinner spinner2 = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      // Some ids come from R and others are literal ints; both take the same path and only their
      // position in the sequence matters.
      id = R.id.alertTimeRow;
      LinearLayout layout2 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.alertRuleRow;
      LinearLayout layout3 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.alertStatisticRow;
      LinearLayout layout4 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131298887;
      LinearLayout layout5 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups were non-null; several arguments share a type, so
      // the order must match the constructor's or views would bind to the wrong fields.
      return new JetSelf((LinearLayout) rootView, editText1, editText2, editText3, editText4,
          spinner1, button, layout1, spinner2, layout2, layout3, layout4, header, layout5);
    }
    // getResourceName turns the int id into its resource name for the message; if no resource has
    // that id it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

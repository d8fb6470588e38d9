/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps typed references to twelve of
 * its descendants: four AppCompatEditText inputs, a Spinner, a Button, a header and five linear
 * layouts. The inflate methods inflate R.layout.fragment_add_work and pass the root to bind, which
 * is the only place instances are built. bind resolves each child through JetSelf.ventrodorsal in
 * declaration order, so every field of a returned wrapper is non-null. The first lookup that
 * returns null aborts the whole binding with a NullPointerException that carries that view's
 * resource name.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

import remaining.JetSelf;

/** View binding wrapper for an inflated layout. */
public final class EvolutionWinner {
  public final LinearLayout rootView;

  public final AppCompatEditText firstInput;

  public final AppCompatEditText secondInput;

  public final AppCompatEditText thirdInput;

  public final AppCompatEditText fourthInput;

  public final Spinner spinner;

  public final Button submitButton;

  public final LinearLayout section1;

  public final LinearLayout section2;

  public final LinearLayout section3;

  public final XHSBCustomHeader header;

  public final LinearLayout footer;

  public EvolutionWinner(LinearLayout rootView,
      AppCompatEditText firstInput, AppCompatEditText secondInput,
      AppCompatEditText thirdInput, AppCompatEditText fourthInput,
      Spinner spinner, Button submitButton, LinearLayout section1,
      LinearLayout section2, LinearLayout section3,
      XHSBCustomHeader header, LinearLayout footer) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.spinner = spinner;
    this.submitButton = submitButton;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.header = header;
    this.footer = footer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EvolutionWinner inflate(LayoutInflater inflater) {
    // Convenience overload: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  public static EvolutionWinner inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false so that root is the layout's own root view;
    // attaching is done separately by addView. A true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_add_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EvolutionWinner bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails and control breaks out of this
    // labeled block, id identifies the missing view for the message below.
    missingId: {
      id = 2131298836;
      AppCompatEditText firstInput = (AppCompatEditText) JetSelf.ventrodorsal(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131298837;
      AppCompatEditText secondInput = (AppCompatEditText) JetSelf.ventrodorsal(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131298838;
      AppCompatEditText thirdInput = (AppCompatEditText) JetSelf.ventrodorsal(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = 2131298839;
      AppCompatEditText fourthInput = (AppCompatEditText) JetSelf.ventrodorsal(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = 2131298840;
      Spinner spinner = (Spinner) JetSelf.ventrodorsal(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = 2131298841;
      Button submitButton = (Button) JetSelf.ventrodorsal(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The three rows use generated R.id constants while most other lookups use literal integers;
      // both forms are plain int view IDs passed to the same lookup.
      id = R.id.alertTimeRow;
      LinearLayout section1 = (LinearLayout) JetSelf.ventrodorsal(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.alertRuleRow;
      LinearLayout section2 = (LinearLayout) JetSelf.ventrodorsal(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.alertStatisticRow;
      LinearLayout section3 = (LinearLayout) JetSelf.ventrodorsal(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      // The header is checked second to last, so if both it and the footer are missing, only the
      // header's ID is reported.
      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131298887;
      LinearLayout footer = (LinearLayout) JetSelf.ventrodorsal(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups return non-null; rootView is cast to
      // LinearLayout, so a different root type throws ClassCastException.
      return new EvolutionWinner((LinearLayout) rootView, firstInput, secondInput, thirdInput,
          fourthInput, spinner, submitButton, section1, section2, section3, header, footer);
    }
    // Example: if the first four inputs are found but the lookup for 2131298840 returns null, the
    // break leaves id at 2131298840, and that resource's name becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

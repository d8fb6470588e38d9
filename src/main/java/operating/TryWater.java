/*
 * Holds the views of R.layout.fragment_xhsb_alert: a LinearLayout root with twelve required
 * children, namely a Button, a RelativeLayout, a SwitchCompat, four LinearLayouts, four Spinners
 * and an XHSBCustomHeader. inflate creates the tree and passes its root to bind. bind looks up
 * every child in a fixed order, casting each to the field's type. The result is either a complete
 * holder or a NullPointerException naming the first missing id.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

public final class TryWater {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final Spinner secondSpinner;

  /**
   * In bind's order, the third spinner is found before its row layout, while for the first, second
   * and fourth pairs the row comes before the spinner.
   */
  @NonNull
  public final Spinner thirdSpinner;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final Spinner fourthSpinner;

  @NonNull
  public final XHSBCustomHeader header;

  /**
   * The parameter order must stay aligned with the call in bind. Several neighbours share a type,
   * so swapping two Spinners or two LinearLayouts would still compile but bind the wrong widgets.
   */
  public TryWater(@NonNull LinearLayout root, @NonNull Button button,
      @NonNull RelativeLayout relativeLayout, @NonNull SwitchCompat toggle,
      @NonNull LinearLayout firstLayout, @NonNull Spinner firstSpinner,
      @NonNull LinearLayout secondLayout, @NonNull Spinner secondSpinner,
      @NonNull Spinner thirdSpinner, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull Spinner fourthSpinner,
      @NonNull XHSBCustomHeader header) {
    this.root = root;
    this.button = button;
    this.relativeLayout = relativeLayout;
    this.toggle = toggle;
    this.firstLayout = firstLayout;
    this.firstSpinner = firstSpinner;
    this.secondLayout = secondLayout;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fourthSpinner = fourthSpinner;
    this.header = header;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TryWater inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryWater inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the layout's own root is returned, and attachment is done below
    // with addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_xhsb_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TryWater bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alertAddButton;
      Button button = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.alertToggleRow;
      RelativeLayout relativeLayout = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.alertToggle;
      SwitchCompat toggle = (SwitchCompat) remaining.JetSelf.ventrodorsal(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.alertProjectRow;
      LinearLayout firstLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.alertProjectInput;
      Spinner firstSpinner = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.alertTimeRow;
      LinearLayout secondLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.alertTimeInput;
      Spinner secondSpinner = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      // The rule input is looked up before R.id.alertRuleRow, so if both are missing the exception
      // names alertRuleInput because it fails first.
      id = R.id.alertRuleInput;
      Spinner thirdSpinner = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (thirdSpinner == null) {
        break missingId;
      }

      id = R.id.alertRuleRow;
      LinearLayout thirdLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.alertStatisticRow;
      LinearLayout fourthLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.alertStatisticInput;
      Spinner fourthSpinner = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
      if (fourthSpinner == null) {
        break missingId;
      }

      // The header is checked last. If the layout lacked every child, the message would name
      // alertAddButton, the first lookup, and the header would never be tried.
      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast ties this holder to a layout whose top element is a LinearLayout, and getRoot
      // returns that same object.
      return new TryWater((LinearLayout) rootView, button, relativeLayout, toggle, firstLayout,
          firstSpinner, secondLayout, secondSpinner, thirdSpinner, thirdLayout, fourthLayout,
          fourthSpinner, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

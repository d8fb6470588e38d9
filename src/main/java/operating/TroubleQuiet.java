/*
 * Binds six required children of a RelativeLayout-rooted layout, including two Buttons and a
 * nested RelativeLayout, into a holder with final fields. inflate builds the tree from a literal
 * layout id and calls bind. bind resolves the children in order and throws for the first one that
 * is missing.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.R;

public final class TroubleQuiet {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView titleText;

  public TroubleQuiet(@NonNull RelativeLayout root, @NonNull LinearLayout firstLayout,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull RelativeLayout container, @NonNull TextView firstText,
      @NonNull TextView titleText) {
    this.root = root;
    this.firstLayout = firstLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.container = container;
    this.firstText = firstText;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TroubleQuiet inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only shapes the root's layout params during inflation, and attachToParent
   * true needs a non-null parent because that parent reaches addView.
   */
  @NonNull
  public static TroubleQuiet inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131493517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleQuiet bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Five lookups use literal ids and the last uses R.id.title. Each null result breaks out at
    // once, so the later lookups are skipped.
    missingId: {
      id = 2131296353;
      LinearLayout firstLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131296473;
      Button firstButton = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131296474;
      Button secondButton = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131296698;
      RelativeLayout container = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297483;
      TextView firstText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // R.id.title comes from the R class imported at the top of this file, not the app R class
      // the neighbouring binders import. The int it yields is still searched for under rootView in
      // the same way.
      id = R.id.title;
      TextView titleText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout. container is a second,
      // nested RelativeLayout found by id, distinct from the root.
      return new TroubleQuiet((RelativeLayout) rootView, firstLayout, firstButton, secondButton,
          container, firstText, titleText);
    }
    // Reached only through a break, so id is the value assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds eleven required views of one inflated layout: a RelativeLayout root, three LinearLayouts,
 * a Button, two TextViews, an XHSBCustomHeader and three AppCompatEditText inputs. inflate creates
 * the tree from a literal layout resource id and hands its root to bind. bind resolves the ten
 * children in a fixed sequence and returns a holder only when all are present. The first absent
 * child becomes a NullPointerException naming its resource, so a partly filled holder is never
 * returned.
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
import androidx.appcompat.widget.AppCompatEditText;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

public final class SpinWell {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final XHSBCustomHeader header;

  @NonNull
  public final AppCompatEditText firstInput;

  @NonNull
  public final AppCompatEditText secondInput;

  @NonNull
  public final AppCompatEditText thirdInput;

  /**
   * Takes the root plus ten children in the same order bind finds them, and assigns them without
   * checks.
   */
  public SpinWell(@NonNull RelativeLayout root, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull Button button, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull LinearLayout thirdLayout,
      @NonNull XHSBCustomHeader header, @NonNull AppCompatEditText firstInput,
      @NonNull AppCompatEditText secondInput, @NonNull AppCompatEditText thirdInput) {
    this.root = root;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.button = button;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdLayout = thirdLayout;
    this.header = header;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Convenience form with no parent and no attachment, so the caller places the returned root into
   * a container itself.
   */
  @NonNull
  public static SpinWell inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinWell inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is named by a literal integer rather than an R.layout field, but it is resolved
    // like any layout resource, so it must match a packaged layout or inflation throws.
    View root = inflater.inflate(2131493490, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinWell bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this block lands on the throw below, so the return inside is the only normal
    // exit, and it is reached only with all ten children bound.
    missingId: {
      id = 2131298828;
      LinearLayout firstLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131298829;
      LinearLayout secondLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131298830;
      Button button = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131298831;
      TextView firstText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298832;
      TextView secondText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298833;
      LinearLayout thirdLayout = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // Only this lookup uses a named R.id field. The literal ids around it go through the same
      // lookup, cast and null check, and a missing one is still reported by its resource name.
      id = R.id.xhsbHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131298968;
      AppCompatEditText firstInput = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131298969;
      AppCompatEditText secondInput = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131298970;
      AppCompatEditText thirdInput = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      return new SpinWell((RelativeLayout) rootView, firstLayout, secondLayout, button, firstText,
          secondText, thirdLayout, header, firstInput, secondInput, thirdInput);
    }
    // getResourceName turns the integer id into a package:type/entry name for the message. If the
    // id matches no resource, it throws Resources.NotFoundException and the NullPointerException
    // is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

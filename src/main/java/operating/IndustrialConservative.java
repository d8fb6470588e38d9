/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps typed references to seven of its
 * descendants: a Button, a RelativeLayout, two ImageViews, two AppCompatEditText inputs and an
 * inner LinearLayout. The inflate methods build the view tree without attaching and pass its root
 * to bind. bind resolves each child through JetSelf.ventrodorsal in a fixed order and creates the
 * wrapper only after all seven lookups succeed. A null lookup result aborts with a
 * NullPointerException that names that view's resource.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import remaining.JetSelf;

/** View binding wrapper for an inflated layout. */
public final class IndustrialConservative {
  public final LinearLayout rootView;

  public final Button button;

  public final RelativeLayout container;

  public final ImageView icon;

  public final AppCompatEditText input1;

  public final LinearLayout section;

  public final ImageView icon2;

  public final AppCompatEditText input2;

  public IndustrialConservative(LinearLayout rootView, Button button,
      RelativeLayout container, ImageView icon,
      AppCompatEditText input1, LinearLayout section, ImageView icon2,
      AppCompatEditText input2) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.icon = icon;
    this.input1 = input1;
    this.section = section;
    this.icon2 = icon2;
    this.input2 = input2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static IndustrialConservative inflate(LayoutInflater inflater) {
    // Inflates with no parent; the root comes back detached.
    return inflate(inflater, null, false);
  }

  public static IndustrialConservative inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because doing so would return parent instead of root;
    // addView handles attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, and a null result breaks out of the labeled block, so the code
   * after the block always sees the ID of the first missing view.
   */
  public static IndustrialConservative bind(View rootView) {
    int id;
    missingId: {
      id = 2131297599;
      Button button = (Button) JetSelf.ventrodorsal(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131298930;
      RelativeLayout container = (RelativeLayout) JetSelf.ventrodorsal(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131298971;
      ImageView icon = (ImageView) JetSelf.ventrodorsal(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131298972;
      AppCompatEditText input1 = (AppCompatEditText) JetSelf.ventrodorsal(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = 2131298973;
      LinearLayout section = (LinearLayout) JetSelf.ventrodorsal(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = 2131298974;
      ImageView icon2 = (ImageView) JetSelf.ventrodorsal(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131298975;
      AppCompatEditText input2 = (AppCompatEditText) JetSelf.ventrodorsal(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      // Reached only with all seven lookups non-null; the root is cast to LinearLayout, so another
      // root type throws ClassCastException.
      return new IndustrialConservative((LinearLayout) rootView, button, container, icon, input1,
          section, icon2, input2);
    }
    // Example: if the button and container are found but the lookup for 2131298971 returns null,
    // id is still 2131298971 and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

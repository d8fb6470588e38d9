/*
 * Wraps an inflated layout whose root is a RelativeLayout and keeps references to two ImageViews
 * and two TextViews inside it, plus the root itself, stored again as container. Its single inflate
 * method always takes a parent argument and passes the inflated root to bind. bind resolves the
 * four children through JetSelf.ventrodorsal and throws a NullPointerException naming the first
 * one that is missing.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import remaining.JetSelf;

/** View binding wrapper for an inflated layout. */
public final class InterestingDuty {
  public final RelativeLayout rootView;

  public final ImageView icon;

  public final RelativeLayout container;

  public final ImageView badge;

  public final TextView title;

  public final TextView subtitle;

  public InterestingDuty(RelativeLayout rootView, ImageView icon,
      RelativeLayout container, ImageView badge, TextView title,
      TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
  }

  public static InterestingDuty inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root and not the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(2131493501, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InterestingDuty bind(View rootView) {
    int id;
    missingId: {
      id = 2131299017;
      ImageView icon = (ImageView) JetSelf.ventrodorsal(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root view itself doubles as the container
      RelativeLayout container = (RelativeLayout) rootView;

      // No lookup is needed for the container, so id keeps its previous value until this line and
      // cannot name the container in the error.
      id = 2131299020;
      ImageView badge = (ImageView) JetSelf.ventrodorsal(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131299021;
      TextView title = (TextView) JetSelf.ventrodorsal(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131299022;
      TextView subtitle = (TextView) JetSelf.ventrodorsal(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // rootView and container are the same object, and both rely on the root being a
      // RelativeLayout; any other type makes the earlier cast throw ClassCastException.
      return new InterestingDuty((RelativeLayout) rootView, icon, container, badge, title,
          subtitle);
    }
    // id holds the ID of the first lookup that returned null; for example, a missing 2131299021
    // means the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

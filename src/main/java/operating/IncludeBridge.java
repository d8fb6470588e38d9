/*
 * Wraps a LinearLayout-rooted view tree that already exists and keeps references to two ImageViews
 * and two TextViews inside it. It offers no inflate method: callers pass an existing root to bind.
 * bind resolves the four children through JetSelf.ventrodorsal in order, and the first null result
 * becomes a NullPointerException naming that view's resource.
 */
package operating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import remaining.JetSelf;

/** View binding wrapper for an inflated layout. */
public final class IncludeBridge {
  public final LinearLayout rootView;

  public final ImageView firstIcon;

  public final TextView firstLabel;

  public final ImageView secondIcon;

  public final TextView secondLabel;

  public IncludeBridge(LinearLayout rootView, ImageView firstIcon,
      TextView firstLabel, ImageView secondIcon,
      TextView secondLabel) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory here; the view tree must already be inflated, and every child lookup must
   * return non-null or no wrapper is created.
   */
  public static IncludeBridge bind(View rootView) {
    int id;
    missingId: {
      id = 2131298988;
      ImageView firstIcon = (ImageView) JetSelf.ventrodorsal(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131298989;
      TextView firstLabel = (TextView) JetSelf.ventrodorsal(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131298990;
      ImageView secondIcon = (ImageView) JetSelf.ventrodorsal(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131298991;
      TextView secondLabel = (TextView) JetSelf.ventrodorsal(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException even when all four children are present.
      return new IncludeBridge((LinearLayout) rootView, firstIcon, firstLabel, secondIcon,
          secondLabel);
    }
    // id still holds the failed lookup's ID; for example, a missing 2131298990 means the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of a detail layout whose root is a RelativeLayout: title, subtitle, detail text,
 * image, price, old price and badge. There is no inflate method, so callers pass an already
 * inflated root to bind. bind looks up each child by resource id in a fixed order and builds the
 * binding only if all seven are found.
 */
package operating;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DetailBinding {
  public final RelativeLayout rootView;

  public final TextView title;

  public final TextView subtitle;

  public final TextView detail;

  public final ImageView image;

  public final TextView price;

  public final TextView oldPrice;

  public final TextView badge;

  public DetailBinding(RelativeLayout rootView, TextView title,
      TextView subtitle, TextView detail, ImageView image,
      TextView price, TextView oldPrice, TextView badge) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
    this.image = image;
    this.price = price;
    this.oldPrice = oldPrice;
    this.badge = badge;
  }

  /**
   * Each step sets id before its lookup, so when a view is missing and break leaves the labeled
   * block, id still holds the failing id. The first missing view stops the search, and the views
   * after it are never looked up. The root must be a RelativeLayout, or the final cast throws
   * ClassCastException.
   */
  public static DetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131298847;
      TextView title = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131298848;
      TextView subtitle = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131298849;
      TextView detail = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = 2131298850;
      ImageView image = (ImageView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131298851;
      TextView price = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = 2131298852;
      TextView oldPrice = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = 2131298853;
      TextView badge = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new DetailBinding((RelativeLayout) rootView, title, subtitle, detail, image, price,
          oldPrice, badge);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout-rooted layout that holds an icon, a RecyclerView and a footer
 * LinearLayout. inflate loads the layout and binds it in one step. bind accepts the root only if
 * all three children are present.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding {
  public final RelativeLayout rootView;

  public final ImageView icon;

  public final RecyclerView list;

  public final LinearLayout footer;

  public ImageListBinding(RelativeLayout rootView, ImageView icon,
      RecyclerView list, LinearLayout footer) {
    this.rootView = rootView;
    this.icon = icon;
    this.list = list;
    this.footer = footer;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImageListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the check below, so
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131493521, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageListBinding bind(View rootView) {
    int id;
    missingId: {
      // When the icon is missing, the RecyclerView and footer are never looked up, because break
      // skips the rest of the block.
      id = 2131298951;
      ImageView icon = (ImageView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131298952;
      RecyclerView list = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131298953;
      LinearLayout footer = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ImageListBinding((RelativeLayout) rootView, icon, list, footer);
    }
    // id still holds the failed lookup's id, so getResourceName reports that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

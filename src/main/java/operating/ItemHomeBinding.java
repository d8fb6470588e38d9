/*
 * Wraps an existing home list row with an icon, a title, switch and arrow images and a version
 * text. bind only resolves the views by id and sets nothing, so whether the switch, arrow or
 * version show is decided by the caller.
 */
package operating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/item_home.xml. */
public final class ItemHomeBinding {
  public final LinearLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvTitle;

  public final ImageView ivSwitch;

  public final ImageView ivArrow;

  public final TextView tvVersion;

  /**
   * Fails with ClassCastException if the row root is not a LinearLayout.
   */
  private ItemHomeBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.ivIcon = rootView.findViewById(R.id.ivIcon);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
    this.ivSwitch = rootView.findViewById(R.id.ivSwitch);
    this.ivArrow = rootView.findViewById(R.id.ivArrow);
    this.tvVersion = rootView.findViewById(R.id.tvVersion);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHomeBinding bind(View rootView) {
    return new ItemHomeBinding(rootView);
  }
}

/*
 * Binds the header layout: left and right images, a title and a right-side text inside a
 * RelativeLayout. Its inflate, unlike the other bindings, takes a parent, so the root gets layout
 * params from that container.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/xhsb_header.xml. */
public final class HeaderViews {
  public final RelativeLayout rootView;

  public final ImageView leftImage;

  public final TextView title;

  public final ImageView rightImage;

  public final TextView rightText;

  private HeaderViews(View rootView) {
    this.rootView = (RelativeLayout) rootView;
    this.leftImage = rootView.findViewById(R.id.headerLeftImage);
    this.title = rootView.findViewById(R.id.headerTitle);
    this.rightImage = rootView.findViewById(R.id.headerRightImage);
    this.rightText = rootView.findViewById(R.id.headerRightText);
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HeaderViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false makes the root's layout params come from the parent without
    // attaching it; it is added only when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.xhsb_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new HeaderViews(root);
  }
}

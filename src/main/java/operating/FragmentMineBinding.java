/*
 * Binds a screen with a headline, a notice text, a RecyclerView and a login button, each resolved
 * once by id from the root that inflate creates without a parent. The binding only holds
 * references; text, list contents and the button's handler are all set by the caller.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

/** View binding of layout/fragment_mine.xml. */
public final class FragmentMineBinding {
  public final LinearLayout rootView;

  public final TextView headline;

  public final TextView noticeText;

  public final RecyclerView recycler;

  public final Button loginButton;

  /**
   * Throws ClassCastException if the layout root is not a LinearLayout.
   */
  private FragmentMineBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.headline = rootView.findViewById(R.id.headline);
    this.noticeText = rootView.findViewById(R.id.noticeText);
    this.recycler = rootView.findViewById(R.id.recycler);
    this.loginButton = rootView.findViewById(R.id.loginButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMineBinding inflate(LayoutInflater inflater) {
    return new FragmentMineBinding(inflater.inflate(R.layout.fragment_mine, null, false));
  }
}

/*
 * Wraps a root LinearLayout and the RecyclerView with id applyList; inflate creates the root with
 * no parent, so its layout_ attributes apply only once attached.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

/** View binding of layout/next.xml. */
public final class FragmentApplyBinding {
  public final LinearLayout rootView;

  public final RecyclerView applyList;

  /**
   * The cast fails if the root is not a LinearLayout.
   */
  private FragmentApplyBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.applyList = rootView.findViewById(R.id.applyList);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentApplyBinding inflate(LayoutInflater inflater) {
    return new FragmentApplyBinding(inflater.inflate(R.layout.next, null, false));
  }
}

/*
 * Binds the trip record screen: a custom header, an empty layout with its hint, and a content
 * layout with a status spinner, a count text and the trip list. inflate builds the tree detached
 * from any parent, and then the constructor resolves each view by id once. The binding sets no
 * visibility, so which of the empty and content layouts shows is up to the caller.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

import com.mimedor.mktapp.R;

/** View binding of layout/after_performance_of_work.xml. */
public final class FragmentTripRecordBinding {
  public final LinearLayout rootView;

  public final XHSBCustomHeader headerView;

  public final LinearLayout emptyLayout;

  public final TextView emptyHintText;

  public final LinearLayout contentLayout;

  public final Spinner tripStatusSpinner;

  public final TextView tripCountText;

  public final RecyclerView tripRecyclerView;

  /**
   * A view whose type differs from its field throws ClassCastException here.
   */
  private FragmentTripRecordBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.headerView = rootView.findViewById(R.id.headerView);
    this.emptyLayout = rootView.findViewById(R.id.emptyLayout);
    this.emptyHintText = rootView.findViewById(R.id.emptyHintText);
    this.contentLayout = rootView.findViewById(R.id.contentLayout);
    this.tripStatusSpinner = rootView.findViewById(R.id.tripStatusSpinner);
    this.tripCountText = rootView.findViewById(R.id.tripCountText);
    this.tripRecyclerView = rootView.findViewById(R.id.tripRecyclerView);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTripRecordBinding inflate(LayoutInflater inflater) {
    return new FragmentTripRecordBinding(inflater.inflate(R.layout.after_performance_of_work, null, false));
  }
}

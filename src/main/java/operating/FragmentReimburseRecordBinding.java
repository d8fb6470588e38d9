/*
 * Binds the reimbursement record screen: a custom header, an empty layout with its hint, and a
 * content layout holding a status spinner, a total cash text and a RecyclerView. Holding both the
 * empty and content containers lets one caller show whichever fits the loaded data. inflate builds
 * the tree with no parent, and the constructor resolves each view by id once.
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

/** View binding of layout/fragment_travel_pass.xml. */
public final class FragmentReimburseRecordBinding {
  public final LinearLayout rootView;

  public final XHSBCustomHeader headerView;

  public final LinearLayout emptyLayout;

  public final TextView tvEmptyHint;

  public final LinearLayout contentLayout;

  public final Spinner xhsbReimburseStatusSpinner;

  public final TextView tvTotalCash;

  public final RecyclerView recyclerView;

  /**
   * If the root's type or any view's type differs from its field, the assignment throws
   * ClassCastException; a missing id leaves null.
   */
  private FragmentReimburseRecordBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.headerView = rootView.findViewById(R.id.headerView);
    this.emptyLayout = rootView.findViewById(R.id.emptyLayout);
    this.tvEmptyHint = rootView.findViewById(R.id.tvEmptyHint);
    this.contentLayout = rootView.findViewById(R.id.contentLayout);
    this.xhsbReimburseStatusSpinner = rootView.findViewById(R.id.xhsbReimburseStatusSpinner);
    this.tvTotalCash = rootView.findViewById(R.id.tvTotalCash);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentReimburseRecordBinding inflate(LayoutInflater inflater) {
    return new FragmentReimburseRecordBinding(inflater.inflate(R.layout.fragment_travel_pass, null, false));
  }
}

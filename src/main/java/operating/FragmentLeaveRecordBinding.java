/*
 * Binds the leave record screen: a custom header, an empty-state layout with its hint text, and a
 * content layout with a status spinner, total days and total hours texts and the record list. The
 * empty and content layouts are separate containers, so a caller can switch between them by
 * visibility. This binding sets neither, keeping the layout's defaults, and inflate creates the
 * tree without a parent.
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

/** View binding of layout/fragment_leave_record.xml. */
public final class FragmentLeaveRecordBinding {
  public final LinearLayout rootView;

  public final XHSBCustomHeader headerView;

  public final LinearLayout layoutEmpty;

  public final TextView tvEmptyHint;

  public final LinearLayout layoutContent;

  public final Spinner xhsbLeaveStatusSpinner;

  public final TextView tvTotalDays;

  public final TextView tvTotalHours;

  public final RecyclerView rvLeaveRecord;

  /**
   * A view under the header id that is not an XHSBCustomHeader throws ClassCastException at its
   * assignment.
   */
  private FragmentLeaveRecordBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.headerView = rootView.findViewById(R.id.headerView);
    this.layoutEmpty = rootView.findViewById(R.id.layoutEmpty);
    this.tvEmptyHint = rootView.findViewById(R.id.tvEmptyHint);
    this.layoutContent = rootView.findViewById(R.id.layoutContent);
    this.xhsbLeaveStatusSpinner = rootView.findViewById(R.id.xhsbLeaveStatusSpinner);
    this.tvTotalDays = rootView.findViewById(R.id.tvTotalDays);
    this.tvTotalHours = rootView.findViewById(R.id.tvTotalHours);
    this.rvLeaveRecord = rootView.findViewById(R.id.rvLeaveRecord);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLeaveRecordBinding inflate(LayoutInflater inflater) {
    return new FragmentLeaveRecordBinding(inflater.inflate(R.layout.fragment_leave_record, null, false));
  }
}

/*
 * Binds the work record screen: a custom header, an empty layout with its hint, and a content
 * layout with a status spinner, start and end hour texts and the record list. inflate creates the
 * root with no parent, and the constructor resolves all eight views by id once, so the screen's
 * code works through these final fields.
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

/** View binding of layout/later.xml. */
public final class FragmentWorkRecordBinding {
  public final LinearLayout rootView;

  public final XHSBCustomHeader headerView;

  public final LinearLayout emptyLayout;

  public final TextView emptyHintText;

  public final LinearLayout contentLayout;

  public final Spinner xhsbWorkStatusSpinner;

  public final TextView startHourText;

  public final TextView endHourText;

  public final RecyclerView workRecordList;

  /**
   * Missing ids leave null fields; a root that is not a LinearLayout throws ClassCastException.
   */
  private FragmentWorkRecordBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.headerView = rootView.findViewById(R.id.headerView);
    this.emptyLayout = rootView.findViewById(R.id.emptyLayout);
    this.emptyHintText = rootView.findViewById(R.id.emptyHintText);
    this.contentLayout = rootView.findViewById(R.id.contentLayout);
    this.xhsbWorkStatusSpinner = rootView.findViewById(R.id.xhsbWorkStatusSpinner);
    this.startHourText = rootView.findViewById(R.id.startHourText);
    this.endHourText = rootView.findViewById(R.id.endHourText);
    this.workRecordList = rootView.findViewById(R.id.workRecordList);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWorkRecordBinding inflate(LayoutInflater inflater) {
    return new FragmentWorkRecordBinding(inflater.inflate(R.layout.later, null, false));
  }
}

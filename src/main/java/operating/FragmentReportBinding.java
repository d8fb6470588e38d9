/*
 * Binds the report screen: a custom header, two text views used as type buttons, an empty view
 * with its hint text, and a RecyclerView. The two type texts have no click handling here, so
 * switching between them, and between the empty view and the list, is up to the caller. inflate
 * creates the layout detached.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

import com.mimedor.mktapp.R;

/** View binding of layout/fragment_report.xml. */
public final class FragmentReportBinding {
  public final LinearLayout rootView;

  public final XHSBCustomHeader header;

  public final TextView btnType0;

  public final TextView btnType1;

  public final LinearLayout emptyView;

  public final TextView hintText;

  public final RecyclerView recyclerView;

  /**
   * Each view is found once; a missing id makes its field null.
   */
  private FragmentReportBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.header = rootView.findViewById(R.id.header);
    this.btnType0 = rootView.findViewById(R.id.btnType0);
    this.btnType1 = rootView.findViewById(R.id.btnType1);
    this.emptyView = rootView.findViewById(R.id.emptyView);
    this.hintText = rootView.findViewById(R.id.hintText);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentReportBinding inflate(LayoutInflater inflater) {
    return new FragmentReportBinding(inflater.inflate(R.layout.fragment_report, null, false));
  }
}

/*
 * Inflates the outage record screen and holds its views: a custom header, an empty-state block
 * with its tip, and a content block with hour and minute totals and a list. inflate() passes no
 * parent, so the caller attaches getRoot(). Both blocks are bound together, and choosing which one
 * shows is left to the caller.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

/** View binding of layout/eyelook_fragment.xml. */
public final class OutageRecordBinding {
  public final LinearLayout rootView;

  public final XHSBCustomHeader headerView;

  public final LinearLayout layoutEmpty;

  public final TextView tvEmptyTip;

  public final LinearLayout layoutContent;

  public final TextView tvHours;

  public final TextView tvMinutes;

  public final RecyclerView recyclerView;

  private OutageRecordBinding(View rootView) {
    // Throws ClassCastException unless the root is a LinearLayout, and a missing id leaves its
    // field null.
    this.rootView = (LinearLayout) rootView;
    this.headerView = rootView.findViewById(R.id.headerView);
    this.layoutEmpty = rootView.findViewById(R.id.layoutEmpty);
    this.tvEmptyTip = rootView.findViewById(R.id.tvEmptyTip);
    this.layoutContent = rootView.findViewById(R.id.layoutContent);
    this.tvHours = rootView.findViewById(R.id.tvHours);
    this.tvMinutes = rootView.findViewById(R.id.tvMinutes);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static OutageRecordBinding inflate(LayoutInflater inflater) {
    return new OutageRecordBinding(inflater.inflate(R.layout.eyelook_fragment, null, false));
  }
}

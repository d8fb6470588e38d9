/*
 * Wraps an existing day report row: a date text, expand and more images, a content layout and a
 * finished-work text. It keeps no root field and has no getRoot, so callers must hold the row view
 * themselves; the row may be of any View type since it is never cast.
 */
package operating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/item_day_report.xml. */
public final class ItemDayReportBinding {
  public final TextView tvDate;

  public final ImageView ivExpand;

  public final ImageView ivMore;

  public final LinearLayout layoutContent;

  public final TextView tvFinishedWork;

  private ItemDayReportBinding(View rootView) {
    this.tvDate = rootView.findViewById(R.id.tvDate);
    this.ivExpand = rootView.findViewById(R.id.ivExpand);
    this.ivMore = rootView.findViewById(R.id.ivMore);
    this.layoutContent = rootView.findViewById(R.id.layoutContent);
    this.tvFinishedWork = rootView.findViewById(R.id.tvFinishedWork);
  }

  public static ItemDayReportBinding bind(View rootView) {
    return new ItemDayReportBinding(rootView);
  }
}

/*
 * Wraps an existing row view with time and content texts and an indicator view; bind only looks up
 * these views, so the row can be inflated elsewhere and bound once per holder.
 */
package operating;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/item_calendar_record.xml, one hour of the work calendar. */
public final class ItemCalendarRecordBinding {
  public final LinearLayout rootView;

  public final TextView timeText;

  public final TextView contentText;

  /**
   * Typed as plain View, so only View methods such as visibility or background apply without a
   * cast.
   */
  public final View indicator;

  private ItemCalendarRecordBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.timeText = rootView.findViewById(R.id.timeText);
    this.contentText = rootView.findViewById(R.id.contentText);
    this.indicator = rootView.findViewById(R.id.indicator);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCalendarRecordBinding bind(View rootView) {
    return new ItemCalendarRecordBinding(rootView);
  }
}

/*
 * Binds a layout with a MaterialCalendarView and a RecyclerView, both resolved by id once in the
 * constructor, so code can wire the two together through one object. inflate creates the tree
 * detached from any parent.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

/** View binding of layout/dialog_choose_time.xml. */
public final class CalendarRecordBinding {
  public final LinearLayout rootView;

  public final MaterialCalendarView calendarView;

  public final RecyclerView recyclerView;

  /**
   * Throws ClassCastException if the layout's root is not a LinearLayout; a missing id leaves that
   * field null.
   */
  private CalendarRecordBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.calendarView = rootView.findViewById(R.id.calendarView);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CalendarRecordBinding inflate(LayoutInflater inflater) {
    return new CalendarRecordBinding(inflater.inflate(R.layout.dialog_choose_time, null, false));
  }
}

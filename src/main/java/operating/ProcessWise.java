/*
 * Inflates the date dialog layout and keeps its root FrameLayout and the CalendarView inside it;
 * munich is the only way to get an instance.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import com.mimedor.mktapp.R;

/** View binding of layout/date_dialog.xml (the date picker of explanation.ResistPrivate). */
public final class ProcessWise {
  public final FrameLayout rootView;

  public final CalendarView hula;

  private ProcessWise(View rootView) {
    // The cast throws if the layout's root is not a FrameLayout.
    this.rootView = (FrameLayout) rootView;
    this.hula = rootView.findViewById(R.id.calendarView);
  }

  public FrameLayout hula() {
    return rootView;
  }

  public static ProcessWise munich(LayoutInflater inflater) {
    // With a null parent the root is not attached, so the caller must add it to a window or
    // container.
    return new ProcessWise(inflater.inflate(R.layout.date_dialog, null, false));
  }
}

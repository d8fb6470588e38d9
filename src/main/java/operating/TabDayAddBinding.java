/*
 * Inflates the day-entry tab: day and week labels, a date field, finished and unfinished work
 * inputs and a save button. It is built with no parent, so the caller attaches getRoot().
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/tab_day_add.xml. */
public final class TabDayAddBinding {
  public final LinearLayout rootView;

  public final TextView tvDay;

  public final TextView tvWeek;

  /**
   * tvDate is an EditText despite its tv prefix, so the date can be edited.
   */
  public final EditText tvDate;

  public final EditText etFinishedWork;

  public final EditText etUnFinishedWork;

  public final Button btnSave;

  private TabDayAddBinding(View rootView) {
    // A root of another type throws ClassCastException, and missing ids leave their fields null.
    this.rootView = (LinearLayout) rootView;
    this.tvDay = rootView.findViewById(R.id.tvDay);
    this.tvWeek = rootView.findViewById(R.id.tvWeek);
    this.tvDate = rootView.findViewById(R.id.tvDate);
    this.etFinishedWork = rootView.findViewById(R.id.etFinishedWork);
    this.etUnFinishedWork = rootView.findViewById(R.id.etUnFinishedWork);
    this.btnSave = rootView.findViewById(R.id.btnSave);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabDayAddBinding inflate(LayoutInflater inflater) {
    return new TabDayAddBinding(inflater.inflate(R.layout.tab_day_add, null, false));
  }
}

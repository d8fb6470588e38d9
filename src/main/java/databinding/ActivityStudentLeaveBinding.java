/*
 * Wraps the inflated leave-form layout and holds its views: the root LinearLayout, two spinners,
 * three text inputs, a hint and a save button. Each view is looked up once, by id, in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/activity_student_leave.xml. */
public final class ActivityStudentLeaveBinding {
  public final LinearLayout rootView;

  public final Spinner typeSpinner;

  public final EditText startDateInput;

  public final EditText endDateInput;

  public final TextView hintText;

  public final Spinner statusSpinner;

  public final EditText reasonInput;

  public final Button saveButton;

  private ActivityStudentLeaveBinding(View rootView) {
    // The cast requires the layout's root to be a LinearLayout. Any other root type throws
    // ClassCastException here.
    this.rootView = (LinearLayout) rootView;
    // findViewById returns null for an id missing from this layout, so any of these fields can be
    // null.
    this.typeSpinner = rootView.findViewById(R.id.typeSpinner);
    this.startDateInput = rootView.findViewById(R.id.startDateInput);
    this.endDateInput = rootView.findViewById(R.id.endDateInput);
    this.hintText = rootView.findViewById(R.id.hintText);
    this.statusSpinner = rootView.findViewById(R.id.statusSpinner);
    this.reasonInput = rootView.findViewById(R.id.reasonInput);
    this.saveButton = rootView.findViewById(R.id.saveButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityStudentLeaveBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached. The caller must place getRoot() on screen itself,
    // for example through setContentView.
    return new ActivityStudentLeaveBinding(inflater.inflate(R.layout.activity_student_leave, null, false));
  }
}

/*
 * Holds typed references to the views of the out-travel form: a trip method spinner, start and end
 * date fields, a day-count text, from and to fields, an apply-status spinner, a remark field and a
 * submit button. inflate builds the layout with no parent and wraps it, and the constructor looks
 * up each view by id once, so callers reach the views through these fields with no further
 * lookups.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/add_out_travel_fragment.xml. */
public final class AddOutTravelFragmentBinding {
  public final LinearLayout rootView;

  public final Spinner tripMethodInput;

  public final EditText tripStartDateInput;

  public final EditText tripEndDateInput;

  public final TextView tripDayCountText;

  public final EditText tripFromInput;

  public final EditText tripToInput;

  public final Spinner tripApplyStatusInput;

  public final EditText tripRemarkInput;

  public final Button tripSubmitButton;

  /**
   * A missing id leaves its field null, and a view of another type throws ClassCastException at
   * its assignment.
   */
  private AddOutTravelFragmentBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.tripMethodInput = rootView.findViewById(R.id.tripMethodInput);
    this.tripStartDateInput = rootView.findViewById(R.id.tripStartDateInput);
    this.tripEndDateInput = rootView.findViewById(R.id.tripEndDateInput);
    this.tripDayCountText = rootView.findViewById(R.id.tripDayCountText);
    this.tripFromInput = rootView.findViewById(R.id.tripFromInput);
    this.tripToInput = rootView.findViewById(R.id.tripToInput);
    this.tripApplyStatusInput = rootView.findViewById(R.id.tripApplyStatusInput);
    this.tripRemarkInput = rootView.findViewById(R.id.tripRemarkInput);
    this.tripSubmitButton = rootView.findViewById(R.id.tripSubmitButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's own layout_ attributes take effect only once the caller adds it
   * to a container.
   */
  public static AddOutTravelFragmentBinding inflate(LayoutInflater inflater) {
    return new AddOutTravelFragmentBinding(inflater.inflate(R.layout.add_out_travel_fragment, null, false));
  }
}

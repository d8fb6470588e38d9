/*
 * Binds a work-entry form: start and end time fields, a summary text, a status spinner, a duration
 * field and a submit button. The constructor resolves them once by id from the parentless root
 * that inflate makes. Nothing here links the fields, so any summary or duration shown must be
 * computed and written by the caller.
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

/** View binding of layout/fragment_add_work.xml. */
public final class FragmentAddWorkBinding {
  public final LinearLayout rootView;

  public final EditText startTimeInput;

  public final EditText endTimeInput;

  public final TextView summaryText;

  public final Spinner statusSpinner;

  public final EditText durationInput;

  public final Button submitButton;

  /**
   * If an id is missing its field is null, and any call on it fails with a NullPointerException.
   */
  private FragmentAddWorkBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.startTimeInput = rootView.findViewById(R.id.startTimeInput);
    this.endTimeInput = rootView.findViewById(R.id.endTimeInput);
    this.summaryText = rootView.findViewById(R.id.summaryText);
    this.statusSpinner = rootView.findViewById(R.id.statusSpinner);
    this.durationInput = rootView.findViewById(R.id.durationInput);
    this.submitButton = rootView.findViewById(R.id.submitButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAddWorkBinding inflate(LayoutInflater inflater) {
    return new FragmentAddWorkBinding(inflater.inflate(R.layout.fragment_add_work, null, false));
  }
}

/*
 * Binds an outage record form with start and end date fields, a result text, a reason field and a
 * submit button. inflate creates the layout detached, and the constructor resolves each view by id
 * once. The binding sets no listeners or text, so the result view shows what the layout defines
 * until the caller writes to it.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/fragment_edit_outage_record.xml. */
public final class FragmentEditOutageRecordBinding {
  public final LinearLayout rootView;

  public final EditText startDate;

  public final EditText endDate;

  public final TextView resultView;

  public final EditText reason;

  public final Button submitButton;

  /**
   * A missing id gives a null field rather than an error here.
   */
  private FragmentEditOutageRecordBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.startDate = rootView.findViewById(R.id.startDate);
    this.endDate = rootView.findViewById(R.id.endDate);
    this.resultView = rootView.findViewById(R.id.resultView);
    this.reason = rootView.findViewById(R.id.reason);
    this.submitButton = rootView.findViewById(R.id.submitButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEditOutageRecordBinding inflate(LayoutInflater inflater) {
    return new FragmentEditOutageRecordBinding(
        inflater.inflate(R.layout.fragment_edit_outage_record, null, false));
  }
}

/*
 * Binds the reimbursement form: amount and date text fields, spinners for cost type, item type and
 * apply status, a detail field and a submit button. inflate creates the view tree without a
 * parent, and the private constructor resolves every view once, so form code reads values through
 * these final fields.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.mimedor.mktapp.R;

/** View binding of layout/ear_budget_apply.xml. */
public final class AddReimburseBinding {
  public final LinearLayout rootView;

  public final EditText reimburseMoneyInput;

  public final EditText reimburseDateInput;

  public final Spinner reimburseCostTypeInput;

  public final Spinner reimburseItemTypeInput;

  public final Spinner reimburseApplyStatusInput;

  public final EditText reimburseDetailInput;

  public final Button reimburseSubmit;

  /**
   * A missing id leaves its field null; a root that is not a LinearLayout throws
   * ClassCastException here.
   */
  private AddReimburseBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.reimburseMoneyInput = rootView.findViewById(R.id.reimburseMoneyInput);
    this.reimburseDateInput = rootView.findViewById(R.id.reimburseDateInput);
    this.reimburseCostTypeInput = rootView.findViewById(R.id.reimburseCostTypeInput);
    this.reimburseItemTypeInput = rootView.findViewById(R.id.reimburseItemTypeInput);
    this.reimburseApplyStatusInput = rootView.findViewById(R.id.reimburseApplyStatusInput);
    this.reimburseDetailInput = rootView.findViewById(R.id.reimburseDetailInput);
    this.reimburseSubmit = rootView.findViewById(R.id.reimburseSubmit);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddReimburseBinding inflate(LayoutInflater inflater) {
    // The returned root is detached; the caller must add it to a container or set it as content.
    return new AddReimburseBinding(inflater.inflate(R.layout.ear_budget_apply, null, false));
  }
}

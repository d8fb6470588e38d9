/*
 * Wraps a record row that was already inflated elsewhere, since bind() takes an existing view
 * instead of inflating one. The constructor looks up each label, value and the delete button once,
 * so a caller can keep the binding rather than search the view tree on every bind. The caller owns
 * the view and decides where it lives.
 */
package operating;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/item_record.xml, the row the outage and reimbursement lists share. */
public final class ItemRecordBinding {
  public final LinearLayout rootView;

  public final LinearLayout rowFirst;

  public final TextView tvLabelFirst;

  public final TextView tvValueFirst;

  public final TextView tvLabelSecond;

  public final TextView tvValueSecond;

  public final TextView tvLabelThird;

  public final TextView tvValueThird;

  public final TextView tvLabelFourth;

  public final TextView tvValueFourth;

  public final Button btnDelete;

  private ItemRecordBinding(View rootView) {
    // The cast throws ClassCastException unless the row's root is a LinearLayout, and each
    // findViewById below yields null when the layout lacks that id.
    this.rootView = (LinearLayout) rootView;
    this.rowFirst = rootView.findViewById(R.id.rowFirst);
    this.tvLabelFirst = rootView.findViewById(R.id.tvLabelFirst);
    this.tvValueFirst = rootView.findViewById(R.id.tvValueFirst);
    this.tvLabelSecond = rootView.findViewById(R.id.tvLabelSecond);
    this.tvValueSecond = rootView.findViewById(R.id.tvValueSecond);
    this.tvLabelThird = rootView.findViewById(R.id.tvLabelThird);
    this.tvValueThird = rootView.findViewById(R.id.tvValueThird);
    this.tvLabelFourth = rootView.findViewById(R.id.tvLabelFourth);
    this.tvValueFourth = rootView.findViewById(R.id.tvValueFourth);
    this.btnDelete = rootView.findViewById(R.id.btnDelete);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Every call builds a new binding and repeats all the lookups.
   */
  public static ItemRecordBinding bind(View rootView) {
    return new ItemRecordBinding(rootView);
  }
}

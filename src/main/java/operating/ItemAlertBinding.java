/*
 * Wraps an already inflated alert row with report type, time and rule texts and a detail button.
 * bind does no inflation, so a list holder can create the view elsewhere and bind it once.
 */
package operating;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedor.mktapp.R;

/** View binding of layout/item_alert.xml. */
public final class ItemAlertBinding {
  public final LinearLayout rootView;

  public final TextView tvReportType;

  public final TextView tvTime;

  public final TextView tvRule;

  public final Button btnDetail;

  /**
   * The root must be a LinearLayout or the cast throws ClassCastException.
   */
  private ItemAlertBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.tvReportType = rootView.findViewById(R.id.tvReportType);
    this.tvTime = rootView.findViewById(R.id.tvTime);
    this.tvRule = rootView.findViewById(R.id.tvRule);
    this.btnDetail = rootView.findViewById(R.id.btnDetail);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAlertBinding bind(View rootView) {
    return new ItemAlertBinding(rootView);
  }
}

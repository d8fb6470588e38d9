/*
 * Wraps a LinearLayout whose only bound view is a RecyclerView, created by inflate without a
 * parent so the caller decides where it goes.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

/** View binding of layout/layout_alert.xml. */
public final class AlertRecordBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * No adapter or layout manager is set here; the caller supplies both before the list shows
   * items.
   */
  private AlertRecordBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AlertRecordBinding inflate(LayoutInflater inflater) {
    return new AlertRecordBinding(inflater.inflate(R.layout.layout_alert, null, false));
  }
}

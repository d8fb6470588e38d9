/*
 * Inflates the record dialog's four buttons with no parent, and hula() returns the root for the
 * caller to attach.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mimedor.mktapp.R;

/** View binding of layout/record_dialog.xml. */
public final class PullAmount {
  public final LinearLayout rootView;

  public final Button munich;

  public final Button hulda;

  public final Button imprudent;

  public final Button hula;

  private PullAmount(View rootView) {
    this.rootView = (LinearLayout) rootView;
    // The fields keep their own names, so map them by id: munich is deleteButton, hulda is
    // viewButton, imprudent is editButton and hula is cancelButton. The field hula and the method
    // hula() are different things.
    this.munich = rootView.findViewById(R.id.deleteButton);
    this.hulda = rootView.findViewById(R.id.viewButton);
    this.imprudent = rootView.findViewById(R.id.editButton);
    this.hula = rootView.findViewById(R.id.cancelButton);
  }

  public LinearLayout hula() {
    return rootView;
  }

  public static PullAmount munich(LayoutInflater inflater) {
    return new PullAmount(inflater.inflate(R.layout.record_dialog, null, false));
  }
}

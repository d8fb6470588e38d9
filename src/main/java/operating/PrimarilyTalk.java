/*
 * Inflates the wait dialog, a bare FrameLayout with no child views bound. munich() inflates it
 * with no parent, and hula() returns the root for the caller to show.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mimedor.mktapp.R;

/** View binding of layout/wait_dialog.xml. */
public final class PrimarilyTalk {
  public final FrameLayout rootView;

  private PrimarilyTalk(View rootView) {
    this.rootView = (FrameLayout) rootView;
  }

  public FrameLayout hula() {
    return rootView;
  }

  public static PrimarilyTalk munich(LayoutInflater inflater) {
    return new PrimarilyTalk(inflater.inflate(R.layout.wait_dialog, null, false));
  }
}

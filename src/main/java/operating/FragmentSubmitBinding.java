/*
 * Wraps a LinearLayout holding one submit button; inflate creates it with no parent, and the
 * constructor finds the button by id once.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mimedor.mktapp.R;

/** View binding of layout/fragment_submit.xml. */
public final class FragmentSubmitBinding {
  public final LinearLayout rootView;

  public final Button submitButton;

  /**
   * A missing submitButton id leaves the field null, so setting a click handler then throws
   * NullPointerException.
   */
  private FragmentSubmitBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.submitButton = rootView.findViewById(R.id.submitButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSubmitBinding inflate(LayoutInflater inflater) {
    return new FragmentSubmitBinding(inflater.inflate(R.layout.fragment_submit, null, false));
  }
}

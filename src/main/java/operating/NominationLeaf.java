/*
 * Binds two text views and one untyped view from an existing tree with a LinearLayout root; there
 * is no inflate, so the caller supplies the view. bind stops at the first null lookup and throws
 * naming its id.
 */
package operating;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class NominationLeaf {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  /**
   * Kept as a plain View, so any class under its id is accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final TextView textView2;

  public NominationLeaf(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull View view1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.view1 = view1;
    this.textView2 = textView2;
  }

  @NonNull
  public static NominationLeaf bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131298992;
      TextView textView1 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298993;
      // No cast here, so this lookup can fail only by returning null.
      View view1 = remaining.JetSelf.ventrodorsal(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131298995;
      TextView textView2 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's top view is not a LinearLayout.
      return new NominationLeaf((LinearLayout) rootView, textView1, view1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

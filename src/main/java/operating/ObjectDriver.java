/*
 * Holds final references to a FrameLayout, a ViewStub and a header inside a LinearLayout root, all
 * found by ids from R. inflate builds the tree from R.layout.activity_user_info and binds it; bind
 * checks the frame, then the stub, then the header, and throws naming the first id whose lookup
 * returns null.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

public final class ObjectDriver {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Keeps the stub object found at bind time; the field is final, so it never changes to whatever
   * view the stub later inflates.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final XHSBCustomHeader header;

  public ObjectDriver(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ViewStub viewStub, @NonNull XHSBCustomHeader header) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.viewStub = viewStub;
    this.header = header;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObjectDriver inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObjectDriver inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; a non-null parent only provides layout params, and
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectDriver bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragmentFl;
      FrameLayout frameLayout = (FrameLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.stub_import;
      // The ViewStub is cast and stored like any other view; nothing in this class inflates it.
      ViewStub viewStub = (ViewStub) remaining.JetSelf.ventrodorsal(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.userInfoHeader;
      XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's top view is not a LinearLayout.
      return new ObjectDriver((LinearLayout) rootView, frameLayout, viewStub, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds final references for a layout whose root is a RelativeLayout, containing a RecyclerView, a
 * button, two text views, an image view and a nested RelativeLayout. inflate creates the tree from
 * a layout resource and passes it to bind. bind resolves the six children in order and throws with
 * the resource name of the first one missing; otherwise it returns a fully populated holder.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class MoodEffective {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  /**
   * Copies the references without checks; only bind verifies they are non-null.
   */
  public MoodEffective(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull Button button, @NonNull TextView textView1, @NonNull RelativeLayout layout1,
      @NonNull ImageView imageView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.button = button;
    this.textView1 = textView1;
    this.layout1 = layout1;
    this.imageView = imageView;
    this.textView2 = textView2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodEffective inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params from that parent while
   * leaving it detached, so the caller can add it later.
   */
  @NonNull
  public static MoodEffective inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131493515, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodEffective bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup; for instance a null button after a found list
    // leaves 2131298908 to be named.
    missingId: {
      id = 2131297326;
      RecyclerView recyclerView = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298908;
      Button button = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131298909;
      TextView textView1 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298910;
      // The nested layout is cast to RelativeLayout like the root; a different class under this id
      // throws ClassCastException, not the missing-view exception.
      RelativeLayout layout1 = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131298911;
      ImageView imageView = (ImageView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298912;
      TextView textView2 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; textView1 and textView2 share a type, so their
      // order here must match the constructor.
      return new MoodEffective((RelativeLayout) rootView, recyclerView, button, textView1, layout1,
          imageView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

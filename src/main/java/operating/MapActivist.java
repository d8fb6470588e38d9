/*
 * Binds eight child views of an existing tree whose root is a RelativeLayout into final fields.
 * There is no inflate or getRoot, so callers must already hold the inflated view and read the root
 * field directly. bind looks up each id in a fixed order and stops at the first null, throwing
 * with that id's resource name; a holder is returned only when every child was found.
 */
package operating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class MapActivist {
  /**
   * The view passed to bind, cast to RelativeLayout; a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Assigns the references as given; bind is the caller that checks none is null.
   */
  public MapActivist(@NonNull RelativeLayout rootView, @NonNull LinearLayout layout1,
      @NonNull ImageView imageView1, @NonNull TextView textView1, @NonNull RelativeLayout layout2,
      @NonNull ImageView imageView2, @NonNull LinearLayout layout3, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.layout2 = layout2;
    this.imageView2 = imageView2;
    this.layout3 = layout3;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @NonNull
  public static MapActivist bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup's value, e.g. 2131298868 when layout1 and imageView1
    // resolve but textView1 does not.
    missingId: {
      id = 2131298866;
      LinearLayout layout1 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = 2131298867;
      ImageView imageView1 = (ImageView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131298868;
      TextView textView1 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298869;
      // layout2 is read as a RelativeLayout, unlike layout1 and layout3, so a LinearLayout under
      // this id would fail the cast.
      RelativeLayout layout2 = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131298870;
      ImageView imageView2 = (ImageView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131298871;
      LinearLayout layout3 = (LinearLayout) remaining.JetSelf.ventrodorsal(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131298872;
      TextView textView2 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298873;
      TextView textView3 = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast happens here, after the
      // children were already found.
      return new MapActivist((RelativeLayout) rootView, layout1, imageView1, textView1, layout2,
          imageView2, layout3, textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

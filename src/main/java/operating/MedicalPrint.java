/*
 * Wraps a LinearLayout root together with a RecyclerView and a MaterialCalendarView from the
 * materialcalendarview library. inflate builds the tree from a layout resource and binds it; bind
 * checks the RecyclerView first, then the calendar, and throws naming the first id whose lookup
 * returns null.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class MedicalPrint {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCalendarView calendarView;

  public MedicalPrint(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialCalendarView calendarView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.calendarView = calendarView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicalPrint inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicalPrint inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131493529, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalPrint bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131298994;
      RecyclerView recyclerView = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reaching this lookup means the RecyclerView was found, so a failure here reports this id
      // rather than the list's.
      id = 2131298996;
      MaterialCalendarView calendarView = (MaterialCalendarView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view of the bound tree is not a
      // LinearLayout.
      return new MedicalPrint((LinearLayout) rootView, recyclerView, calendarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

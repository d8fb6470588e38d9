/*
 * Holds the views of R.layout.fragment_home: a RelativeLayout root and seven required children,
 * among them a RecyclerView and a PieChart. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child in a fixed order and casts it. It then either returns a
 * fully populated holder or throws, naming the first child it could not find. Fields are final, so
 * callers read them directly once bind has succeeded.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.mimedor.mktapp.R;

public final class SoupIncrease {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Stores the references without any checks, so the non-null guarantee on the fields comes from
   * bind, the path both inflate methods take.
   */
  public SoupIncrease(@NonNull RelativeLayout root, @NonNull TextView firstText,
      @NonNull ImageView icon, @NonNull TextView secondText, @NonNull RecyclerView list,
      @NonNull PieChart chart, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.root = root;
    this.firstText = firstText;
    this.icon = icon;
    this.secondText = secondText;
    this.list = list;
    this.chart = chart;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root, and the caller
   * must add the returned root somewhere itself.
   */
  @NonNull
  public static SoupIncrease inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoupIncrease inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params. Attaching happens below only on
    // request, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoupIncrease bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, so reaching the throw means id
    // holds the first missing child. For example, if homeLeaveText is found but homeIcon is
    // absent, id is R.id.homeIcon and the five later lookups never run.
    missingId: {
      id = R.id.homeLeaveText;
      TextView firstText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView icon = (ImageView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.homeTripText;
      TextView secondText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.homeList;
      RecyclerView list = (RecyclerView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.homePieChart;
      PieChart chart = (PieChart) remaining.JetSelf.ventrodorsal(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.homeReimburseText;
      TextView thirdText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.homeAlertText;
      TextView fourthText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, and any other root type
      // throws ClassCastException here.
      return new SoupIncrease((RelativeLayout) rootView, firstText, icon, secondText, list, chart,
          thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

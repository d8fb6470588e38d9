/*
 * Shows a left-anchored panel with two four-column grids of labels taken from Repository, plus a
 * switch that writes a panel-visibility flag to Settings. Tapping a label saves that entry from
 * Repository into Settings and rebinds the grid, so the stored value is the one highlighted.
 * Swiping from the edge, releasing a touch on the window background, or pressing back all lead to
 * dismiss(). onCreate must run setupGuide before setupLists, and the guide it opens is released in
 * onDestroy.
 */
package helicopter.maybe.chemical.essay;

import ability.BaseActivity;

import activity.OnBtnClickListener;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppFonts;

import become.GuideHelper;

import fruit.Settings;

import hat.SpaceDecoration;

import hyh.ph.bn.R;

import idea.Tracker;

import infection.Dimens;

import law.dear.exposure.doctor.SwitchView;

import photo.Theme;

import resemble.Strings;

import station.maybe.could.nt.SwipeLayout;

import story.Repository;

import sudden.ClickGuard;

public class ChartIndicatorActivity extends BaseActivity {
  public SwitchView switchView;
  public RecyclerView.Adapter firstAdapter;
  public RecyclerView.Adapter secondAdapter;

  public View dialogLayout;
  public View bottomView;

  public RecyclerView firstList;
  public RecyclerView secondList;
  public SwipeLayout swipeLayout;
  /**
   * Column count shared by both grids' GridLayoutManagers; it is read only in setupLists, so
   * changing it later has no effect on lists already built.
   */
  public int spanCount = 4;
  public String[] firstItems;
  public String[] secondItems;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(layoutResId());

    swipeLayout = createSwipeLayout();

    swipeLayout.setEnableGesture(true);
    // Edge width is the ratio times 100, truncated by the int cast; a ratio of 0.457 gives 45.
    int screenEdge = (int) (Dimens.get().widthRatio(this) * 100);
    swipeLayout.setEdgeSize(screenEdge);
    swipeLayout.setShadow(R.drawable.transparent_bg, 2);
    swipeLayout.setSwipeListener(new SwipeLayout.SwipeListener() {
      @Override public void onSwipeStart() {

      }

      @Override public void onSwiping(int position, float ratio) {
        // Only position 2 is tracked, and it records selectedIndex, which stays -1 until an item
        // in the second grid is tapped.
        if (position == 2) {
          Tracker.get()
              .record(Strings.text("", ""),
                  selectedIndex);
        }
      }

      @Override public void onSwipeEnd(int position) {

      }
    });

    setupGuide();

    setupLists();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    GuideHelper.with(this).release();
  }

  @Override public void onResume() {
    super.onResume();
    // Set again on every resume rather than once in onCreate, so each return to the screen
    // reapplies the setting.
    swipeLayout.setEdgeTrackingEnabled(2);
  }

  @SuppressWarnings("deprecation") @Override public void onStart() {
    super.onStart();
    int width = Dimens.get().screenWidth(this);

    // The window spans the full screen width and height and is pinned to the left edge, so the
    // transparent background covers everything outside the dialog layout.
    getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    getWindow().setGravity(Gravity.LEFT);

    getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
    // The left-slide animation is skipped on API level 26 only; all other levels get it.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      getWindow().setWindowAnimations(R.style.LeftAnimation);
    }
  }

  /**
   * Only touches that reach the activity, meaning no child view consumed them, dismiss on release;
   * the event is still passed to super afterwards.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      dismiss();
    }
    return super.onTouchEvent(event);
  }

  @LayoutRes public int layoutResId() {
    return R.layout.dialog_chart_k_indicator;
  }

  /**
   * super is not called, so back presses go only through dismiss().
   */
  @Override public void onBackPressed() {
    dismiss();
  }

  public void setupGuide() {
    GuideHelper.with(this).guide().setLocked(true).setCloseOnTouch(true).show();
  }

  /**
   * Items are read from Repository once here; the adapters keep these arrays, so later Repository
   * changes are not shown until setupLists runs again.
   */
  public void setupLists() {
    bottomView = findViewById(R.id.bottom_view);
    dialogLayout = findViewById(R.id.dialog_layout);
    dialogLayout.setBackgroundColor(Theme.get().dialogColor);

    bottomView.setVisibility(View.VISIBLE);
    firstItems = Repository.get().getFirstItems();
    secondItems = Repository.get().getSecondItems();

    firstList = findViewById(R.id.pop_list);
    firstAdapter = new IndicatorAdapter(this, true, firstItems);
    firstList.setAdapter(firstAdapter);
    firstList.addItemDecoration(new SpaceDecoration(Dimens.get().dp(10.0F, this)));
    GridLayoutManager layoutManager1 = new GridLayoutManager(this, spanCount);
    firstList.setLayoutManager(layoutManager1);

    secondList = findViewById(R.id.pop_second_list);
    secondAdapter = new IndicatorAdapter(this, false, secondItems);
    secondList.setAdapter(secondAdapter);
    secondList.addItemDecoration(new SpaceDecoration(Dimens.get().dp(10.0F, this)));
    GridLayoutManager layoutManager2 = new GridLayoutManager(this, spanCount);
    secondList.setLayoutManager(layoutManager2);

    switchView = findViewById(R.id.second_switch);
    switchView.setLeftResource(R.string.btn_hide);
    switchView.setRightResource(R.string.btn_show);
    // The initial state comes from Settings; the listener writes back false for the left button
    // and true for any other click id.
    switchView.setChecked(Settings.get().isPanelVisible());

    switchView.setBtnClickListener(new OnBtnClickListener() {
      @Override public void onBtnClick(int clickId) {
        if (clickId == R.id.btn_left) {
          Settings.get().setPanelVisible(false);
        } else {
          Settings.get().setPanelVisible(true);
        }
      }
    });
  }

  /**
   * Written only by second-grid clicks and read by the swipe tracker; the first grid never changes
   * it.
   */
  public int selectedIndex = -1;

  /**
   * One class serves both grids; primary picks which Settings value marks the selected cell and
   * which Repository getter is used on click.
   */
  public class IndicatorAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public boolean primary;
    public String[] items;

    public IndicatorAdapter(Activity activity, boolean primary, String[] items) {
      inflater = LayoutInflater.from(activity);
      this.primary = primary;
      this.items = items;
    }

    @Override public int getItemCount() {
      // A null array shows an empty grid instead of failing.
      return items != null ? items.length : 0;
    }

    public String getItem(int pos) {
      // Out-of-range positions give null instead of throwing.
      return pos >= 0 && pos < items.length ? items[pos] : null;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      IndicatorHolder h = (IndicatorHolder) holder;

      if (null != h.titleView) {
        h.titleView.setText(getItem(position));
        // The position is stored on the view so the holder's click handler can recover it; holders
        // are reused, so it must be reset on every bind.
        h.titleView.setTag(position);

        if (primary) {
          // The cell is selected when its text equals the stored choice, compared by equals on the
          // value Settings returns.
          if (Settings.get()
              .getSelectedFirst()
              .equals(getItem(position))) {
            h.titleView.setSelected(true);
          } else {
            h.titleView.setSelected(false);
          }
        } else {
          if (Settings.get()
              .getSelectedSecond()
              .equals(getItem(position))) {
            h.titleView.setSelected(true);
          } else {
            h.titleView.setSelected(false);
          }
        }
      }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      View view = inflater.inflate(R.layout.list_item_chart_indic, parent, false);
      return new IndicatorHolder(view);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    public class IndicatorHolder extends RecyclerView.ViewHolder {

      public TextView titleView;

      public IndicatorHolder(View view) {
        super(view);

        titleView = (TextView) view.findViewById(R.id.item_title);
        if (null != AppFonts.get().typeface) {
          titleView.setTypeface(AppFonts.get().typeface);
        }

        titleView.setOnClickListener(view1 -> onItemClick(view1));
      }

      private void onItemClick(View view) {
        // Taps that ClickGuard reports as too fast are dropped before any setting is written.
        if (ClickGuard.isFastClick()) return ;

        int position = (int) titleView.getTag();

        if (primary) {
          // The saved value comes from Repository by position, not from this adapter's array, so
          // both must list items in the same order.
          Settings.get().saveFirst(Repository.get().getFirstItem(position));
          Settings.get().commitFirst();
        } else {
          Settings.get().saveSecond(Repository.get().getSecondItem(position));
          Settings.get().commitSecond();

          selectedIndex = position;
        }
        // A full rebind is needed because the previously selected cell must also be cleared, not
        // just the tapped one.
        IndicatorAdapter.this.notifyDataSetChanged();
      }
    }
  }
}

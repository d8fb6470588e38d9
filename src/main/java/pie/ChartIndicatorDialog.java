/*
 * Shows a dialog with two four-column grids of indicator names from Repository, one for the main
 * chart and one for the second chart. Each grid highlights the entry that equals the selection
 * saved in Settings. Tapping an entry saves and commits that selection, then rebinds the grid.
 * Taps on the second grid also notify the listener. A switch in the dialog writes the panel
 * visibility setting straight to Settings.
 */
package pie;

import activity.OnBtnClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import approach.OnIndicatorSelectListener;

import cool.BaseDialog;

import fruit.Settings;

import hyh.ph.bn.R;

import infection.DisplayUtils;

import law.dear.exposure.doctor.SwitchView;

import story.Repository;

import sudden.ClickUtils;

/**
 * Description:图表指标弹框
 */
public class ChartIndicatorDialog extends BaseDialog{

    public View bottomView;
    public View dialogLayout;
    public RecyclerView firstList;
    public RecyclerView secondList;


    public String[] firstItems;
    public String[] secondItems;
    public RecyclerView.Adapter firstAdapter;
    public RecyclerView.Adapter secondAdapter;

    /**
     * Clicks in either grid are handled only when this is non-null. When it is null, a tap does
     * not even save the selection.
     */
    public OnIndicatorSelectListener listener;
    public SwitchView switchView;

    @Override
    public void initLayout() {
        // Only sets the layout resource id. Views are looked up and wired in initView.
        layoutId = R.layout.dialog_chart_k_indicator;
    }

    public ChartIndicatorDialog(Context context,
                                OnIndicatorSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        bottomView = view.findViewById(R.id.bottom_view);
        dialogLayout = view.findViewById(R.id.dialog_layout);
        bottomView.setVisibility(View.GONE);

        // The grids show these arrays, but taps map a position back through Repository's
        // getFirstItem and getSecondItem. Both sources must therefore list items in the same
        // order.
        firstItems = Repository.get().getFirstItems();
        secondItems = Repository.get().getSecondItems();

        firstList = view.findViewById(R.id.pop_list);
        firstAdapter = new IndicatorAdapter(activity, true, firstItems);
        firstList.setAdapter(firstAdapter);
        // Spacing is 10 dp converted to pixels for the current activity. The same gap is used for
        // both grids.
        firstList.addItemDecoration(new hat.SpaceItemDecoration(
                DisplayUtils.getInstance().dp2px(10.0F, activity))); // 设置间隔
        GridLayoutManager firstManager = new GridLayoutManager(activity, 4);
        firstList.setLayoutManager(firstManager);

        secondList = view.findViewById(R.id.pop_second_list);
        secondAdapter = new IndicatorAdapter(activity, false, secondItems);
        secondList.setAdapter(secondAdapter);
        secondList.addItemDecoration(new hat.SpaceItemDecoration(
                DisplayUtils.getInstance().dp2px(10.0F, activity))); // 设置间隔
        GridLayoutManager secondManager = new GridLayoutManager(activity, 4);
        secondList.setLayoutManager(secondManager);

        view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        switchView = view.findViewById(R.id.second_switch);
        switchView.setLeftResource(R.string.btn_hide);
        switchView.setRightResource(R.string.btn_show);
        // The switch starts from the saved panel visibility. The left button stores hidden and any
        // other code stores visible, without calling the indicator listener.
        switchView.setChecked(Settings.get().isPanelVisible());
        switchView.setBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int code) {
                // 隐藏 -- 显示
                if (code == R.id.btn_left) {
                    Settings.get().setPanelVisible(false);
                } else {
                    Settings.get().setPanelVisible(true);
                }
            }
        });


        // Cancelling the dialog, for example with the back key, ends by dismissing it.
        pie.ChartIndicatorDialog.this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                pie.ChartIndicatorDialog.this.dismiss();
            }
        });

    }

    /**
     * 指标字符串
     */
    public class IndicatorAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        /**
         * Chooses which Settings selection this grid compares against on bind and writes on click:
         * the main chart's when true, the second chart's when false.
         */
        public boolean isFirst = false;
        public String[] items;

        public IndicatorAdapter(Activity activity, boolean isFirst, String[] items) {
            inflater = LayoutInflater.from(activity);
            this.isFirst = isFirst;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item_chart_indic, parent, false);
            return new IndicatorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IndicatorViewHolder viewHolder = (IndicatorViewHolder) holder;
            if (viewHolder.titleView != null) {
                viewHolder.titleView.setText(itemAt(position));
                // The click handler reads this tag back as the item's position.
                viewHolder.titleView.setTag(position);

                if (isFirst) {// 主图指标
                    // equals is called on the saved value, so getSelectedFirst must not return
                    // null. itemAt may return null, which simply leaves the item unselected.
                    if (Settings.get().getSelectedFirst().equals(itemAt(position)) ) {
                        viewHolder.titleView.setSelected(true);
                    } else {
                        viewHolder.titleView.setSelected(false);
                    }
                } else {// 副图指标
                    if (Settings.get().getSelectedSecond().equals(itemAt(position))) {
                        viewHolder.titleView.setSelected(true);
                    } else {
                        viewHolder.titleView.setSelected(false);
                    }
                }
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // A null array shows an empty grid.
            return items != null ? items.length : 0;
        }

        public String itemAt(int index) {
            // Out-of-range indexes return null rather than throwing. Unlike getItemCount, this
            // requires items to be non-null.
            if (index >= 0 && index < items.length) return items[index];
            return null;
        }

        public class IndicatorViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public IndicatorViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_title);
                titleView.setOnClickListener(view -> onItemClick(view));
            }


            private void onItemClick(View view) {
                // 为了防止过快点击
                if (ClickUtils.isFastClick()) return;
                if (listener != null) {
                    // The position comes from the tag set in onBindViewHolder, not from the
                    // holder's adapter position.
                    int position = (Integer) titleView.getTag();

                    if (isFirst) {
                        // 主图指标
                        Settings.get().saveFirst(Repository.get().getFirstItem(position));
                        // Main-grid changes are only saved and committed. No listener call is
                        // made, so other code sees them only through Settings.
                        Settings.get().commitFirst();
                    } else {
                        // 副图指标
                        Settings.get().saveSecond(Repository.get().getSecondItem(position));
                        Settings.get().commitSecond();
                        // Only the position is passed, with null as the second argument.
                        listener.onIndicatorSelected(position, null);
                    }
                    // Rebinds every item so the highlight moves. For example, after tapping
                    // position 2 in the main grid, item 2 is selected if getFirstItem(2) equals
                    // firstItems[2].
                    notifyDataSetChanged();
                }

            }

        }
    }
}

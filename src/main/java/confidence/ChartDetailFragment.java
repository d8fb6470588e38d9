/*
 * Shows one chart's points in a RecyclerView, newest first, with each row's value formatted
 * through a NumberFormatter and styled by its movement against the previous point. loadData looks
 * up the item for chartId, copies selected fields into one DataRecord and seeds both lists with
 * it. onNewItem appends matching live items to sourceItems, capped at 50, recomputes the
 * per-record flags in chronological order and rebuilds displayedItems as a reversed copy.
 * initViews must run before loadData, because loadData uses the adapter and, through setNightMode,
 * rootLayout. The inner adapter reads displayedItems and chartData straight from the fragment.
 */
package confidence;

import activity.NumberFormatter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.Collections;

public class ChartDetailFragment extends court.BaseFragment {
    public int chartId; // Chart ID
    public int pointCount;
    /**
     * Supplies the decimal count used to round values before they are compared or shown; rows stay
     * unbound while it is null.
     */
    public NumberFormatter chartData; // 用于格式化数据

    public ChartDetailAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout rootLayout;
    /**
     * After each update this holds sourceItems reversed, so index 0 is the newest point; the
     * adapter binds from it.
     */
    public position.DataList displayedItems; // 当前显示的数据列表（用于页面显示）
    /**
     * Chronological history, oldest first, which computeTrend depends on.
     */
    public position.DataList sourceItems;    // 原始数据列表



    /**
     * The null checks let this run before initViews has created the lists.
     */
    public void releaseLists() {
        if (sourceItems != null) {
            sourceItems.clear();
        }
        if (displayedItems != null) {
            displayedItems.clear();
        }
    }

    /**
     * Reloads at once, so the view must already be initialised.
     */
    public void setChartArgs(int chartId, int pointCount) {
        this.chartId = chartId;
        this.pointCount = pointCount;

        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_detail;
    }

    @Override
    public void initViews() {

        rootLayout = (LinearLayout) rootView.findViewById(R.id.chart_detail_root);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 初始化列表
        displayedItems = new position.DataList();
        sourceItems = new position.DataList();
        adapter = new ChartDetailAdapter(getActivity());
        recyclerView.setAdapter(adapter);

    }

    /**
     * 按新的图表信息重新计算并刷新列表
     */
    public void updateChart(model.DataItem chartInfo) {
        // A null item leaves the formatter, flags and lists unchanged.
        if (chartInfo == null) return;

        // 1. 更新 ChartData
        chartData = new NumberFormatter(chartInfo.getInt(resemble.StringDecoder.decode("","")));

        // 2. 重新计算趋势
        computeTrend(sourceItems);

        // 3. 重新填充显示列表（倒序）
        displayedItems.clear();
        displayedItems.addAll(sourceItems);
        // Only the copy's backing list is reversed, so sourceItems stays oldest first for the next
        // computeTrend pass.
        Collections.reverse(displayedItems.getList());

        adapter.notifyDataSetChanged();
    }

    /**
     * 填充数据项
     */
    public final void fillItem(model.DataRecord target, model.DataItem source) {

        // Copies a string field and an int field from the source, stores the constant 1 under a
        // third key and copies one more int field.
        target.put(resemble.StringDecoder.decode("",""), source.getString(resemble.StringDecoder.decode("","")));

        target.putInt(resemble.StringDecoder.decode("",""), source.getInt(resemble.StringDecoder.decode("","")));

        target.putInt(resemble.StringDecoder.decode("",""), 1);
        target.putInt(resemble.StringDecoder.decode("",""), source.getInt(resemble.StringDecoder.decode("","")));

    }

    @Override
    public void loadData() {
        // A null result still clears both lists and refreshes, which leaves an empty list on
        // screen.
        model.DataItem chartInfo = glance.ProductManager.getInstance().getItem(this.chartId);
        releaseLists();
        if (chartInfo != null) {
            // 更新图表配置
            chartData = new NumberFormatter(chartInfo.getInt(resemble.StringDecoder.decode("","")));

            // 提取图表数据并添加到原始数据列表
            model.DataRecord item = new model.DataRecord();
            // A load creates only this one record, so history restarts from a single point.
            fillItem(item, chartInfo);

            sourceItems.add(item);

            // 初始显示时，不需要 reverse，保持 source 原序和 display 原序一致即可
            displayedItems.add(item);
        }

        adapter.notifyDataSetChanged();

        // Reapplies the global night-mode flag on every load; this also makes the adapter redraw.
        setNightMode(story.ThemeConfig.nightMode);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragment 显示时刷新数据
        if (!hidden) {
            // Reloading clears sourceItems, so live points gathered while hidden are discarded and
            // history restarts from the current item.
            loadData();
        }
    }

    /**
     * 收到新数据时更新
     */
    public void onNewItem(model.DataItem item) {

        // Live items are dropped until a load has seeded at least one point, which also guarantees
        // chartData is set for computeTrend.
        if (sourceItems == null) return;
        // 如果没有历史数据，直接返回
        if (sourceItems.size() <= 0) return;

        if (item != null && adapter != null) {
            // Only items whose id field equals chartId are recorded.
            if (item.getInt(resemble.StringDecoder.decode("","")) == chartId) {
                model.DataRecord clone = new model.DataRecord();
                fillItem(clone, item);
                sourceItems.add(clone);
                // Keeps at most 50 points: the 51st add removes index 0, the oldest, leaving 50.
                if (sourceItems.size() > 50) {
                    sourceItems.remove(0);
                }

                // 重新计算趋势
                computeTrend(sourceItems);

                // 更新显示列表
                displayedItems.clear();
                displayedItems.addAll(sourceItems);
                Collections.reverse(displayedItems.getList());

                // 通知 Adapter 刷新
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 计算趋势方向
     */
    public final void computeTrend(position.DataList list) {
        // Walks oldest to newest, comparing each record's rounded value with its predecessor's;
        // the first record gets 1. A rise stores 1 and 0, a fall stores -1 and 0, and equal values
        // copy the predecessor's first flag and store 1. For example, values 10.5 then 10.2 give
        // the second record -1 and 0. chartData must be set, since every comparison reads its
        // decimals.
        for (int i = 0; i < list.size(); i++) {
            model.DataRecord item = list.get(i);
            if (i == 0) {
                item.putInt(resemble.StringDecoder.decode("",""),  1);
            } else {
                model.DataRecord prevItem = list.get(i - 1);

                float currentVal = beside.NumberUtils.roundFloat(chartData.decimals, beside.NumberUtils.parseFloat(item.getString(resemble.StringDecoder.decode(
                        "","")
                )));
                float prevVal = beside.NumberUtils.roundFloat(chartData.decimals, beside.NumberUtils.parseFloat(prevItem.getString(resemble.StringDecoder.decode("","")
                )));


                if (currentVal > prevVal) {
                    item.putInt(resemble.StringDecoder.decode("",""),  1);
                    item.putInt(resemble.StringDecoder.decode("",""), 0);
                } else if (currentVal < prevVal) {
                    item.putInt(resemble.StringDecoder.decode("",""), -1);
                    item.putInt(resemble.StringDecoder.decode("",""),  0);
                } else {
                    // Equal values carry the previous direction forward, so a flat run keeps the
                    // last change's flag.
                    item.putInt(resemble.StringDecoder.decode("",""),  prevItem.getInt(resemble.StringDecoder.decode("",""))
                    );
                    item.putInt(resemble.StringDecoder.decode("",""),  1);
                }
            }
        }
    }


    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // Defaults are 0 for the chart id and 14 for the point count when the bundle lacks them.
        chartId = getArguments().getInt(resemble.StringDecoder.decode("",""), 0);
        pointCount = getArguments().getInt(resemble.StringDecoder.decode("",""), 14);
    }

    /**
     * Needs rootLayout, so it must not run before initViews; the adapter call redraws the rows in
     * the new mode.
     */
    public void setNightMode(boolean night) {
        if (night) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
        }
        if (adapter != null) {
            adapter.setNightMode(night);
        }
    }

    /**
     * 设置基准数据
     */
    public void setBaseData(model.DataItem baseData) {
        // Replaces only the formatter and triggers no refresh, so the new decimals appear at the
        // next bind.
        if (baseData != null) {
            chartData = new NumberFormatter(baseData.getInt(resemble.StringDecoder.decode("","")));

        }

    }



    // --- Adapter (内部类) ---
    public class ChartDetailAdapter extends RecyclerView.Adapter<ChartDetailAdapter.ChartDetailViewHolder> {

        public LayoutInflater inflater;
        /**
         * Set through setNightMode and read per row in onBindViewHolder.
         */
        public boolean nightMode = false;

        public ChartDetailAdapter(android.app.Activity activity) {
            inflater = LayoutInflater.from(activity);

        }

        public class ChartDetailViewHolder extends RecyclerView.ViewHolder {
            public TextView timeView;
            public TextView priceView;

            public ChartDetailViewHolder(View view) {
                super(view);
                timeView = (TextView) view.findViewById(R.id.chart_time);
                priceView = (TextView) view.findViewById(R.id.chart_price);

                // Set font
                if (anger.FontManager.getInstance().typeface!= null)
                    priceView.setTypeface(anger.FontManager.getInstance().typeface);
            }
        }

        @Override
        public int getItemCount() {
            // Zero before initViews creates the list.
            return displayedItems != null ? displayedItems.size() : 0;
        }

        public void setNightMode(boolean night) {
            this.nightMode = night;
            notifyDataSetChanged();
        }

        public model.DataRecord getItem(int index) {
            // Out-of-range positions return null, which onBindViewHolder treats as a row with
            // nothing to show.
            if (index < 0 || index >= displayedItems.size()) return null;
            // 直接从 displayedItems 获取数据，不做额外反转
            return displayedItems.get(index);
        }

        @Override
        public void onBindViewHolder(ChartDetailViewHolder holder, int position) {
            // Set row background color based on odd/even
            if (position % 2 == 0) {
                if (nightMode) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
                } else {
                    holder.itemView.setBackgroundColor(photo.ThemeColors.getInstance().chartA);
                }
            } else {
                if (nightMode) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.color_night_bg));
                } else {
                    holder.itemView.setBackgroundColor(photo.ThemeColors.getInstance().chartB);
                }
            }

            model.DataRecord item = getItem(position);
            if (item != null && chartData != null) {
                // Applies the same roundFloat and decimals as computeTrend, so the shown number
                // matches the value that was compared.
                float compressedValue = beside.NumberUtils.roundFloat(chartData.decimals, beside.NumberUtils.parseFloat(item.getString(resemble.StringDecoder.decode("",""))));

                holder.timeView.setText(persuade.TimeFormat.getInstance().format(item.getInt(resemble.StringDecoder.decode("",""))));
                holder.priceView.setText(chartData.format(compressedValue));
                // Passes two int fields of the record to ThemeColors, which styles the price text
                // from them.
                photo.ThemeColors.getInstance().applyColorAndSuffix(holder.priceView, item.getInt(resemble.StringDecoder.decode("","")),item.getInt(resemble.StringDecoder.decode(
                        "","")
                ), true);

            }
        }

        @Override
        public ChartDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself; parent only
            // supplies layout params.
            View itemView = inflater.inflate(R.layout.list_item_chart_detail, parent, false);
            return new ChartDetailViewHolder(itemView);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so every row's id shifts when a new newest point is
            // inserted at the head.
            return position;
        }
    }
}

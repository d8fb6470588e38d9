/*
 * Shows a titled list of property rows for a contract chosen by type and count. When the cached
 * symbol for that type is marked with 3, an empty view replaces the list. initData reads intent
 * extras, sets the title and builds the rows through refreshList, which recreates the
 * ContractPropertyModel and its summary and then notifies or creates the adapter. loadData then
 * requests details for code; a non-null reply overwrites level, type and count, retitles the page
 * and rebuilds the list. The inner adapter renders listData, and two specific rows get an
 * expandable second line whose open state is kept in the row model.
 */
package paint.darkness.basic.greate;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import preparation.only.simply.minor.IconImageView;

public class CircleMealActivity extends conflict.BaseActivity {

    public int type;
    public int count;
    public int level = 0;
    /**
     * obtainCodeExt appends this code to a decoded request path, and the title bar's select action
     * passes it on.
     */
    public String code = resemble.StringDecoder.decode("", "");

    public TextView titleView;
    public RecyclerView recyclerView;

    public View emptyView;

    public marketing.ContractPropertyModel provider;
    public position.DataList listData;

    public PropertyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chart_property;
    }

    @Override
    public void initData() {
        this.type = getIntent().getIntExtra(resemble.StringDecoder.decode("", ""), 0);
        // level and count both start from the same extra, which defaults to 2 when absent.
        this.level = this.count = getIntent().getIntExtra(resemble.StringDecoder.decode("", ""), 2);

        // titleView must already have been set by initView, because this line dereferences it.
        titleView.setText(art.ResourceUtils.format(R.string.property_proname_title,
                getIntent().getStringExtra(resemble.StringDecoder.decode("", "")), getIntent().getStringExtra(resemble.StringDecoder.decode("", ""))));

        refreshList();

        this.provider = new marketing.ContractPropertyModel(this.type, this.count);
        this.listData = provider.buildSummary();

        this.adapter = new PropertyAdapter(this);
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Only a non-null reply changes anything; for a null model neither the fields nor the list are
     * touched and onLoadFinished is not called.
     */
    private void obtainCodeExt(final String code) {
        addSubscription(idea.ApiClient.getInstance().get(resemble.StringDecoder.decode("", "") + code, for_.DataModel.class)
                .compose(shake.RxSchedulers.ioMain())
                .subscribe(new great.ResultCallback<for_.DataModel>() {
                    @Override
                    public void onResult(for_.DataModel model) throws Exception {
                        if (model != null) {

                            // All three fields are replaced before refreshList runs, because
                            // refreshList reads type and count to rebuild the provider.
                            CircleMealActivity.this.level = model.getInt(resemble.StringDecoder.decode("", ""));
                            CircleMealActivity.this.type = model.getInt(resemble.StringDecoder.decode("", ""));
                            CircleMealActivity.this.count = model.getInt(resemble.StringDecoder.decode("", ""));

                            titleView.setText(art.ResourceUtils.format(R.string.property_proname_title,
                                    model.getString(resemble.StringDecoder.decode("", "")),
                                    model.getString(resemble.StringDecoder.decode("", ""))));

                            refreshList();
                            onLoadFinished();
                        }
                    }
                }));
    }

    /**
     * 刷新列表
     */
    public final void refreshList() {

        // The symbol is looked up by type. When its decoded field equals 3, the list is hidden,
        // emptyView is shown and no provider is built, so listData keeps its old content.
        for_.ParamBundle symbolModel = glance.SymbolCache.getInstance().findById(this.type);
        if (symbolModel != null && symbolModel.getInt(resemble.StringDecoder.decode("", "")) == 3) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }else{
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);

            // A fresh provider on each refresh picks up the current type and count. An existing
            // adapter reads listData through the enclosing activity, so notifying it is enough.
            this.provider = new marketing.ContractPropertyModel(this.type, this.count);
            this.listData = this.provider.buildSummary();

            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            } else {
                this.adapter = new PropertyAdapter(this);
                this.recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void initView() {
        this.titleView = (TextView) findViewById(R.id.contract_title);
        this.recyclerView = (RecyclerView) findViewById(R.id.list_view);
        this.emptyView = findViewById(R.id.empty_title_layout);

        //标题
        titleBar.setAppTitle(R.string.property_title);
        titleBar.setLeftResource("");
        titleBar.setRightResource(R.string.property_title_select);
        titleBar.rightButton.setColorValue(photo.ColorTheme.getInstance().highlightColor, photo.ColorTheme.getInstance().highlightColor);
        titleBar.setBtnClickListener(new activity.TitleBarListener() {
            @Override
            public void onButtonClick(int id) {
                // The left button closes the page; the right one opens the selection page with the
                // current code, type and level.
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn) {
                    anger.PageRouter.openPropertySelect(CircleMealActivity.this, code, type, level);
                }
            }
        });

        //set a LinearLayoutManager with default vertical orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new illness.DividerDecoration(this, 1));
    }

    @Override
    public void loadData() {
        obtainCodeExt(this.code);
    }

    //资产信息列表适配器
    public class PropertyAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public PropertyAdapter(Activity activity) {
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getItemCount() {
            // Reads the activity's listData on each call, so a list replaced in refreshList is
            // seen on the next notify.
            return listData != null ? listData.size() : 0;
        }

        /**
         * The expanded flag lives in the row model under key, so a reused holder shows the right
         * state when it is bound again. The click handler reads the flag again instead of using
         * show, which keeps it in step with earlier toggles.
         */
        public final void bindExpand(final String key, final for_.DataModel item, final ItemHolder holder) {
            boolean show = item.getBoolean(key);
            if (show) {
                holder.iconView.setImageResource(R.mipmap.jku_small_developup);
                holder.subContentView.setVisibility(View.VISIBLE);
            }else{
                holder.iconView.setImageResource(R.mipmap.jku_small_developdown);
                holder.subContentView.setVisibility(View.GONE);
            }

            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped, so one tap toggles the row once.
                    if (sudden.ClickGuard.isFastClick()) {
                        return;
                    }
                    boolean show = item.getBoolean(key);
                    if (show) {
                        item.put(key, false);
                        holder.iconView.setImageResource(R.mipmap.jku_small_developdown);
                        holder.subContentView.setVisibility(View.GONE);
                    }else{
                        item.put(key, true);
                        holder.iconView.setImageResource(R.mipmap.jku_small_developup);
                        holder.subContentView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        public for_.DataModel itemAt(int position) {
            // Out-of-range positions give null, and onBindViewHolder then sets only the background
            // for that row.
            if (position >= 0 && position < listData.size()) {
                return listData.get(position);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ItemHolder itemHolder = (ItemHolder)holder;

            //列表双色展示
            if (position % 2 == 1) {
                itemHolder.itemView.setBackgroundResource(R.color.color_a);
            }else{
                itemHolder.itemView.setBackgroundResource(R.color.color_d);
            }

            final for_.DataModel item = itemAt(position);

            if (item != null) {

                // the last row uses the highlight color
                if (getItemCount()-1 == position) {
                    itemHolder.titleView.setTextColor(photo.ColorTheme.getInstance().highlightColor);
                }else{
                    itemHolder.titleView.setTextColor(photo.ColorTheme.getInstance().textColor);
                }

                itemHolder.titleView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                itemHolder.valueView.setText(item.getString(resemble.StringDecoder.decode("", "")));

                // The icon is cleared first because holders are reused and may still carry an
                // arrow from an earlier row.
                itemHolder.iconView.setImageResource(0);
                // Expandable rows appear only when the provider has data and margin display is on.
                // All other rows have their icon and second line hidden, so reused holders don't
                // show stale content.
                if (!provider.noData && provider.marginEnabled) {
                    // The title is compared with two resource strings, and only those two rows get
                    // a second line, a highlighted value and the expand arrow.
                    if (item.getString(resemble.StringDecoder.decode("", "")).equals(art.ResourceUtils.getString(R.string.property_margin_over_city)) ||
                            item.getString(resemble.StringDecoder.decode("", "")).equals(art.ResourceUtils.getString(R.string.property_margin_over_holiday))) {
                        itemHolder.subTitleView.setText(item.getString(resemble.StringDecoder.decode("", "")));

                        // Each of the two rows reads its second value and its expand flag under
                        // its own decoded keys, so their open states don't depend on each other.
                        if (item.getString(resemble.StringDecoder.decode("", "")).equals(art.ResourceUtils.getString(R.string.property_margin_over_city))) {
                            itemHolder.subValueView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                            bindExpand(resemble.StringDecoder.decode("", ""), item, itemHolder);
                        }else{
                            itemHolder.subValueView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                            bindExpand(resemble.StringDecoder.decode("", ""), item, itemHolder);
                        }

                        itemHolder.valueView.setTextColor(photo.ColorTheme.getInstance().highlightColor);

                        itemHolder.iconView.setVisibility(View.VISIBLE);
                    }else{
                        itemHolder.valueView.setTextColor(photo.ColorTheme.getInstance().textColor);

                        itemHolder.iconView.setImageResource(0);
                        itemHolder.iconView.setVisibility(View.GONE);
                        itemHolder.subContentView.setVisibility(View.GONE);
                    }
                }else{
                    itemHolder.iconView.setImageResource(0);
                    itemHolder.iconView.setVisibility(View.GONE);
                    itemHolder.subContentView.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.list_item_contract_property, parent, false);
            ItemHolder view = new ItemHolder(itemView);
            return view;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        public class ItemHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView valueView;
            public IconImageView iconView;
            public View contentView;
            public View subContentView;
            public TextView subTitleView;
            public TextView subValueView;

            /**
             * Looks up all seven child views once, when the holder is created, so binding only
             * sets their content.
             */
            public ItemHolder(View itemView) {
                super(itemView);

                titleView = (TextView)itemView.findViewById(R.id.title_view);
                valueView = (TextView)itemView.findViewById(R.id.value_view);
                iconView = (IconImageView)itemView.findViewById(R.id.image_view);
                contentView = itemView.findViewById(R.id.content_view);
                subContentView = itemView.findViewById(R.id.content_view2);
                subTitleView = (TextView)itemView.findViewById(R.id.title_second_view);
                subValueView = (TextView)itemView.findViewById(R.id.value_second_view);
            }
        }
    }

}

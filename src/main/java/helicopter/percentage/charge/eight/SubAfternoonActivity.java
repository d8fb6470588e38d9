/*
 * Lets the user pick a chart indicator from a list and edit that indicator's numeric parameters
 * with a number field and seek bar per parameter. initViews binds the views, and initData (which
 * needs mRecyclerView from initViews) reads the indicator name from the launching intent, builds
 * the name list, loads the matching parameters through ChartManager into mIndexParams, attaches
 * the adapter and draws the rows. Tapping another name replaces mIndexParams and rebuilds the
 * rows. The save button validates every parameter against its bounds before storing, and the reset
 * button reloads defaults. chartName, selectedIndex and mIndexParams are shared state that the
 * list click, refreshList and both buttons read and replace.
 */
package helicopter.percentage.charge.eight;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppState;
import anger.ResultCallback;

import bill.enforcement.critic.worth.MainContact;

import charity.article.block.guess.IndexParams;

import conflict.BaseActivity;

import art.ResUtils;
import beside.NumberUtils;
import east.ChartManager;
import fruit.Prefs;
import illness.DividerDecoration;
import resemble.StringUtils;
import shoe.Logger;
import story.Store;
import sudden.ClickGuard;
import take.Loader;

import hyh.ph.bn.R;

import java.util.ArrayList;

import newly.pour.maybe.interest.WeaponNature;

import preparation.expense.coast.offer.TitleTextView;

public class SubAfternoonActivity extends BaseActivity {
    public static String TAG = SubAfternoonActivity.class.getSimpleName();
    /**
     * Prefix put at the head of the debug log lines written by refreshList and the text watcher.
     */
    public static String logPrefix = StringUtils.unpack("", "") + TAG + StringUtils.unpack("", "");
    public RecyclerView mRecyclerView;
    /**
     * Right-hand container that refreshList fills with one inflated row per parameter; refreshList
     * only appends, so callers clear it before a rebuild.
     */
    public LinearLayout param_right_list_view;
    public TextView list_empty;
    /**
     * Indicator names, main-chart array first and then secondary-chart array; a name's position
     * here is also its adapter position and the selected index.
     */
    public ArrayList<String> mParamNamesList;
    /**
     * Bar holding the save and reset buttons, hidden whenever there is no parameter to edit.
     */
    public LinearLayout save_parameters_view;
    public TextView titleView;
    public TextView titleView2;
    public TextView titleView3;
    public TextView contentView2;
    public TextView contentView3;
    /**
     * Parameters of the indicator now shown; stays null until loadParamNames or a list click loads
     * one.
     */
    public IndexParams mIndexParams;
    public Loader loader;
    public Store store;

    /**
     * Left-hand list of indicator names; highlights one position and, on tap, switches the whole
     * screen to that indicator.
     */
    public class ParamNameAdapter extends RecyclerView.Adapter<ParamNameAdapter.ParamNameHolder> {

        /**
         * Adapter's own highlight position, kept apart from the activity's selectedIndex;
         * onItemClick writes both so they agree.
         */
        public int selectedIndex = 0;
        public LayoutInflater inflater;

        public class ParamNameHolder extends RecyclerView.ViewHolder {

            public TitleTextView titleView;

            public ParamNameHolder(View itemView) {
                super(itemView);
                titleView = (TitleTextView) itemView.findViewById(R.id.item_title);
                itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });
            }

            /**
             * Ignores rapid repeat taps, then reloads parameters for the tapped name. Rows are
             * removed before refresh because refreshList appends without clearing.
             */
            public void onItemClick(View view) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The tag is the Integer position stored by onBindViewHolder, so it always matches
                // the row currently bound to this holder.
                getActivity().selectedIndex = (Integer) titleView.getTag();
                setSelectedIndex(getActivity().selectedIndex);
                param_right_list_view.removeAllViews();
                getActivity().chartName = getItem(getActivity().selectedIndex);
                // Assigns the outer activity's field, replacing the parameters that save and reset
                // act on.
                mIndexParams = new IndexParams();
                ChartManager.getInstance().loadParams(chartName, mIndexParams, 0);
                mIndexParams.save();
                refresh(SubAfternoonActivity.this);
            }
        }

        public ParamNameAdapter(int selectedIndex, Activity for_context) {
            inflater = LayoutInflater.from(for_context);
            this.selectedIndex = selectedIndex;
        }

        final SubAfternoonActivity getActivity() {
            return SubAfternoonActivity.this;
        }

        @Override
        public int getItemCount() {
            // Returns 0 before loadParamNames has built the list, so the adapter can be attached
            // early without failing.
            return mParamNamesList != null ? mParamNamesList.size() : 0;
        }

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
            // Rebinds every row so the old highlight is cleared and only the new position shows as
            // selected.
            notifyDataSetChanged();
        }

        public String getItem(int i) {
            // Out-of-range positions such as -1 or size() give null rather than throwing.
            if (i >= 0 && i < mParamNamesList.size()) {
                return mParamNamesList.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void onBindViewHolder(ParamNameHolder holder, int position) {
            if (null != holder.titleView) {
                // 设置具体数据
                holder.titleView.setText(getItem(position));
                // Position stored here is read back in onItemClick to know which name was tapped.
                holder.titleView.setTag(position);
                // At most one row is selected; if selectedIndex is outside the list, none is.
                if(selectedIndex == position){
                    holder.titleView.setSelected(true);
                }else{
                    holder.titleView.setSelected(false);
                }
            }
        }

        @Override
        public ParamNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View converView = inflater.inflate(R.layout.list_item_chart_index, parent, false);
            return new ParamNameHolder(converView);
        }
    }

    /**
     * Rebuilds the name list and finds chartName in it. For example, arrays of 5 and 8 names give
     * 13 entries, with the second array at positions 5 to 12. The first match sets selectedIndex
     * and loads its parameters through ChartManager. With no match, selectedIndex and mIndexParams
     * keep their earlier values (0 and null on first use), so refreshList shows the empty label.
     */
    public final void loadParamNames() {
        mParamNamesList = new ArrayList<>();
        String[] mParamNames1 = ResUtils.getStringArray(R.array.chart_main_k_names2);
        String[] mParamNames2 = ResUtils.getStringArray(R.array.chart_second_k_names2);
        for (int i = 0; i < mParamNames1.length; i++) {
            mParamNamesList.add(mParamNames1[i]);
        }
        for (int i = 0; i < mParamNames2.length; i++) {
            mParamNamesList.add(mParamNames2[i]);
        }
        int n = mParamNamesList.size();
        for (int index = 0; index < n; index++) {
            if (!chartName.equals(mParamNamesList.get(index))) {
                continue;
            }
            selectedIndex = index;
            mIndexParams = new IndexParams();
            ChartManager cm = ChartManager.getInstance();
            cm.loadParams(chartName, mIndexParams, 0);
            mIndexParams.save();
            break;
        }
    }

    /**
     * Name of the indicator being edited; matched against the name list, the title table in
     * updateTitles and special cases in refreshList.
     */
    public String chartName = StringUtils.unpack("", "");
    public int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chart_set;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            chartName = getIntent().getStringExtra(StringUtils.unpack("", ""));
        }
        loader = new Loader();
        store = Store.create();
        loadParamNames();
        ParamNameAdapter mChartNamesAdapter = new ParamNameAdapter(selectedIndex, this);
        mRecyclerView.setAdapter(mChartNamesAdapter);
        refreshList();
    }

    @Override
    public void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.list_view);
        param_right_list_view = (LinearLayout) findViewById(R.id.parmas_right_list_view);
        list_empty = (TextView) findViewById(R.id.parmas_empty);
        save_parameters_view = (LinearLayout) findViewById(R.id.save_parameters_view);
        findViewById(R.id.btn_save_parameters).setOnClickListener(this);
        findViewById(R.id.btn_reset_default).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView2 = (TextView) findViewById(R.id.title_view2);
        titleView3 = (TextView) findViewById(R.id.title_view3);
        contentView2 = (TextView) findViewById(R.id.title_content2);
        contentView3 = (TextView) findViewById(R.id.title_content3);
        titleBar.setAppTitle(ResUtils.getString(R.string.chart_set_up_charts_index));
        titleBar.setLeftResource(R.string.chart_switch_indicator_title);
        titleBar.setLeftButtonVisible(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(this, 1));
    }

    @Override
    public void setOrientation() {
        // Orientation is left alone on Android 8.0
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            int orientation = Prefs.get().orientation;
            // A stored value of 1 gives portrait; any other value, including 0, gives landscape.
            if (orientation == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_parameters) {
            saveParameters();
        } else if (v.getId() == R.id.btn_reset_default) {
            resetDefault();
        }
    }

    /**
     * One per row, built in refreshList: each edit of the number field is written into the
     * parameter's mDefaultVal and mirrored onto the row's seek bar.
     */
    public class ParamTextWatcher implements TextWatcher {
        public int position;
        public SeekBar seekBar;
        public WeaponNature param;

        public ParamTextWatcher(int position, WeaponNature param, SeekBar seekBar) {
            this.position = position;
            this.seekBar = seekBar;
            this.param = param;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.d(StringUtils.unpack("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + StringUtils.unpack("", "") + start + StringUtils.unpack("", "") + before + StringUtils.unpack("", "") + count);
            // position comes from the refreshList loop over mParamNum, so this only skips edits if
            // mIndexParams has since been replaced by a smaller set.
            if (position >= 0 && position < mIndexParams.mParamNum) {
                String value = s.toString();
                // An empty field is swapped for an unpacked fallback text before parsing, so
                // mDefaultVal is set from that fallback.
                if ("".equals(value)) {
                    value = StringUtils.unpack("", "");
                }
                param.mDefaultVal = NumberUtils.parseDouble(value);
                int sv = 0;
                if (value.length() > 0) {
                    // Text containing the unpacked marker is parsed as a double and rounded up
                    // with Math.ceil; other text is parsed as a whole number.
                    if (value.contains(StringUtils.unpack("", ""))) {
                        sv = (int) Math.ceil(Double.valueOf(value));
                    } else {
                        sv = Integer.valueOf(value);
                    }
                }
                // Same kind of check the seek bar listener makes on the minimum label: a matching
                // minimum uses the value directly as progress.
                if (String.valueOf(param.mMin).equals(StringUtils.unpack("", ""))) {
                    if (s.toString().equals(StringUtils.unpack("", ""))) {
                        seekBar.setProgress(0);
                    } else {
                        seekBar.setProgress(sv);
                    }
                } else {
                    int mi = (int) param.mMin;
                    Logger.i(StringUtils.unpack("", "") + sv);
                    // Maps the number to a progress. For example, with mi = 2, typing 2 gives
                    // progress 0 and typing 5 gives progress 5. The seek bar listener reverses
                    // this, so dragging to 0 shows 2.
                    if (sv <= mi) {
                        seekBar.setProgress(sv - mi);
                    } else {
                        seekBar.setProgress(sv);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Commit all changes
     */
    public void saveParameters() {
        // Each parameter's value is checked against its min and max with NumberUtils at precision
        // 2. The first value out of range shows an error with the bounds and stops without saving.
        // A null or empty list skips the checks.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (mIndexParams != null && mIndexParams.mParamList != null && mIndexParams.mParamList.size() > 0) {
            for (WeaponNature param : mIndexParams.mParamList) {
                if (NumberUtils.lessThan(param.mDefaultVal, param.mMin, 2) ||
                        NumberUtils.greaterThan(param.mDefaultVal, param.mMax, 2)) {
                    String errInfo = "";
                    // One named indicator and parameter pair shows its minimum with one decimal
                    // place; every other pair shows both bounds as whole numbers.
                    if (StringUtils.unpack("", "").equals(mIndexParams.mName) && StringUtils.unpack("", "").equals(param.mName)) {
                        errInfo = ResUtils.format(R.string.chart_save_parameters_error_msg, NumberUtils.formatDecimals(param.mMin, 1), NumberUtils.formatDecimals(param.mMax, 0));
                    } else {
                        errInfo = ResUtils.format(R.string.chart_save_parameters_error_msg, NumberUtils.formatDecimals(param.mMin, 0), NumberUtils.formatDecimals(param.mMax, 0));
                    }
                    showMessage(errInfo);
                    return;
                }
            }
        }
        ChartManager cm = ChartManager.getInstance();
        // Stores through ChartManager and then persists mIndexParams itself, in the same order
        // used after loadParams elsewhere.
        cm.saveParams(mIndexParams, 0);
        mIndexParams.save();
        showMessage(ResUtils.getString(R.string.chart_save_parameters_success));
        loadData();
    }

    /**
     * Undo/Reset to Default
     */
    public void resetDefault() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The list is cleared first so resetParams fills it with the defaults; the old rows are
        // then removed because refreshList only appends.
        mIndexParams.mParamList.clear();
        ChartManager cm = ChartManager.getInstance();
        cm.resetParams(mIndexParams.mName, mIndexParams, 0);
        mIndexParams.save();
        param_right_list_view.removeAllViews();
        refreshList();
        loadData();
    }

    /**
     * Picks the header, subtitle and content strings by comparing chartName with each known
     * indicator in turn. With no match, all three texts are set to "". titleView2 and titleView3
     * are not changed here.
     */
    public final void updateTitles() {
        String indexTitle = "";
        String titleViewText2 = "";
        String contentViewText2 = "";
        if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_bbi);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_bbi_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_bbi_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_bool);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_bool_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_bool_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_ma);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_ma_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_ma_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_mike);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_mike_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_mike_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_arbr);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_arbr_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_arbr_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_atr);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_atr_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_atr_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_bias);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_bias_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_bias_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_cci);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_cci_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_cci_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_kd);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_kd_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_kd_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_kdj);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_kdj_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_kdj_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_lwr);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_lwr_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_lwr_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_macd);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_macd_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_macd_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_rsi);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_rsi_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_rsi_value);
        } else if (chartName.equals(StringUtils.unpack("", ""))) {
            indexTitle = ResUtils.getString(R.string.chart_inc_wr);
            titleViewText2 = ResUtils.getString(R.string.chart_inc_wr_title);
            contentViewText2 = ResUtils.getString(R.string.chart_inc_wr_value);
        }

        titleView.setText(indexTitle);
        contentView2.setText(titleViewText2);
        contentView3.setText(contentViewText2);
    }

    /**
     * Views of one parameter row; stored as the seek bar's tag so the seek bar listener can reach
     * the row's number field and minimum label.
     */
    public static class ParamRowHolder {
        public TextView nameView;
        public MainContact numberView;
        public SeekBar seekBar;
        public TextView minView;
        public TextView maxView;
    }

    /**
     * Refresh the list view
     */
    public final void refreshList() {
        // The method name logged comes from stack frame 2, the frame that called refreshList.
        Logger.d(StringUtils.unpack("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());
        updateTitles();
        // Both a missing parameter set and an empty one show the empty label and hide the save
        // bar.
        if (mIndexParams == null) {
            list_empty.setVisibility(View.VISIBLE);
            save_parameters_view.setVisibility(View.GONE);
            return;
        }
        ArrayList<WeaponNature> paramList = mIndexParams.mParamList;
        if (paramList.size() == 0) {
            list_empty.setVisibility(View.VISIBLE);
            save_parameters_view.setVisibility(View.GONE);
            return;
        }
        // prepare runs before mParamNum is read. The loop goes by mParamNum, not list size, so the
        // list must hold at least mParamNum entries.
        mIndexParams.prepare();
        for (int index = 0; index < mIndexParams.mParamNum; index++) {
            final int position = index;
            WeaponNature param = paramList.get(index);
            LayoutInflater inflater = LayoutInflater.from(this);
            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.list_item_chart_index_params, null);
            final ParamRowHolder prh = new ParamRowHolder();
            prh.nameView = (TextView) row.findViewById(R.id.index_param_name);
            prh.numberView = (MainContact) row.findViewById(R.id.index_param_number);
            prh.numberView.setDigits(7, 4, 2);
            prh.seekBar = (SeekBar) row.findViewById(R.id.seek_bar);
            prh.minView = (TextView) row.findViewById(R.id.index_param_numbe_mins);
            prh.maxView = (TextView) row.findViewById(R.id.index_param_numbe_max);
            prh.seekBar.setTag(prh);
            prh.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Only progress changes made while the user drags the bar update the number field
                public boolean tracking = false;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags update the number field. Progress set by the text watcher does
                    // not write back into the field, which keeps the two listeners from triggering
                    // each other.
                    if (tracking) {
                        ParamRowHolder detailPrh = (ParamRowHolder) seekBar.getTag();
                        if (detailPrh.minView.getText().toString().equals(StringUtils.unpack("", ""))) {
                            if (progress == 0) {
                                detailPrh.numberView.setText(StringUtils.unpack("", ""));
                            } else {
                                detailPrh.numberView.setText("" + progress);
                            }

                        } else {
                            // The minimum comes from the row's label text, so it is the
                            // whole-number value written there below.
                            int mins = Integer.valueOf(detailPrh.minView.getText().toString());
                            Logger.i(StringUtils.unpack("", "") + progress);
                            if (progress < mins) {
                                detailPrh.numberView.setText("" + (progress + mins));
                            } else {
                                detailPrh.numberView.setText("" + progress);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    tracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    tracking = false;
                }
            });
            prh.nameView.setText(param.mName);
            prh.numberView.setText(NumberUtils.formatSmart(param.mDefaultVal));
            // The max is set before the progress so the starting value is not clamped by an older
            // max. Progress is the default rounded up, e.g. 2.5 gives 3.
            prh.seekBar.setMax((int) param.mMax);
            prh.seekBar.setProgress((int) Math.ceil(param.mDefaultVal));
            // One named indicator and parameter pair takes its minimum label and mMin from
            // unpacked text and lets the number field go down to 0.1; every other parameter uses
            // its own minimum.
            if (StringUtils.unpack("", "").equals(chartName) && StringUtils.unpack("", "").equals(param.mName)) {
                prh.minView.setText(StringUtils.unpack("", ""));
                param.mMin = NumberUtils.parseDouble(StringUtils.unpack("", ""));
                prh.numberView.setMin(0.1f);
            } else {
                // The label shows the minimum cast to int, and mMin is replaced by its rounded
                // value. For example, 5.0 shows "5" and stays 5.0, so the save check compares
                // against a whole number.
                prh.minView.setText("" + (int) param.mMin);
                param.mMin = NumberUtils.parseDouble(String.valueOf(Math.round(param.mMin)));
                prh.numberView.setMin((float) param.mMin);
            }
            // One named indicator gets its maximum from unpacked text and a fixed seek bar range
            // of 300; the others use their rounded maximum.
            if (StringUtils.unpack("", "").equals(chartName)) {
                prh.maxView.setText(StringUtils.unpack("", ""));
                param.mMax = NumberUtils.parseDouble(StringUtils.unpack("", ""));
                prh.seekBar.setMax(300);
            } else {
                prh.maxView.setText("" + (int) param.mMax);
                param.mMax = NumberUtils.parseDouble(String.valueOf(Math.round(param.mMax)));
                prh.seekBar.setMax((int) param.mMax);
            }
            // The watcher is attached after the starting text is set, so filling the row does not
            // run it.
            prh.numberView.addTextChangedListener(new ParamTextWatcher(position, param, prh.seekBar));
            param_right_list_view.addView(row);
            // Set on every row; once any row exists, the empty label is hidden and the save bar is
            // shown.
            list_empty.setVisibility(View.GONE);
            save_parameters_view.setVisibility(View.VISIBLE);
        }
    }

    public final void loadData() {
        // Nothing is loaded when AppState's count is 0.
        int defRange = AppState.getInstance().getCount();
        if (defRange == 0) {
            return;
        }
        // The callback ignores both outcomes, so this load does not change anything shown on this
        // screen.
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(String key, String data) {
            }
            @Override
            public void onFailure(Object result) {
            }
        };
        loader.load(mContext, resultCallback);
    }

    /**
     * Static helper the adapter's click handler uses to redraw rows on the given activity.
     */
    public static void refresh(SubAfternoonActivity portfolioParamsListActivity) {
        portfolioParamsListActivity.refreshList();
    }

}

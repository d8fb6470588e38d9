/*
 * Hosts three chart views in one pager page and gives them the current type and count once the
 * page is both built and visible. pending starts from the arguments and is cleared only after the
 * views receive setProduct from onDataReady or setUserVisibleHint. Until then setData only stores
 * values and refreshData does nothing. setData also sets skipNextResume, so the following onResume
 * skips its K-line refresh, while every other resume calls refreshData.
 */
package overcome;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import conference.gear.hundred.think.ChartIndexView;

import hyh.ph.bn.R;

import paint.darkness.tough.pollution.RatioChartView;

import three.percentage.summit.nonetheless.PersonalityCarry;

public class ChartPanFragment extends court.BaseFragment implements View.OnClickListener {

    public Context context;
    public int type;
    public int count;
    public boolean nightMode;

    /**
     * Values are stored under decoded keys, and the overridden setArguments below reads them
     * straight back, so the fields are set as soon as this returns.
     */
    public static synchronized ChartPanFragment newInstance(int type, int count, boolean pending) {
        ChartPanFragment fragment = new ChartPanFragment();

        Bundle args = new Bundle();
        args.putInt(resemble.StringDecoder.decode("", ""), type);
        args.putInt(resemble.StringDecoder.decode("", ""), count);
        args.putBoolean(resemble.StringDecoder.decode("", ""), pending);
        fragment.setArguments(args);
        return fragment;
    }

    /** true until the chart data has been loaded */
    public boolean pending = true;
    /** true while the page is visible to the user */
    public boolean visibleToUser = false;

    public RatioChartView ratioView;
    public PersonalityCarry riseView;
    public ChartIndexView indexView;

    public View contentLayout;

    /**
     * Once the views have been fed (pending false) the new values are pushed at once; otherwise
     * they wait for onDataReady or the visibility hint. Each view is null-checked because this can
     * run before initView.
     */
    public void setData(int type, int count) {
        this.type = type;
        this.count = count;
        this.skipNextResume = true;
        if (!pending) {
            if (ratioView != null) {
                ratioView.setProduct(this.type, this.count);
            }
            if (indexView != null) {
                indexView.setProduct(this.type, this.count);
            }
            if (riseView != null) {
                riseView.setProduct(this.type, this.count);
            }
        }
    }

    /** skips the refresh on the next onResume after setData */
    public boolean skipNextResume = false;

    @Override
    public void initView() {
        context = getActivity();
        contentLayout = rootView.findViewById(R.id.content_layout);

        ratioView = (RatioChartView)rootView.findViewById(R.id.ratio_view);
        riseView = (PersonalityCarry)rootView.findViewById(R.id.rise_view);
        indexView = (ChartIndexView)rootView.findViewById(R.id.index_view);

        // contentLayout must be found before this call because applyNightMode dereferences it.
        nightMode = story.ThemeConfig.nightMode;
        applyNightMode(nightMode);
    }

    @Override
    public void onDataReady() {
        // Data that arrives while the page is hidden leaves pending true, so the push happens
        // later when setUserVisibleHint reports the page visible.
        if (visibleToUser) {
            if (ratioView != null) {
                ratioView.setProduct(this.type, this.count);
            }
            if (indexView != null) {
                indexView.setProduct(this.type, this.count);
            }
            if (riseView != null) {
                riseView.setProduct(this.type, this.count);
            }

            pending = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is consumed once, so only the first resume after setData is skipped.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            refreshData();
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void setModel(for_.DataItem model){
        if (model == null) {
            return;
        }
        // Ignored unless the fragment is resumed, so a model that arrives in the background is
        // dropped, not queued.
        if (riseView != null && isResumed()) {
            riseView.bindData(model);
        }
    }

    public void applyNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        if (this.nightMode) {
            this.contentLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
        }else{
            this.contentLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        this.type = getArguments().getInt(resemble.StringDecoder.decode("", ""), 0);
        // Missing keys fall back to type 0, count 14 and pending false.
        this.count = getArguments().getInt(resemble.StringDecoder.decode("", ""), 14);
        this.pending = getArguments().getBoolean(resemble.StringDecoder.decode("", ""));
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        
        //ViewPager显示当前页
        if (isVisibleToUser) {
            // indexView is non-null only after initView, so a hint that comes before the views
            // exist leaves pending set for a later onDataReady.
            if (indexView != null) {
                if (pending) {
                    if (ratioView != null) {
                        ratioView.setProduct(this.type, this.count);
                    }
                    if (indexView != null) {
                        indexView.setProduct(this.type, this.count);
                    }
                    if (riseView != null) {
                        riseView.setProduct(this.type, this.count);
                    }

                    pending = false;
                }
            }
        }

    }

    public void refreshData(){
        // Fetches K-line data only after the views have been given their product.
        if (riseView != null && !pending) {
            riseView.getKLineData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart4_data_info;
    }

}

package devote;

import android.os.Bundle;

import hyh.ph.bn.R;

import three.percentage.summit.nonetheless.PersonalityCarry;

/**
 * The chart screen's trend page: the product's rise and fall over five minutes, an hour and a day, and its price
 * between the period's low and high ({@link PersonalityCarry}); switchProduct() turns it to another product.
 */
public class TrendFragment extends court.BaseFragment {

    public int productId;
    public int chartType;
    public PersonalityCarry trendView;

    public static TrendFragment newInstance(int productId, int chartType, boolean visibility) {
        TrendFragment fragment = new TrendFragment();
        Bundle args = new Bundle();
        args.putInt("productId", productId);
        args.putInt("chartType", chartType);
        args.putBoolean("visibility", visibility);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_trend;
    }

    @Override
    public void initView() {
        productId = getArguments().getInt("productId");
        chartType = getArguments().getInt("chartType");
        trendView = (PersonalityCarry) rootView.findViewById(R.id.rise_view);
        trendView.setProduct(productId, chartType);
    }

    public void switchProduct(int productId, int chartType) {
        this.productId = productId;
        this.chartType = chartType;
        if (trendView != null) {
            trendView.setProduct(productId, chartType);
        }
    }
}

package sand;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class RefreshOnUi implements Runnable {

    public final DelayedRefresh delayedRefresh;

    public RefreshOnUi(DelayedRefresh delayedRefresh) {
        this.delayedRefresh = delayedRefresh;
    }

    @Override
    public void run() {
        if (quietly.ChartData.instance().displayMode == 1)
            delayedRefresh.fragment.arrowView.setVisibility(View.VISIBLE);
        delayedRefresh.fragment.setLoadingState(false);
        if (delayedRefresh.fragment.chartModel != null && delayedRefresh.fragment.mainChart != null) {
            delayedRefresh.fragment.mainChart.decimalDigits = delayedRefresh.fragment.chartModel.getInt(resemble.StringTable.text("", ""));
            delayedRefresh.fragment.mainChart.setVisibility(View.VISIBLE);
            if (fruit.ChartSettings.instance().isChartMode()) {
                delayedRefresh.fragment.viceChart.setVisibility(View.VISIBLE);
            }
            KChartFragment.applyCandlesStatic(delayedRefresh.fragment, delayedRefresh.upperCandle, delayedRefresh.lowerCandle);
            delayedRefresh.fragment.setVisibleCount(quietly.ChartData.instance().lines.size() + 1);

            KChartFragment.updateArrowLayoutStatic(delayedRefresh.fragment);


            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            int right = (int) delayedRefresh.fragment.mainChart.getViewPortHandler()
                    .contentRight();
            params.rightMargin = right;
            delayedRefresh.fragment.endText.setLayoutParams(params);
        }
    }
}

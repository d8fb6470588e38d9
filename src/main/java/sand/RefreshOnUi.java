/*
 * Runs on the UI thread after DelayedRefresh's wait. It ends the loading indicator and, when the
 * stock model and main chart exist, reveals the charts onDataReady hid and applies the held rule
 * sets. It then redraws the titles at the newest values and lines the end date label up with the
 * chart's right offset.
 */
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
        if (quietly.KLineStore.getInstance().status == 1)
            delayedRefresh.fragment.arrowView.setVisibility(View.VISIBLE);
        delayedRefresh.fragment.setLoadingState(false);
        if (delayedRefresh.fragment.chartModel != null && delayedRefresh.fragment.mainChart != null) {
            // The chart's digit count comes from the same stock model field that initData and
            // setStock use for the formatter.
            delayedRefresh.fragment.mainChart.digits = delayedRefresh.fragment.chartModel.getInt(resemble.Texts.text("", ""));
            delayedRefresh.fragment.mainChart.setVisibility(View.VISIBLE);
            if (fruit.Settings.get().isPanelVisible()) {
                delayedRefresh.fragment.viceChart.setVisibility(View.VISIBLE);
            }
            KChartFragment.applyCandlesStatic(delayedRefresh.fragment, delayedRefresh.upperCandle, delayedRefresh.lowerCandle);
            delayedRefresh.fragment.setVisibleCount(quietly.KLineStore.getInstance().lines.size() + 1);

            KChartFragment.updateArrowLayoutStatic(delayedRefresh.fragment);


            // endText is right-aligned with a margin equal to the viewport's right offset, so it
            // ends where the plot ends.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            int right = (int) delayedRefresh.fragment.mainChart.getViewPortHandler()
                    .offsetRight();
            params.rightMargin = right;
            delayedRefresh.fragment.endText.setLayoutParams(params);
        }
    }
}

/*
 * Carries the two rule sets from a K-line result to a worker thread that pauses 200 ms and clears
 * the fragment's busy flag. It then, on the UI thread, sets the chart's price digits, applies the
 * rule sets, redraws the legend at the newest bar and places the end-date label.
 */
package good;

import android.view.View;
import android.widget.RelativeLayout;

import charity.article.block.guess.RuleSet;

// Waits briefly, then shows the loaded chart on the UI thread.
public class DelayedRefresh implements Runnable {

    public final OrderTopKFragment fragment;
    public final RuleSet change;
    public final RuleSet change1;

    @Override
    public void run() {

        try {
            Thread.sleep(200);


            fragment.busy = false;
            fragment.onDataChanged();


            // busy is already false by this point, so a detached fragment can still start a new
            // load later.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (quietly.KLineStore.getInstance().status == 1) {
                        fragment.arrowView.setVisibility(View.VISIBLE);
                    }

                    fragment.notifyActivity(false);

                    fragment.kchartView.digits = fragment.model.getInt(resemble.StringCodec.decode("", ""));
                    fragment.kchartView.setVisibility(View.VISIBLE);


                    OrderTopKFragment.applyChange(fragment, change, change1);
                    // lines.size() + 1 points past the last bar; fillLegend clamps it to each
                    // series' last value.
                    fragment.refresh(quietly.KLineStore.getInstance().lines.size() + 1);

                    OrderTopKFragment.relayoutChart(fragment);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // The chart viewport's right offset lines the label's right edge up with the
                    // edge of the plot area.
                    lp.rightMargin = (int) fragment.kchartView.getViewPortHandler().offsetRight();
                    fragment.endTextView.setLayoutParams(lp);

                }
            });
        } catch (Exception e) {
            // Only the sleep and the posting are covered here; exceptions thrown by the posted
            // Runnable surface later on the UI thread.
            return;
        }
    }

    public DelayedRefresh(OrderTopKFragment fragment, RuleSet change, RuleSet change1) {
        this.fragment = fragment;
        this.change = change;
        this.change1 = change1;
    }
}

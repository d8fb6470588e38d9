/*
 * Waits 200 ms on a background thread, clears the fragment's loading flag and calls onChartReset.
 * It then posts a RefreshOnUi carrying both rule sets to the UI thread unless the fragment is
 * detached. Any exception ends the run without posting.
 */
package sand;

import charity.article.block.guess.RuleSet;

public class DelayedRefresh implements Runnable {

    public final KChartFragment fragment;
    public final RuleSet upperCandle;
    public final RuleSet lowerCandle;

    public DelayedRefresh(KChartFragment fragment, RuleSet k1, RuleSet k2) {
        this.fragment = fragment;
        this.upperCandle = k1;
        this.lowerCandle = k2;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
            fragment.loading = false;
            fragment.onChartReset();
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().runOnUiThread(new RefreshOnUi(this));

        } catch (Exception ex) {
        }
    }
}

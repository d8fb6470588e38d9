/*
 * Gives bar renderers the bar data plus three display switches.
 */
package such;

import mean.BarChartData;

public interface BarDataProvider extends BaseProvider {

    BarChartData getBarData();
    boolean isShadowEnabled();
    boolean isValueAboveBar();
    boolean isHighlightFullBar();

}

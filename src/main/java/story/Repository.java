/*
 * Loads the main and sub chart indicator names from string arrays on the first get() and hands out
 * the same arrays after that.
 */
package story;

import hyh.ph.bn.R;

/** The chart's indicator names: the main chart's (first) and the sub chart's (second). */
public class Repository {

    public static Repository instance;

    public String[] firstItems;
    public String[] secondItems;

    /**
     * Synchronized, so two first callers load the arrays only once and neither sees the store
     * before both arrays are set.
     */
    public static synchronized Repository get() {
        if (instance == null) {
            instance = new Repository();
            instance.firstItems = art.ResUtils.getStringArray(R.array.chart_main_k_names);
            instance.secondItems = art.ResUtils.getStringArray(R.array.chart_second_k_names);
        }
        return instance;
    }

    public String[] getFirstItems() {
        return firstItems;
    }

    public String[] getSecondItems() {
        return secondItems;
    }

    public String getFirstItem(int position) {
        // There is no range check: a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return firstItems[position];
    }

    public String getSecondItem(int position) {
        return secondItems[position];
    }
}

package story;

import hyh.ph.bn.R;

/** The order screen's chart tabs: the time chart and the K-line periods; a tab's type is its place in the list. */
public class ChartTypes {

    public static ChartTypes instance;

    public String[] tabNames;

    public static synchronized ChartTypes getInstance() {
        if (instance == null) {
            instance = new ChartTypes();
            instance.tabNames = art.ResUtils.getStringArray(R.array.chart_order_period_names);
        }
        return instance;
    }

    public String[] getTabNames() {
        return tabNames;
    }

    /** The type of the tab of that name, or 0 (the first tab). */
    public int getType(String name) {
        for (int i = 0; i < tabNames.length; i++) {
            if (tabNames[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    public String getName(int type) {
        return type >= 0 && type < tabNames.length ? tabNames[type] : tabNames[0];
    }
}

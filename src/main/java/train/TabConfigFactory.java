/*
 * Builds a new TabConfig on each call, with five tab titles from string resources. The order of
 * the add calls sets each tab's position, from positions first to more last.
 */
package train;

import hyh.ph.bn.R;

import position.TabConfig;

/** The trade screen's tabs: positions, pending orders, deals, history and more. */
public class TabConfigFactory {

    public static TabConfig create() {
        TabConfig config = new TabConfig();
        config.add(art.ResUtils.getString(R.string.trade_tab_position));
        config.add(art.ResUtils.getString(R.string.trade_tab_pending));
        config.add(art.ResUtils.getString(R.string.trade_tab_deal));
        config.add(art.ResUtils.getString(R.string.trade_tab_history));
        config.add(art.ResUtils.getString(R.string.trade_tab_more));
        return config;
    }
}

/*
 * Holds chart configuration for the app: label arrays read from string resources, a fixed list of
 * period shortcuts, and a list of chart-setting rows whose on/off state is read from
 * SettingsStore. One shared object is created lazily through getInstance and discarded by reset,
 * so the next access reloads every resource. The period-name methods translate between numeric
 * period codes 1 to 12 and their display labels in both directions. Setting rows exist only after
 * buildSettingItems has run; until then settingItems is null.
 */
package story;

import anger.SettingsStore;

import hyh.ph.bn.R;

public class ChartSettings {
    public static ChartSettings instance;
    public static boolean ready;

    public String[] mainKNames = null;
    public String[] secondKNames = null;
    public String[] landPeriodNames = null;//横屏
    public String[] portPeriodNames = null;//竖屏
    public String[] orderPeriodNames = null;//下单
    public position.ItemList periodItems = null;
    public position.ItemList settingItems = null;

    /**
     * Creates the shared object on the first call and returns the same one afterwards until reset
     * clears it.
     */
    public static ChartSettings getInstance() {
        if (ChartSettings.instance == null) {
            ChartSettings.instance = new ChartSettings();
        }
        return ChartSettings.instance;
    }

    /**
     * Loads all five label arrays, then builds the period shortcuts; settingItems is left null
     * here, so settingName returns an empty string until buildSettingItems is called.
     */
    public ChartSettings() {
        landPeriodNames = art.ResUtils.getStringArray(R.array.chart_land_period_names);
        portPeriodNames = art.ResUtils.getStringArray(R.array.chart_port_period_names);
        mainKNames = art.ResUtils.getStringArray(R.array.chart_main_k_names);
        secondKNames = art.ResUtils.getStringArray(R.array.chart_second_k_names);
        orderPeriodNames = art.ResUtils.getStringArray(R.array.chart_order_period_names);

        this.initPeriodItems();
    }

    /**
     * Replaces settingItems with a new list of seven rows on each call, reading each toggle's
     * current state from SettingsStore at that moment; call it again after a toggle changes so the
     * rows show the new icons and flags.
     */
    public position.ItemList buildSettingItems() {
        this.settingItems = new position.ItemList();

        // The first row has a fixed icon and no on/off state.
        for_.SettingItem item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_switch_type);
        item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.switchType);
        this.settingItems.add(item);

        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_set_high_price);
        // Toggle rows get the "on" icon and an int flag of 1 when the stored boolean is true; when
        // false they get the "off" icon and the flag is never written, so readers must not expect
        // a 0.
        if (SettingsStore.getInstance().getBoolean(resemble.StringCodec.decode("", ""), true)) {
            item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.highPriceOn);
            item.putInt(resemble.StringCodec.decode("", ""), 1);
        } else {
            item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.highPriceOff);
        }
        this.settingItems.add(item);

        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_set_new_price);
        if (SettingsStore.getInstance().getBoolean(resemble.StringCodec.decode("", ""), true)) {
            item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.newPriceOn);
            item.putInt(resemble.StringCodec.decode("", ""), 1);
        } else {
            item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.newPriceOff);
        }
        this.settingItems.add(item);

        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_set_hollow_line);
        // Unlike the other toggles, the hollow-line setting defaults to off when nothing is
        // stored.
        if (SettingsStore.getInstance().getBoolean(resemble.StringCodec.decode("", ""), false)) {
            item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.hollowLineOn);
            item.putInt(resemble.StringCodec.decode("", ""), 1);
        } else {
            item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.hollowLineOff);
        }
        this.settingItems.add(item);

        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_set_open_line);
        if (SettingsStore.getInstance().getBoolean(resemble.StringCodec.decode("", ""), true)) {
            item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.openLineOn);
            item.putInt(resemble.StringCodec.decode("", ""), 1);
        } else {
            item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.openLineOff);
        }
        this.settingItems.add(item);

        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_set_loss_and_profit_line);
        if (SettingsStore.getInstance().getBoolean(resemble.StringCodec.decode("", ""), true)) {
            item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.lossProfitLineOn);
            item.putInt(resemble.StringCodec.decode("", ""), 1);
        } else {
            item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.lossProfitLineOff);
        }
        this.settingItems.add(item);

        // The last row, like the first, has a fixed icon and no stored state.
        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.main_vice_scale);
        item.putValue(resemble.StringCodec.decode("", ""), recent.Icons.viceScale);
        this.settingItems.add(item);
        return this.settingItems;
    }

    /**
     * Builds six period shortcuts that store only a string resource id each; periodItemName
     * resolves that id to text. Positions 0 to 5 are one minute, fifteen minutes, the portrait
     * four-hour label, week, month and detail, in that order.
     */
    public final void initPeriodItems() {
        this.periodItems = new position.ItemList();

        for_.SettingItem item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_period_1_mins);
        this.periodItems.add(item);

        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_period_15_mins);
        this.periodItems.add(item);

        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_period_4_hours_port);
        this.periodItems.add(item);

        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_period_week);
        this.periodItems.add(item);

        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_period_month);
        this.periodItems.add(item);

        item = new for_.SettingItem();
        item.putInt(resemble.StringCodec.decode("", ""), R.string.chart_type_detail);
        this.periodItems.add(item);
    }

    /**
     * The getters return the field arrays themselves, so a caller that writes into one changes
     * what every other caller sees.
     */
    public String getOrderPeriodNames()[] {
        return this.orderPeriodNames;
    }

    public String getMainKNames()[] {
        return this.mainKNames;
    }

    public String getLandPeriodNames()[] {
        return this.landPeriodNames;
    }

    public String getSecondKNames()[] {
        return this.secondKNames;
    }

    public String getPortPeriodNames()[] {
        return this.portPeriodNames;
    }

    public position.ItemList getSettingItems() {
        return settingItems;
    }

    public position.ItemList getPeriodItems() {
        return periodItems;
    }

    /**
     * Returns an empty string for a negative or too-large position, and when buildSettingItems has
     * not run yet.
     */
    public String settingName(int position) {
        if (settingItems == null) return "";
        if (position < 0 || position >= settingItems.size()) return "";
        return art.ResUtils.getString(settingItems.get(position).getInt(resemble.StringCodec.decode("", "")));
    }

    /**
     * Same bounds rules as settingName, applied to the six period shortcuts.
     */
    public String periodItemName(int position) {
        if (periodItems == null) return "";
        if (position < 0 || position >= periodItems.size()) return "";

        return art.ResUtils.getString(periodItems.get(position).getInt(resemble.StringCodec.decode("", "")));
    }

    /**
     * Maps period codes 1 to 12 to labels; any other code falls back to the time-chart label,
     * which is also the label for code 1.
     */
    public String periodName(int periodType) {
        if (periodType == 1) {
            return art.ResUtils.getString(R.string.chart_type_time);
        } else if (periodType == 2) {
            return art.ResUtils.getString(R.string.chart_period_1_mins);
        } else if (periodType == 3) {
            return art.ResUtils.getString(R.string.chart_period_5_mins);
        } else if (periodType == 4)
        {
            return art.ResUtils.getString(R.string.chart_period_15_mins);
        } else if (periodType == 5) {
            return art.ResUtils.getString(R.string.chart_period_30_mins);
        } else if (periodType == 6) {
            return art.ResUtils.getString(R.string.chart_period_60_mins);
        } else if (periodType == 7) {
            return art.ResUtils.getString(R.string.chart_period_2_hours);
        } else if (periodType == 8) {
            // Code 8 has two labels, chosen by the current orientation in AppPreferences.
            if (fruit.AppPreferences.getInstance().isPortrait()) {
                return art.ResUtils.getString(R.string.chart_period_4_hours_port);
            } else {
                return art.ResUtils.getString(R.string.chart_period_4_hours);
            }
        } else if (periodType == 9) {
            return art.ResUtils.getString(R.string.chart_period_day);
        } else if (periodType == 10) {
            return art.ResUtils.getString(R.string.chart_period_week);
        } else if (periodType == 11) {
            return art.ResUtils.getString(R.string.chart_period_month);
        } else if (periodType == 12) {
            return art.ResUtils.getString(R.string.chart_type_detail);
        }
        return art.ResUtils.getString(R.string.chart_type_time);
    }

    /**
     * Reverses periodName: for example, periodName(8) in portrait gives the portrait four-hour
     * label, and that label maps back to 8 here because both four-hour labels are accepted. An
     * unrecognised label returns 1. A null name throws a NullPointerException, because name is the
     * receiver of equals.
     */
    public int periodIndex(String name) {
        if (name.equals(art.ResUtils.getString(R.string.chart_type_time))) {
            return 1;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_period_1_mins))) {
            return 2;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_period_5_mins))) {
            return 3;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_period_15_mins))) {
            return 4;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_period_30_mins))) {
            return 5;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_period_60_mins))) {
            return 6;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_period_2_hours))) {
            return 7;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_period_4_hours)) || name.equals(art.ResUtils.getString(R.string.chart_period_4_hours_port)))
        {
            return 8;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_period_day)))
        {
            return 9;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_period_week)))
        {
            return 10;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_period_month)))
        {
            return 11;
        } else if (name.equals(art.ResUtils.getString(R.string.chart_type_detail)))
        {
            return 12;
        }
        return 1;
    }

    /**
     * Returns an empty string when the array is missing or kIndex is out of range, instead of
     * throwing.
     */
    public String mainKName(int kIndex) {
        if (this.mainKNames == null) return "";
        if (kIndex < 0 || kIndex >= this.mainKNames.length) return "";
        return this.mainKNames[kIndex];
    }

    public String secondKName(int kIndex) {
        if (this.secondKNames == null) return "";
        if (kIndex < 0 || kIndex >= this.secondKNames.length) return "";
        return this.secondKNames[kIndex];
    }

    /**
     * Returns the first index whose label equals name; a missing array, an unknown label or a null
     * name all return 0, which cannot be told apart from a real match at index 0.
     */
    public int secondKIndex(String name) {
        if (this.secondKNames == null) return 0;
        for (int i = 0; i < this.secondKNames.length; i++) {
            if (this.secondKNames[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Drops the shared object so the next getInstance call builds a new one, re-reading every
     * resource array and rebuilding the period shortcuts; any settingItems built earlier are not
     * carried over.
     */
    public static void reset() {
        ChartSettings.instance = null;
    }
}

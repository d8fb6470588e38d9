package story;

/** The sub chart's indicators, by name ({@link Repository}'s second items); isDark is the chart's night mode. */
public class IndicatorList {

    public static final IndicatorList instance = new IndicatorList();

    public static boolean isDark = ThemeConfig.nightMode;

    public static IndicatorList getInstance() {
        return instance;
    }

    public String[] getNames() {
        return Repository.get().getSecondItems();
    }

    public String getName(int index) {
        return Repository.get().getSecondItem(index);
    }

    public int indexOf(String name) {
        String[] names = getNames();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }
}

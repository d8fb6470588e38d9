package fruit;

/** The K-line page's settings: the period (of {@link ChartState}) and the main and sub indicators (of {@link Settings}). */
public class ChartConfig {

    public static final ChartConfig instance = new ChartConfig();

    public static ChartConfig getInstance() {
        return instance;
    }

    public factory.Interval getInterval() {
        return ChartState.getInstance().getPeriod();
    }

    public String getMainRuleName() {
        return Settings.get().getSelectedFirst();
    }

    public String getViceRuleName() {
        return Settings.get().getSelectedSecond();
    }

    public void setViceRuleName(String name) {
        Settings.get().saveSecond(name);
    }

    public void save() {
        Settings.get().commitSecond();
    }
}

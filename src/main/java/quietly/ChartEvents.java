package quietly;

/** Tells the chart screens, over the app's event bus, that the user picked another K-line period. */
public class ChartEvents {

    public static final ChartEvents instance = new ChartEvents();

    public static ChartEvents getInstance() {
        return instance;
    }

    public void notifyPeriodChanged() {
        idea.EventBusManager.getInstance().post(resemble.StringDecoder.decode("", ""),
                fruit.ChartState.getInstance().getPeriod().id);
    }
}

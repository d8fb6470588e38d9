package quietly;

import java.util.ArrayList;

/** The time chart's points of the product shown ({@link activity.ChartPoint}), with the first point's time and the last's. */
public class TimeShareCache {

    public static final TimeShareCache instance = new TimeShareCache();

    public final ArrayList<activity.ChartPoint> items = new ArrayList<>();
    public int startTime;
    public int lastTime;

    public static TimeShareCache getInstance() {
        return instance;
    }

    public synchronized void clear() {
        items.clear();
        startTime = 0;
        lastTime = 0;
    }

    public boolean hasData() {
        return !items.isEmpty();
    }

    /** Takes the points of an answer. */
    @SuppressWarnings("unchecked")
    public synchronized void setRefreshList(ArrayList points) {
        items.clear();
        items.addAll(points);
        if (!items.isEmpty()) {
            lastTime = startTime + items.get(items.size() - 1).x * 60;
        }
    }
}

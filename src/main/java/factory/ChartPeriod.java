package factory;

/** A K-line chart's period (its code is its id): one candle per this many minutes (a week and a month counted as 7 and 30 days). */
public class ChartPeriod extends Interval {

    public static final ChartPeriod[] PERIODS = {
            new ChartPeriod(0, 1), new ChartPeriod(1, 5), new ChartPeriod(2, 15), new ChartPeriod(3, 30),
            new ChartPeriod(4, 60), new ChartPeriod(5, 120), new ChartPeriod(6, 240), new ChartPeriod(7, 1440),
            new ChartPeriod(8, 10080), new ChartPeriod(9, 43200)};

    public final int id;
    public final int minutes;

    public ChartPeriod(int id, int minutes) {
        super(id);
        this.id = id;
        this.minutes = minutes;
    }

    /** The period of that id, or null. */
    public static ChartPeriod fromId(int id) {
        return id >= 0 && id < PERIODS.length ? PERIODS[id] : null;
    }
}

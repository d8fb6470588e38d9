package behavior;

/** One point of a day's trend: its time, price, average price, and its change and change ratio from the first price. */
public class TrendPoint {
    public String time;
    public float price;
    public float averagePrice;
    public float change;
    public float changeRatio;
}

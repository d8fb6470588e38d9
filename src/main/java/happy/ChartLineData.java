package happy;

/** The data of a line chart, as its data provider hands it out (getLineData()), with its highest and lowest y value. */
public class ChartLineData extends adopt.BaseData<Object> {

    public float highestY;
    public float lowestY;

    public float getHighestY() {
        return highestY;
    }

    public float getLowestY() {
        return lowestY;
    }
}

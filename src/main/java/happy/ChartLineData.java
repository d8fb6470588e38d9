package happy;

/** The data of a line chart, as its data provider hands it out (getLineData()). */
public class ChartLineData extends adopt.BaseData<Object> {
}

package mean;

/** The data of a bar chart, as its data provider hands it out (getBarData()). */
public class BarChartData extends adopt.BaseData<Object> {
}

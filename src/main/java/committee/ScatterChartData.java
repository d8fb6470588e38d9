package committee;

/** The data of a scatter chart, as its data provider hands it out (getScatterData()). */
public class ScatterChartData extends adopt.BaseData<Object> {
}

package recall;

/**
 * A non-negative series fills down to yMin, a negative one up to yMax; each becomes zero if other
 * data cross zero.
 */
public class YValueResolver implements upper.FillLevelResolver {
	@Override
	public float resolveFillLevel(nut.DataSeries dataSeries, project.LineDataSource provider) {
		float yMax = provider.getYChartMax();
		float yMin = provider.getYChartMin();
		happy.ChartLineData ld = provider.getLineData();
		float zero = 0f;
		// A series that crosses zero fills to zero; otherwise it fills toward the chart edge
		if ((dataSeries.getMaxY() > zero) && (dataSeries.getMinY() < zero)) {
			return zero;
		}
		yMax = (ld.getHighestY() > zero) ? zero : yMax;
		yMin = (ld.getLowestY() < zero) ? zero : yMin;
		yMax = (dataSeries.getMinY() >= 0) ? yMin : yMax;
		return yMax;
	}
}

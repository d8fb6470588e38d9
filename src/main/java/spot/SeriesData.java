package spot;

import java.util.List;

/** A price chart's data of one kind (lines or candles, note.CombinedChartData): its x labels and its data sets, found by label. */
public interface SeriesData {

    void appendXValue(String xValue);

    List<String> getXVals();

    List<?> getDataSets();

    Object getDataSetByLabel(String label, boolean ignoreCase);
}

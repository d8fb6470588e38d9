package controller;

/** What a chart's owner tells the chart's helper: the price scale, the time offset, the data and the entries shown. */
public interface ChartController {
    void setScale(int scale);

    void onVisibilityChanged(chartentry.reading.model.ReadingEntry entry, boolean isVisibleToUser);

    void showEntry(record.ChartRecord entry, chartentry.reading.model.ReadingEntry h, chartentry.reading.model.ReadingEntry l);

    void reset();

    void updateEntry(record.ChartRecord entry, chartentry.reading.model.ReadingEntry higherEntry,
                     chartentry.reading.model.ReadingEntry lowerEntry);

    void setTimeOffset(int offset);

    void selectIndex(int index);

    void onDataChanged(daydata.DayChartData chartData);
}

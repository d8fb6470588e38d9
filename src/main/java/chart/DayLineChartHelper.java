/*
 * Drives a line chart that plots one day of readings against two value axes, filled on the left
 * and plain on the right. The constructor runs setupChart first, because it assigns xAxis, which
 * setLabels then uses; it then builds time labels and installs the markers. Each setChartData
 * call, also reached through onDataChanged, reformats values for the data's scale, rebuilds labels
 * from the stored offset and turns the sample points into two entry lists. Those lists share x
 * positions 0 to 1440, the slots created by buildXValues. Callers should call setTimeOffset before
 * new data arrives, because labels only pick up the offset when setChartData runs.
 */
package chart;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import marker.frame.layout.view.MarkerLayout;

import chartentry.reading.model.ReadingEntry;

import linechart.custom.marker.view.MarkerLineChart;

import hyh.ph.bn.R;

import detailmark.time.view.DetailMarker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import valuemark.format.number.view.ValueMarker;

public class DayLineChartHelper implements controller.ChartController {
    public static String TAG = "PrimaryPan";
    public static String TAG_LABEL = codec.StringDecoder.decode("", "") + TAG + codec.StringDecoder.decode("", "");

    public Context context;

    /**
     * LineChart
     */
    public MarkerLineChart chart;

    public Integer pendingCount = 0;

    /**
     * X
     */
    public timeaxis.TimeXAxis xAxis;

    /**
     * Y left
     */

    public valueaxis.ValueYAxis leftAxis;

    /**
     * Y right
     */

    public valueaxis.ValueYAxis rightAxis;

    /**
     * dataSet
     */
    public daydata.DayChartData chartData;

    /**
     * dataSetLeft
     */

    public lineset.LineSet primarySet;

    /**
     * dataSetRight
     */

    public lineset.LineSet secondarySet;

    /**
     * Maps an x position to the text shown under it; buildLabels fills keys 0, 360, 720, 1080 and
     * 1440.
     */
    public SparseArray<String> labels;

    /**
     * marker
     */
    public ValueMarker marker;

    /**
     * markerview
     */
    public MarkerLayout markerView;

    /**
     * DetailMarker
     */
    public DetailMarker draft;


    /**
     * Added to every label time in buildLabels; it is 0 until setTimeOffset changes it.
     */
    public int offset = 0;

    /**
     * Shared by the left-axis formatter and the chart's value format, and replaced by each
     * updateFormat call.
     */
    public DecimalFormat decimalFormat;

    public DayLineChartHelper(MarkerLineChart chart, Context context) {
        this.chart = chart;
        this.context = context;
        setupChart();
        //generate default labels
        labels = buildLabels();
        // Safe only because setupChart above has already assigned xAxis.
        setLabels(labels);
        //format
        decimalFormat = new DecimalFormat(codec.StringDecoder.decode("", ""));
        int layout = R.layout.mymarkerview;

        markerView = new MarkerLayout(this.context, layout);
        marker = new ValueMarker(this.context, layout, decimalFormat);

        draft = new DetailMarker(this.context, layout);
        this.chart.setMarker(markerView, marker, draft);
    }



    /**
     * Builds five labels spaced 360 x positions apart, each formatted from offset plus 21600 times
     * its step; for example, i = 2 gives key 720 with the time offset + 43200. The last key, 1440,
     * is the final slot of the 1441 x values.
     */
    public final SparseArray<String> buildLabels() {
        SparseArray<String> spareLabels = new SparseArray<String>();
        // one label every 360 x positions, each 6 hours further on
        for (int i = 0; i < 5; i++) {
            int minute = 3600 * 6 * i;
            spareLabels.put(i * 360, timeformat.TimeFormatter.getInstance().format(offset + minute));
        }
        return spareLabels;
    }

    /**
     * Rebuilds the number pattern with one appended piece per unit of scale, so scale 3 appends
     * three pieces after the prefix; scale 0 uses its own pattern and appends none.
     */
    public final void updateFormat(int scale) {
        StringBuilder stringBuilder = new StringBuilder();


        for (int i = 0; i < scale; i++) {
            stringBuilder.append(codec.StringDecoder.decode("", ""));
        }
        if (scale == 0) {
            decimalFormat = new DecimalFormat(codec.StringDecoder.decode("", ""));
        } else {
            decimalFormat = new DecimalFormat(codec.StringDecoder.decode("", "") + stringBuilder.toString());
        }
    }


    public final void setupChart() {
        chart.setMinOffset(0f);
        chart.setExtraBottomOffset(12f);

        //settings
        chart.setScaleEnabled(false);
        chart.setDrawBorders(false);
        chart.setBorderColor(theme.ChartTheme.getInstance().axisColor);
        chart.setDescription("");
        chart.getLegend().setEnabled(false);
        chart.setLogEnabled(false);

        chart.getRendererLeftYAxis().setLabelTextColor(theme.ChartTheme.getInstance().labelTextColor);
        chart.getRendererLeftYAxis().setLabelBackgroundColor(theme.ChartTheme.getInstance().labelBackgroundColor);
        chart.getRendererLeftYAxis().setLabelBorderColor(theme.ChartTheme.getInstance().labelBorderColor);
        chart.getRendererRightYAxis().setLabelTextColor(theme.ChartTheme.getInstance().labelTextColor);
        chart.getRendererRightYAxis().setLabelBackgroundColor(theme.ChartTheme.getInstance().labelBackgroundColor);
        chart.getRendererRightYAxis().setLabelBorderColor(theme.ChartTheme.getInstance().labelBorderColor);


        // X
        xAxis = chart.getXAxis();
        xAxis.setTextColor(theme.ChartTheme.getInstance().axisColor);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(xaxis.BaseXAxis.Position.BOTTOM);
        xAxis.enableGridDashedLine(4f, 3f, 0f);

        // Y left
        leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(theme.ChartTheme.getInstance().axisColor);
        leftAxis.setLabelCount(7, true); // force 7 labels
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(4f, 3f, 0f);
        // Letting the axis start away from zero lets setChartData's minimum take effect.
        leftAxis.setStartAtZero(false);
        leftAxis.setLabelPosition(yaxis.BaseYAxis.LabelPosition.OUTSIDE_CHART);

        // Y right
        rightAxis = chart.getAxisRight();
        rightAxis.setLabelCount(7, true); // force 7 labels
        rightAxis.setDrawAxisLine(true);
        // Builds a fresh format on every call, so right-axis labels ignore the scale set through
        // setScale.
        rightAxis.setValueFormatter(new formatter.AxisFormatter() {
            @Override
            public String getFormattedValue(float value, yaxis.BaseYAxis axis) {
                // format the number
                DecimalFormat mFormat = new DecimalFormat(codec.StringDecoder.decode("", ""));
                return mFormat.format(value);
            }
        });
        rightAxis.setDrawGridLines(false);
        rightAxis.setStartAtZero(false);
        rightAxis.setLabelPosition(yaxis.BaseYAxis.LabelPosition.OUTSIDE_CHART);

        xAxis.setGridColor(theme.ChartTheme.getInstance().axisColor);
        xAxis.setTextColor(theme.ChartTheme.getInstance().axisColor);
        xAxis.setAxisLineColor(theme.ChartTheme.getInstance().axisLineColor);

        leftAxis.setGridColor(theme.ChartTheme.getInstance().axisColor);
        leftAxis.setAxisLineColor(theme.ChartTheme.getInstance().axisLineColor);

        rightAxis.setTextColor(theme.ChartTheme.getInstance().axisColor);
        rightAxis.setAxisLineColor(theme.ChartTheme.getInstance().axisLineColor);

        // Selecting a value highlights only that selection, and selecting nothing clears all
        // highlights by passing null.
        chart.setOnChartValueSelectedListener(new listener.ValueSelectedListener() {
            @Override
            public void onValueSelected(plot.PlotEntry e, int dataSetIndex, highlight.Selection h) {
                chart.highlightValues(new highlight.Selection[]{h});
            }

            @Override
            public void onNothingSelected() {
                chart.highlightValue(null);
            }
        });
    }


    /**
     * The formatter reads the decimalFormat field each time it formats, so it always uses the
     * pattern made by the most recent updateFormat.
     */
    @Override
    public void setScale(int scale) {
        updateFormat(scale);

        leftAxis.setValueFormatter(new formatter.AxisFormatter() {
            @Override
            public String getFormattedValue(float value, yaxis.BaseYAxis axis) {
                return decimalFormat.format(value);
            }
        });

        chart.setValueFormat(decimalFormat);

    }

    /**
     * Does nothing for this chart; the controller contract is met with an empty body.
     */
    @Override
    public void onVisibilityChanged(ReadingEntry entry, boolean isVisibleToUser) {


    }

    /**
     * Order matters: the scale is applied and the markers receive the data before the labels are
     * rebuilt with the current offset. All of this happens even when the point list is empty.
     */
    public void setChartData(daydata.DayChartData chartData) {

        this.chartData = chartData;
        setScale(chartData.getScale());
        updateMarker(chartData);
        //rebuild the labels with the current offset
        labels = buildLabels();
        //add the latest label
        setLabels(labels);

        // With no points, only the no-data text is set, and the method returns before any data set
        // is built or handed to the chart.
        if (chartData.getPoints().size() == 0) {
            chart.setNoDataText(codec.StringDecoder.decode("", ""));
            return;
        } else {
            // When the primary range is flat, only the left minimum is set. The right axis then
            // runs from 0 to the secondary maximum plus a tiny amount, which keeps its maximum
            // above 0 even when that maximum is itself 0.
            if (chartData.getPrimaryMin() == chartData.getPrimaryMax()) {
                leftAxis.setAxisMinValue((float) chartData.getPrimaryMin());
                rightAxis.setAxisMaxValue(chartData.getSecondaryMax() + 0.000001f);
                rightAxis.setAxisMinValue(0);
            } else {
                leftAxis.setAxisMinValue((float) chartData.getPrimaryMin());
                leftAxis.setAxisMaxValue((float) chartData.getPrimaryMax());
                rightAxis.setAxisMinValue(chartData.getSecondaryMin());
                rightAxis.setAxisMaxValue(chartData.getSecondaryMax());
            }

            //set the label format
            leftAxis.setValueFormatter(new formatter.AxisFormatter() {
                @Override
                public String getFormattedValue(float value, yaxis.BaseYAxis axis) {
                    return decimalFormat.format(value);
                }
            });

            // The zero line is added only when the right axis has no limit lines, so repeated data
            // updates do not stack duplicates.
            if (rightAxis.getLimitLines().size() < 1) {
                // add a zero line
                limit.ThresholdLine ll = new limit.ThresholdLine(0f);
                ll.setLineColor(theme.ChartTheme.getInstance().axisColor);
                ll.setStrokeWidth(0.5f);
                rightAxis.addLimitLine(ll);
            }


            ArrayList<plot.PlotEntry> leftVals = new ArrayList<plot.PlotEntry>();
            ArrayList<plot.PlotEntry> rightVals = new ArrayList<plot.PlotEntry>();
            List<sample.SamplePoint> loseidData = chartData.getPoints();
            List<Boolean> stateData = new ArrayList<>();
            int j = 0;
            // j walks the points while i is the x position. i advances once per iteration, plus
            // once more when the label at i matches, so every later point lands one slot further
            // right. For example, a non-null point at j = 360 with a matching label is placed at x
            // 361, and the next point at 362.
            for (int i = 0; j < chartData.getPoints().size(); i++) {


                // A null point becomes NaN on both lines at x position i, and the label check is
                // skipped for it.
                if (loseidData.get(j) == null) {
                    leftVals.add(new plot.PlotEntry(Float.NaN, i));
                    rightVals.add(new plot.PlotEntry(Float.NaN, i));

                } else {
                    // step over the x position whose label matches
                    if (!TextUtils.isEmpty(labels.get(i)) && labels.get(i).contains(codec.StringDecoder.decode("", ""))) {
                        i++;
                    }
                    leftVals.add(new plot.PlotEntry(chartData.getPoints().get(j).primaryValue, i));
                    rightVals.add(new plot.PlotEntry(chartData.getPoints().get(j).secondaryValue, i));

                }

                j++;
            }


            primarySet = new lineset.LineSet(leftVals, codec.StringDecoder.decode("", ""));
            secondarySet = new lineset.LineSet(rightVals, codec.StringDecoder.decode("", ""));

            primarySet.setDrawCircles(false);
            secondarySet.setDrawCircles(false);

            // With zero width and no circles, the primary series shows mainly through its fill
            // below.
            primarySet.setLineWidth(0f);
            secondarySet.setLineWidth(0f);

            primarySet.setColor(theme.ChartTheme.getInstance().primaryLineColor);
            secondarySet.setColor(theme.ChartTheme.getInstance().secondaryLineColor);

            primarySet.setHighLightColor(theme.ChartTheme.getInstance().primaryLineColor);

            // Only the primary series responds to highlighting.
            secondarySet.setHighlightEnabled(false);
            primarySet.setDrawFilled(true);
            primarySet.setFillColor(theme.ChartTheme.getInstance().fillColor);
            primarySet.setFillAlpha(60);
            // The secondary set gets no explicit axis dependency here.
            primarySet.setAxisDependency(yaxis.BaseYAxis.Dependency.LEFT);

            ArrayList<series.LineSeries> dataSets = new ArrayList<series.LineSeries>();
            dataSets.add(primarySet);
            dataSets.add(secondarySet);

            // The array has 1441 null entries, one per x slot from 0 to 1440, matching the label
            // keys.
            String[] showingString = buildXValues();
            plotdata.PlotData data = new plotdata.PlotData(showingString, dataSets);
            chart.setData(data);
            chart.invalidate();
        }

    }

    public static DayLineChartHelper create(MarkerLineChart chart, Context context) {
        return new DayLineChartHelper(chart, context);
    }

    public void setLabels(SparseArray<String> labels) {
        xAxis.setLabels(labels);
    }

    /**
     * No action: single entries are not shown by this chart.
     */
    @Override
    public void showEntry(record.ChartRecord entry, ReadingEntry h, ReadingEntry l) {

    }

    /**
     * No state is cleared here; the data stays until the next setChartData call.
     */
    @Override
    public void reset() {

    }

    /**
     * Does nothing; updates arrive through setChartData instead.
     */
    @Override
    public void updateEntry(record.ChartRecord entry, ReadingEntry higherEntry, ReadingEntry lowerEntry) {
    }

    /**
     * Only stores the offset; labels reflect it after the next setChartData call.
     */
    @Override
    public void setTimeOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Passes the current data to the markers, unlike the constructor, which installs them with no
     * data.
     */
    public final void updateMarker(daydata.DayChartData chartData) {

        chart.setMarker(markerView, marker, draft, chartData);

    }

    @Override
    public void selectIndex(int index) {
        //nothing to do
    }


    /**
     * Every data change rebuilds the whole chart through setChartData.
     */
    @Override
    public void onDataChanged(daydata.DayChartData chartData) {
        setChartData(chartData);
    }


    public String[] buildXValues() {

        return new String[1441];
    }

}

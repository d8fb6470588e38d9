/*
 * Combines several chart-type renderers into one, built in the chart's draw order, and forwards
 * every drawing call to them in that order. createRenderers runs from the constructor and adds a
 * renderer only for types whose data is present, so the list can be empty and then each call does
 * nothing. drawHighlighted gives each renderer only the highlights whose data index matches the
 * position of that renderer's data within the combined data, plus those with index -1. The chart
 * is held weakly, so highlighting stops once it is gone.
 */
package curriculum;

import android.graphics.Canvas;

import charity.article.principle.history.BaseChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import weapon.prison.survive.CombinedChart;

/**
 * Main renderer class to render all the different types of charts.
 *
 */
public class ChartRenderer extends specialist.ChartRenderer {

    /**
     * reference to the chart
     */
    public WeakReference<BaseChart> chartRef;

    /**
     * Kept in draw order, so renderers later in the list paint over earlier ones.
     */
    public List<specialist.ChartRenderer> renderers;

    public ChartRenderer(CombinedChart chart, monitor.ScaleState animator, highway.Viewport viewPortHandler) {
        super(animator, viewPortHandler);

        chartRef = new WeakReference<>(chart);
        createRenderers(chart, animator, viewPortHandler);
    }

    public void createRenderers(CombinedChart chart, monitor.ScaleState animator, highway.Viewport viewPortHandler) {

        // A new list on each call, so calling again rebuilds from the chart's current data and
        // draw order.
        renderers = new ArrayList<>();

        for (CombinedChart.DrawOrder drawType : chart.getDrawOrder()) {
            switch (drawType) {
                case BAR:
                    if (chart.getBarData() != null)
                        renderers.add(new result.BarChartRenderer(chart, animator, viewPortHandler));
                    break;
                case LINE:
                    if (chart.getLineData() != null)
                        renderers.add(new cheap.LineChartRenderer(chart, animator, viewPortHandler));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null)
                        renderers.add(new maintenance.ScatterChartRenderer(chart, animator, viewPortHandler));
                    break;
                case BUBBLE:
                    // bubble data is read, but no renderer is added for it
                    chart.getBubbleData();
                    break;
                case STICK:
                    if (chart.getStickData() != null)
                        renderers.add(new apparent.StickChartRenderer(chart, animator, viewPortHandler));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null)
                        renderers.add(new apparent.CandleStickRenderer(chart, animator, viewPortHandler));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, authority.ChartHighlight[] highlights) {

        BaseChart chart = chartRef.get();

        // With the chart collected there is no combined data to match against, so nothing is
        // highlighted.
        if (chart == null)
            return;

        for (specialist.ChartRenderer renderer : renderers) {

            adopt.BaseData<?> dataSet = null;

            // Each renderer is mapped to its own data; a renderer not matched here keeps dataSet
            // null.
            if (renderer instanceof result.BarChartRenderer)
                dataSet = ((result.BarChartRenderer) renderer).mChart.getBarData();
            else if (renderer instanceof cheap.LineChartRenderer)
                dataSet = ((cheap.LineChartRenderer) renderer).mChart.getLineData();
            else if (renderer instanceof apparent.CandleStickRenderer)
                dataSet = ((apparent.CandleStickRenderer) renderer).chart.getCandleData();
            else if (renderer instanceof maintenance.ScatterChartRenderer)
                dataSet = ((maintenance.ScatterChartRenderer) renderer).mChart.getScatterData();
            else if (renderer instanceof photograph.BubbleChartRenderer)
                ((photograph.BubbleChartRenderer) renderer).chartProvider.getBubbleData();
            else if (renderer instanceof apparent.StickChartRenderer)
                dataSet = ((apparent.StickChartRenderer) renderer).mChart.getStickData();

            // The index is the data's position in the combined list, or -1 when there is none.
            // Example: with all data [bar, line], the line renderer gets index 1 and takes
            // highlights with data index 1 or -1.
            int dataIndex = dataSet == null ? -1
                    : ((note.CombinedData) chart.getData()).getAllData().indexOf(dataSet);

            List<authority.ChartHighlight> dataHighlights = new ArrayList<>();

            for (authority.ChartHighlight highlight : highlights) {
                // A highlight with data index -1 is handed to every renderer.
                if (highlight.getDataIndex() == dataIndex
                        || highlight.getDataIndex() == -1)
                    dataHighlights.add(highlight);
            }

            // Every renderer is called, even with an empty array.
            renderer.drawHighlighted(c, dataHighlights.toArray(new authority.ChartHighlight[dataHighlights.size()]));
        }
    }

    @Override
    public void drawData(Canvas c) {

        // Drawn in list order, so the draw order decides which type ends up on top.
        for (specialist.ChartRenderer renderer : renderers)
            renderer.drawData(c);
    }

    @Override
    public void initBuffers() {

        for (specialist.ChartRenderer renderer : renderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawExtras(Canvas c) {

        for (specialist.ChartRenderer renderer : renderers)
            renderer.drawExtras(c);
    }

    @Override
    public void drawValues(Canvas c) {

        for (specialist.ChartRenderer renderer : renderers)
            renderer.drawValues(c);
    }

    @Override
    public void configure(law.RenderSettings tr, int dataSetIndex) {
        for (specialist.ChartRenderer renderer : renderers) {
            // Every renderer receives the same settings and data set index.
            renderer.configure(tr, dataSetIndex);
        }
    }
}

package sand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import charity.article.legislation.depict.KChartView;

/**
 * The K-line page's switches for its chart's lines, as the chart screen's menu calls them. Neither the page nor the
 * menu is reached: the page sits behind a tab that only a hidden code opens, and the menu's rows read their titles
 * under a hidden key (so opening it stops), so the test gives the page its chart as its layout would.
 */
@RunWith(RobolectricTestRunner.class)
public class KChartFragmentJobTest {

    /** Records the colour and height of each line across the chart. */
    static class Lines extends Canvas {
        final List<Integer> colors = new ArrayList<>();
        final List<Float> ys = new ArrayList<>();

        Lines() {
            super(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
            if (y1 == y2 && x2 - x1 > 300) {
                colors.add(paint.getColor());
                ys.add(y1);
            }
        }
    }

    static Lines canvas;

    static List<Integer> drawn(KChartView chart) {
        canvas = new Lines();
        chart.draw(canvas);
        return canvas.colors;
    }

    static List<let.OhlcValue> candles(float[][] values) {
        List<let.OhlcValue> candles = new ArrayList<>();
        for (float[] v : values) {
            let.OhlcValue c = new let.OhlcValue();
            c.open = v[0];
            c.high = v[1];
            c.low = v[2];
            c.close = v[3];
            candles.add(c);
        }
        return candles;
    }

    @Test
    public void eachSwitchTakesItsLinesOffTheKLineChart() {
        KChartFragment page = new KChartFragment();
        KChartView chart = new KChartView(RuntimeEnvironment.getApplication());
        page.mainChart = chart;
        chart.layout(0, 0, 400, 300);
        chart.setCandles(candles(new float[][]{{10, 12, 9, 11}, {11, 14, 10, 13}, {13, 13.5f, 8, 9.5f}}));
        HashMap<String, String> position = new HashMap<>();
        position.put("", "10.5");
        chart.setLimitLines(Arrays.asList(position), 12.5f, 0, 0, 8.5f);
        int limit = chart.axisRight.lineColor;
        // limit lines, the position's open price, the highest and lowest price in view, the latest price
        assertEquals(Arrays.asList(limit, limit, chart.openPriceColor, chart.riseColor, chart.fallColor,
                chart.latestPriceColor), drawn(chart));
        // from the top (14) to the bottom (8) of the frame: the latest price 9.5 a quarter of the way up
        float top = canvas.ys.get(3);
        float bottom = canvas.ys.get(4);
        assertEquals(bottom - (bottom - top) / 4, canvas.ys.get(5), 0.01f);
        // another day's candles: the latest price (12) is now two thirds of the way up
        chart.setCandles(candles(new float[][]{{11, 12.5f, 10, 11.5f}, {11.5f, 14, 8, 12}}));
        drawn(chart);
        assertEquals(bottom - (bottom - top) * 2 / 3, canvas.ys.get(5), 0.01f);

        page.setVolumeVisible(false);
        assertEquals(Arrays.asList(limit, limit, chart.openPriceColor, chart.latestPriceColor), drawn(chart));
        page.setOpenPriceVisible(false);
        assertEquals(Arrays.asList(limit, limit, chart.latestPriceColor), drawn(chart));
        page.setLineVisible(false);
        assertEquals(Arrays.asList(limit, limit), drawn(chart));
        page.setChartEnabled(false);
        assertTrue(drawn(chart).isEmpty());
        page.setVolumeVisible(true);
        assertEquals(Arrays.asList(chart.riseColor, chart.fallColor), drawn(chart));
    }

    @Test
    public void indicatorValuesOutOfViewLeaveTheCandlesTheWholeFrame() {
        KChartView chart = new KChartView(RuntimeEnvironment.getApplication());
        chart.layout(0, 0, 400, 300);
        float[][] values = new float[40][];
        troop.prosecutor.boyfriend.flee.IndicatorLine ma = new troop.prosecutor.boyfriend.flee.IndicatorLine();
        ma.mLineData = new investigation.growing.VeryReceive();
        for (int i = 0; i < values.length; i++) {
            values[i] = new float[]{10, 12, 9, 11};
            ma.mLineData.mLines.add(i < 5 ? 50.0 : 10.5); // the first days, out of view, far above
        }
        chart.setCandles(candles(values));
        chart.template = new circle.involve.fan.IndicatorTemplate();
        chart.template.mLineList.add(ma);
        assertTrue(chart.first > 5);
        drawn(chart);
        // the highest (12) and lowest (9) price in view at the frame's top and bottom
        assertEquals(chart.margin, canvas.ys.get(0), 0.01f);
        assertEquals(300 - chart.margin, canvas.ys.get(1), 0.01f);
    }
}

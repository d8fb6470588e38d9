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

    /** Records the colour of each line across the chart. */
    static class Lines extends Canvas {
        final List<Integer> colors = new ArrayList<>();

        Lines() {
            super(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
            if (y1 == y2 && x2 - x1 > 300) {
                colors.add(paint.getColor());
            }
        }
    }

    static List<Integer> drawn(KChartView chart) {
        Lines canvas = new Lines();
        chart.draw(canvas);
        return canvas.colors;
    }

    @Test
    public void eachSwitchTakesItsLinesOffTheKLineChart() {
        KChartFragment page = new KChartFragment();
        KChartView chart = new KChartView(RuntimeEnvironment.getApplication());
        page.mainChart = chart;
        chart.layout(0, 0, 400, 300);
        List<let.OhlcValue> candles = new ArrayList<>();
        for (float[] v : new float[][]{{10, 12, 9, 11}, {11, 14, 10, 13}, {13, 13.5f, 8, 9.5f}}) {
            let.OhlcValue c = new let.OhlcValue();
            c.open = v[0];
            c.high = v[1];
            c.low = v[2];
            c.close = v[3];
            candles.add(c);
        }
        chart.setCandles(candles);
        HashMap<String, String> position = new HashMap<>();
        position.put("", "10.5");
        chart.setLimitLines(Arrays.asList(position), 12.5f, 0, 0, 8.5f);
        int limit = chart.axisRight.lineColor;
        // limit lines, the position's open price, the highest and lowest price in view, the latest price
        assertEquals(Arrays.asList(limit, limit, chart.openPriceColor, chart.riseColor, chart.fallColor,
                chart.latestPriceColor), drawn(chart));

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
}

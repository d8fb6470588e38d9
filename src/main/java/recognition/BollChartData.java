package recognition;

import java.util.List;

/** The candles a price chart shows under its BOLL lines: candle data as professor.BuChartData. */
public class BollChartData extends professor.BuChartData {

    public BollChartData(List<String> xVals, sample.CandleSeries candles) {
        super(xVals, candles);
    }
}

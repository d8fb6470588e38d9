package urban;

/** A candle set of a price chart (sample.CandleSeries) as its controller updates the latest candle. */
public interface CandleSet extends StickDataSet {

    void appendEntry(farm.StickEntry entry);

    void removeLast();
}

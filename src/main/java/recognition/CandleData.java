package recognition;

/** The data of a candle chart, as its data provider hands it out (getCandleData()): its candle data sets. */
public class CandleData extends adopt.BaseData<urban.StickDataSet> {

    /** The candles of all its data sets. */
    public int getEntryCount() {
        int count = 0;
        for (urban.StickDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}

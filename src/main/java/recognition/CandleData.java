package recognition;

/** The data of a candle chart, as its data provider hands it out (getCandleData()). */
public class CandleData extends adopt.BaseData<Object> {
}

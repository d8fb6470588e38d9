package note;

/** The data of a combined chart (bars, lines, candles ... in one), as its data provider hands it out (getCombinedData()). */
public class CombinedData extends adopt.BaseData<Object> {
}

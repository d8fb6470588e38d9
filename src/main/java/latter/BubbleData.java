package latter;

/** The data of a bubble chart, as its data provider hands it out (getBubbleData()). */
public class BubbleData extends adopt.BaseData<Object> {
}

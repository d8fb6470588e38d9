package data;

/** The stick (candle) data a stick-data view holds. */
public class StickData {
}

/*
 * Holds intraday and candle chart data for one instrument. parseEntries turns space-separated
 * point strings into TrendPoint entries measured against the first point's price. parseRows turns
 * nested arrays into KlineRow candles, raises maxHigh and indexes each row's time in labels. Both
 * parsers append to their lists and only ever raise maxHigh and maxDiff, so parsing twice into one
 * instance accumulates. getChangeRatio divides by basePrice, which parseEntries or setBasePrice
 * must set first; with basePrice at zero the result is infinite or NaN.
 */
package stake;

import android.util.SparseArray;

import charity.article.principle.belief.TrendItem;

import circle.involve.fan.PriceValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrendData {

  public int status = 0;
  public PriceValue high;
  public PriceValue change;
  public double lastPrice;
  public int level = 0;
  public double turnover;
  public ArrayList<let.KlineRow> rows = new ArrayList<>();

  public ArrayList<TrendItem> items = new ArrayList<>();

  public float basePrice;
  public float maxHigh;
  public float maxDiff;
  public ArrayList<Double> ratios = new ArrayList<>();

  public ArrayList<behavior.TrendPoint> entries = new ArrayList<>();


  /**
   * Key of the inner object that both parsers descend into.
   */
  public String dataKey = resemble.StringDecoder.decode("", "");
  public SparseArray<String> labels = new SparseArray<>();
  public int decimals = 10;

  public int getStatus() {
    return status;
  }

  public PriceValue getHigh() {
    return high;
  }

  public void setHigh(PriceValue high) {
    this.high = high;
  }

  public void setLastPrice(double lastPrice) {
    this.lastPrice = lastPrice;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Relative move from the base price, e.g. lastPrice 105 and basePrice 100 give 0.05.
   */
  public float getChangeRatio(){
    return (float) (lastPrice - basePrice) / basePrice;
  }

  public PriceValue getChange() {
    return change;
  }

  public float getNegativeChangeRatio() {
    return -getChangeRatio();
  }

  public double getLastPrice() {
    return lastPrice;
  }

  public void setChange(PriceValue change) {
    this.change = change;
  }

  public ArrayList<let.KlineRow> getRows() {
    return rows;
  }

  public double getTurnover() {
    return turnover;
  }

  public void setTurnover(double turnover) {
    this.turnover = turnover;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public ArrayList<TrendItem> getItems() {
    return items;
  }

  public void setItems(ArrayList<TrendItem> items) {
    this.items = items;
  }

  public void setBasePrice(float basePrice) {
    this.basePrice = basePrice;
  }

  public void setRatios(ArrayList<Double> ratios) {
    this.ratios = ratios;
  }

  public ArrayList<Double> getRatios() {
    return ratios;
  }

  public ArrayList<behavior.TrendPoint> getEntries() {
    return entries;
  }

  /**
   * If any intermediate object along the dataKey path is absent, optJSONObject yields null and the
   * next call throws NullPointerException.
   */
  public void parseEntries(JSONObject data) {
    JSONArray list = data.optJSONObject(resemble.StringDecoder.decode("", ""
    )).optJSONObject(dataKey).optJSONObject(resemble.StringDecoder.decode(
        "", "")).optJSONArray(
        resemble.StringDecoder.decode("", ""));
    String log = data.optJSONObject(
        resemble.StringDecoder.decode("", "")
    ).optJSONObject(dataKey).optJSONObject(
        resemble.StringDecoder.decode("", "")).optString(resemble.StringDecoder.decode("", ""));
    // An empty string at this key ends parsing before entries, basePrice or maxDiff are touched.
    if (log.length() == 0) {
      return;
    }

    int count = list.length();
    for (int i = 0;i < count; i++) {
      // Each element needs at least three space-separated fields (time, price, average price);
      // fewer throws ArrayIndexOutOfBoundsException and non-numeric prices throw
      // NumberFormatException.
      String[] points = list.optString(i).split(" ");
      behavior.TrendPoint entry = new behavior.TrendPoint();
      // The decoded string is inserted after the first two characters of the time, e.g. "0930"
      // becomes "09" + it + "30".
      entry.time = points[0].substring(0, 2)
          + resemble.StringDecoder.decode("", "") + points[0].substring(2);

      entry.price = Float.parseFloat(points[1]);
      // The first point sets basePrice, so its own change is 0 and every later change and ratio is
      // relative to it.
      if (i == 0) {
        basePrice = entry.price;
      }
      entry.averagePrice = Float.parseFloat(points[2]);
      entry.change = entry.price - basePrice;
      entry.changeRatio = (entry.price - basePrice) / basePrice;
      double diff = entry.price - basePrice;
      // Tracks the largest absolute distance from base, e.g. prices 100, 103, 96 leave maxDiff at
      // 4.
      if (Math.abs(diff) > maxDiff) {
        maxDiff = (float) Math.abs(diff);
      }
      entries.add(entry);
    }

    // When every price equals the base, 2% of basePrice is used instead, e.g. 100 gives 2, so the
    // span is never zero unless basePrice is.
    if (maxDiff == 0) {
      maxDiff = basePrice * 0.02f;
    }
  }

  /**
   * Missing or absent array leaves rows unchanged; a null inner row throws NullPointerException.
   */
  public void parseRows(JSONObject data) {
    ArrayList<let.KlineRow> list = new ArrayList<>();
    JSONArray dimen = data.optJSONObject(resemble.StringDecoder.decode(
        "", "")
    ).optJSONObject(dataKey).optJSONArray(
        resemble.StringDecoder.decode("", ""));
    if (dimen != null) {
      int num = dimen.length();
      for (int i = 0;i < num; i++) {
        JSONArray row = dimen.optJSONArray(i);
        let.KlineRow item = new let.KlineRow();
        list.add(item);
        // Positions are time, open, close, low, volume, high, in that order, not the usual OHLC
        // order.
        item.time = row.optString(0);
        item.open = (float) row.optDouble(1);
        item.close = (float) row.optDouble(2);
        item.low = (float) row.optDouble(3);
        item.volume = (float) row.optDouble(4);
        item.high = (float) row.optDouble(5);
        maxHigh = Math.max(item.high, maxHigh);
        // Labels are keyed by index within this call, so a second call overwrites keys 0..n-1
        // while rows keeps growing.
        labels.put(i, item.time);
      }
    }

    rows.addAll(list);
  }
}

/*
 * Drives a linked pair of price charts, an upper main chart and a lower sub chart, from a
 * KLineModel. updateModel clears highlights and resets the saved scroll counts when the period
 * changes. It then binds the upper chart and the lower chart in that order, aligning their right
 * offsets after each. bindData builds x labels and a CombinedChartData, sets zoom limits from the
 * label count and scrolls the chart. The upper chart gets candles (BU or BOLL) or a close-price
 * line (MA) plus indicator lines; the lower chart gets indicator lines only. Live ticks go through
 * appendLatest, which adds a point to both charts, or updateLatest, which rewrites the last candle
 * and rebuilds the indicator lines. The charts share currentData, unitWidth, rightCount/leftCount,
 * chartType and formatter.
 */
package medical;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import adventure.ValueSelectedListener;

import anger.PreferenceStore;

import authority.HighlightPoint;

import aware.ChartTheme;

import charity.article.legislation.depict.PriceChart;
import charity.article.principle.history.BaseChart;

import circle.involve.fan.IndicatorTemplate;

import farm.StickEntry;

import fruit.ChartSettings;

import greatest.LineSeries;

import happy.LineChartData;

import highway.Viewport;

import hyh.ph.bn.R;

import incorporate.OutsideRightAxisRenderer;

import investigation.vision.journalist.MarkerTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import let.OhlcValue;

import look.MainIndicator;

import mind.hear.musical.psychological.ValueMarkerView;

import move.SubLine;

import note.CombinedChartData;

import nut.LineSet;

import occupation.ScreenUtil;

import overlook.ChartYAxis;

import persuade.TimeFormat;

import professor.BuChartData;

import proof.ChartXAxis;

import recognition.BollChartData;

import resemble.StringCipher;

import retirement.AxisLabelFormatter;

import sample.CandleSeries;

import shoe.AppLog;

import spot.SeriesData;

import stake.KLineModel;

import start.SyncGestureListener;

import troop.prosecutor.boyfriend.flee.IndicatorLine;

import urban.CandleSet;

import valuable.ChartEntry;

public class ChartController implements SubLine {

  public static String separator = "";
  public static String label =
          StringCipher.decrypt("", "") + separator + StringCipher.decrypt("", "");
  public Context context;
  public PriceChart upperChart;
  public PriceChart lowerChart;
  /**
   * Model from the last bindData call that had records. refreshChartData, redrawMainChart,
   * updateLines, updateMarker and buildPriceLine all read it.
   */
  public KLineModel currentData;
  /**
   * Number of x values per unit of horizontal scale: scaled(count) returns count / unitWidth, so
   * 180 labels with the default 36 give a scaleX of 5.
   */
  public float unitWidth = 36;
  /**
   * styleChart reassigns these three axis fields on every call, and the constructor styles the
   * lower chart last, so afterwards they hold the lower chart's axes.
   */
  public ChartXAxis xAxis;
  public ChartYAxis leftAxis;
  public ChartYAxis rightAxis;

  public float offsetValue = 0;

  /**
   * Replaced by buildFormatter. The axis formatters installed in applyDigits read this field each
   * time they format, so a later replacement takes effect without reinstalling them.
   */
  public DecimalFormat formatter;

  // Marker View
  public ValueMarkerView upperMarker;
  /**
   * One set of marker views is shared by both charts and passed to each through setMarker.
   */
  public ValueMarkerView lowerMarker;
  public MarkerTextView draftMarker;

  /**
   * Record count from the last upper-chart bind. bindData scrolls to size - rightCount - 1, so a
   * first load (rightCount 0, 200 records) goes to index 199, and a reload with 205 records after
   * 200 goes to index 4.
   */
  public int rightCount = 0;
  /**
   * Same role as rightCount, but for the lower chart.
   */
  public int leftCount = 0;
  /**
   * Period of the last model passed to updateModel. formatValue uses it to choose between
   * date-only and date-time labels for appended ticks.
   */
  public int chartType = 0;

  /** 构造函数 */
  public ChartController(Context context, PriceChart upperChart, PriceChart lowerChart) {
    // Both charts must be assigned before bindListeners runs, because each listener refers to the
    // other chart.
    this.context = context;
    this.upperChart = upperChart;
    this.lowerChart = lowerChart;
    styleChart(this.upperChart);
    styleChart(this.lowerChart);
    bindListeners();

    // The formatter is created before the marker views because the value markers take it as a
    // constructor argument.
    formatter = new DecimalFormat(StringCipher.decrypt("", ""));

    upperMarker = new ValueMarkerView(this.context, R.layout.mymarkerview, formatter);
    lowerMarker = new ValueMarkerView(this.context, R.layout.mymarkerview, formatter);
    draftMarker = new MarkerTextView(this.context, R.layout.mymarkerview);

    // Set the marker to the chart
    this.upperChart.setMarker(upperMarker, draftMarker, lowerMarker);
    // Both charts receive the same three markers, so a marker looks the same whichever chart shows
    // it.
    this.lowerChart.setMarker(upperMarker, draftMarker, lowerMarker);
  }

  public static ChartController create(
          Context context, PriceChart upperChart, PriceChart lowerChart) {
    return new ChartController(context, upperChart, lowerChart);
  }

  /**
   * Loads the model into the given chart.
   *
   * @param modelObj
   * @param maChart
   * @param isMasterChart
   */
  public void bindData(
          KLineModel modelObj, PriceChart maChart, boolean isMasterChart) {
    // 数据量变少时位置记录归零
    if (isMasterChart && rightCount >= modelObj.getRecords().size()) {
      rightCount = 0;
    } else if (!isMasterChart && leftCount >= modelObj.getRecords().size()) {
      leftCount = 0;
    }

    // 计算每屏显示的单位宽度
    if (maChart.getData() != null && maChart.getData().getXValCount() != 0) {
      if (isMasterChart && lowerChart.getVisibility() == View.VISIBLE) {
        unitWidth = lowerChart.getData().getXValCount() / lowerChart.getScaleX();
      } else if (isMasterChart && lowerChart.getVisibility() != View.VISIBLE) {
        unitWidth = upperChart.getData().getXValCount() / upperChart.getScaleX();
      }
    } else {
      // With no prior data the default width of 36 values per scale unit is restored.
      unitWidth = 36;
    }

    // An empty model only sets the no-data text and returns. currentData keeps the previous model,
    // though the counts and unitWidth above may already have changed.
    if ((modelObj.getRecords().size() == 0)) {
      maChart.setNoDataText(StringCipher.decrypt("", ""));
      return;
    }

    AppLog.error(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + unitWidth);

    // Stored before the series are built, because buildPriceLine reads currentData rather than its
    // argument.
    currentData = modelObj;

    ArrayList<String> xVals = buildXValues(modelObj);

    CombinedChartData combinedData = new CombinedChartData(xVals);

    // The main indicator decides the upper chart's content. For any value other than BU, BOLL or
    // MA, the combined data holds only the x labels.
    if (isMasterChart) {
      if (ChartSettings.getInstance().getMainIndicator() == MainIndicator.BU) {
        // BU 线
        BuChartData BU_Line = buildBuData(modelObj);
        combinedData.setBuData(BU_Line);

        // k线数据
        LineChartData lineData = buildLineData(modelObj, isMasterChart);

        combinedData.setLineData(lineData);

        upperChart.getXAxis().setAlternateLabels(false);
      } else if (ChartSettings.getInstance().getMainIndicator() == MainIndicator.BOLL) {
        // BOLL 切线
        BollChartData BOLL_XX = buildBollData(modelObj);
        combinedData.setBollData(BOLL_XX);

        // k线数据
        LineChartData crest = buildLineData(modelObj, isMasterChart);

        combinedData.setLineData(crest);

        upperChart.getXAxis().setAlternateLabels(false);
      } else if (ChartSettings.getInstance().getMainIndicator() == MainIndicator.MA) {
        // k线数据
        LineChartData crest = buildLineData(modelObj, isMasterChart);

        // 收盘价折线数据
        crest.getLineSets().addAll(buildPriceLine(modelObj));

        combinedData.setLineData(crest);

        // Only the MA layout, which has a close-price line instead of candles, turns on alternate
        // x labels.
        upperChart.getXAxis().setAlternateLabels(true);
      }

      // Four display switches read from preferences, each defaulting to true when not stored.
      maChart.setShowHighPrice(PreferenceStore.getInstance().getBoolean(StringCipher.decrypt("", ""), true));
      maChart.setShowLowPrice(PreferenceStore.getInstance().getBoolean(StringCipher.decrypt("", ""), true));
      maChart.setShowOpenPrice(PreferenceStore.getInstance().getBoolean(StringCipher.decrypt("", ""), true));
      maChart.setShowClosePrice(PreferenceStore.getInstance().getBoolean(StringCipher.decrypt("", ""), true));
      // rightAxis here is the lower chart's axis (see the field), so the master bind sets it to 5
      // labels and the sub bind sets it to 2.
      rightAxis.setLabelCount(5, true);
    } else {

      LineChartData lineData = buildLineData(modelObj, isMasterChart);
      combinedData.setLineData(lineData);

      // Marks the lower chart as not the main chart.
      maChart.setMain(false);
      rightAxis.setLabelCount(2, true);
    }

    Viewport viewPortHandler = maChart.getViewPortHandler();

    // Uses unitWidth as computed above, so the new data opens at the same number of values per
    // unit of scale.
    float scaleX = scaled(xVals.size());
    boolean isRedraw = false;

    // When the lower chart has no data or has more x values than the new records (the data
    // shrank), zoom limits and scale are set before setData; otherwise they are set after it.
    // Either way the limits are size/25 (max) and size/187 (min), so 250 labels allow scales from
    // about 1.34 to 10.
    if (lowerChart.getData() == null
            || (null != lowerChart.getData() && lowerChart.getData().getXValCount() > modelObj.getRecords().size())) {
      viewPortHandler.setMaxScaleX(xVals.size() / 25f);
      viewPortHandler.setMinScaleX(xVals.size() / 187f);
      viewPortHandler.getTouchMatrix().setScale(scaleX, 1.0f);
      isRedraw = true;
    }

    // 设置数据
    maChart.setData(combinedData);
    // Runs after setData because it passes the chart's freshly set data to the markers.
    updateMarker(maChart);

    if (!isRedraw) {
      viewPortHandler.setMaxScaleX(xVals.size() / 25f);
      viewPortHandler.setMinScaleX(xVals.size() / 187f);
      viewPortHandler.getTouchMatrix().setScale(scaleX, 1.0f);
    }

    if (isMasterChart) {
      // Scrolls using the previous count and then stores the new one, so the next bind can keep
      // the view position relative to the previous record count.
      maChart.scrollToIndex(modelObj.getRecords().size() - rightCount - 1);
      rightCount = modelObj.getRecords().size();
    } else {
      maChart.scrollToIndex(modelObj.getRecords().size() - leftCount - 1);
      leftCount = modelObj.getRecords().size();
    }
  }

  /** 刷新chart的marker */
  public final void updateMarker(PriceChart maChart) {
    // Gives the chart its current data and model together with the shared markers.
    maChart.setMarker(upperMarker, draftMarker, lowerMarker, maChart.getData(), currentData);
  }

  /** 横向 */
  public final float scaled(int count) {
    // The zoom factor needed to show count values at the current unitWidth.
    return count / unitWidth;
  }

  /** Combined chart的网格样式 */
  public final void styleChart(PriceChart chart) {

    /* Default chart settings */
    chart.setDrawBorders(true);
    chart.setBorderWidth(0.5f); // 上下边框宽度
    chart.setMinOffset(0f);
    chart.setExtraRightOffset(5.0f); // 右侧边框
    chart.setExtraBottomOffset(15f); // 底边间距
    chart.setBorderColor(ChartTheme.current().borderColor); // 边框颜色
    chart.setDescription("");

    chart.setDragEnabled(true); // 是否可以拖拽
    chart.setScaleYEnabled(false); // 是否可以缩放 Y轴

    chart.setAutoScaleMinMaxEnabled(true);

    chart.setDoubleTapToZoomEnabled(false); // 设置双击不进行缩放

    chart.setPinchZoom(true);
    chart.setLogEnabled(false); // 设置打印的日志

    /* Legend settings */
    chart.getLegend().setShown(false);

    /* X Axis settings */
    xAxis = chart.getXAxis();
    xAxis.setDrawLabels(true); // 是否绘制X轴上的对应值(标签)

    xAxis.setDrawGridLines(true);
    xAxis.setDrawAxisLine(false);
    // Grid lines stay enabled but are drawn fully transparent (alpha 0).
    xAxis.setGridColor(Color.argb(0, 255, 255, 255));

    xAxis.setPosition(ChartXAxis.Position.BOTTOM);

    xAxis.setTextColor(ChartTheme.current().borderColor); // 字体颜色

    /* Y Axis(left) settings */
    leftAxis = chart.getAxisLeft();
    // All line and candle sets built here depend on the left axis, which is kept invisible. The
    // right axis carries the visible labels and the dashed grid.
    leftAxis.setShowGridLines(false);
    leftAxis.setShowAxisLine(false);
    leftAxis.setShowLabels(false);
    leftAxis.setLabelColor(ChartTheme.current().borderColor);
    leftAxis.setLabelPosition(ChartYAxis.LabelPosition.OUTSIDE_CHART);

    /* Y Axis(right) settings */
    rightAxis = chart.getAxisRight();
    rightAxis.setShowGridLines(true);
    rightAxis.setShowAxisLine(false);
    rightAxis.setShowLabels(true);
    rightAxis.setGridLineColor(ChartTheme.current().gridColor);
    rightAxis.setLabelColor(ChartTheme.current().borderColor);
    rightAxis.setLabelPosition(ChartYAxis.LabelPosition.INSIDE_CHART);
    // Dash of 3 units drawn and 4 units skipped, with no phase offset.
    rightAxis.enableGridDashedLine(3f, 4f, 0f);
    rightAxis.setLabelCount(5, true);

    // 渲染右边Y 轴样式
    OutsideRightAxisRenderer rightAxisRenderer =
            new OutsideRightAxisRenderer(
                    chart.getViewPortHandler(),
                    rightAxis,
                    chart.getTransformer(ChartYAxis.Dependency.RIGHT));
    chart.setRendererRightYAxis(rightAxisRenderer);

    chart.setDragDecelerationEnabled(true);
    // Fling deceleration with a friction coefficient of 0.2.
    chart.setDragDecelerationFrictionCoef(0.2f);
  }

  /**
   * 根据传入的值更新chart
   *
   * @param model - K线数据模型
   */
  @Override
  public void updateModel(KLineModel model) {

    // 重绘时清空Highlighted
    upperChart.highlightValues(null);
    lowerChart.highlightValues(null);

    // 切换指标后记录位置归零
    if (model.getPeriod() != chartType) {
      chartType = model.getPeriod();
      rightCount = 0;
      leftCount = 0;
    }

    // The upper chart binds first, because the lower bind checks lowerChart's existing data
    // against the new records. Alignment runs after each bind so that it uses the newest offsets.
    bindData(model, upperChart, true);
    alignCharts();
    bindData(model, lowerChart, false);
    alignCharts();
  }

  @Override
  public void updateLines(IndicatorTemplate lines, boolean isMaster) {
    // Does nothing when no template is given or no model has been bound yet. Otherwise it stores
    // the template on the model and rebuilds only the chart it belongs to.
    if (lines != null) {
      KLineModel model = currentData;
      if (model != null) {
        if (isMaster) {
          model.setMainLines(lines);
          refreshChartData(upperChart, true);
        } else {
          model.setSubLines(lines);
          refreshChartData(lowerChart, false);
        }
      }
    }
  }

  // 用当前数据重建指定chart的数据
  public final void refreshChartData(PriceChart chart, boolean isMaster) {
    // Builds the same series as bindData for the current main indicator, but leaves zoom, scroll,
    // axis labels, preference flags and markers as they were.
    ArrayList<String> xVals = buildXValues(currentData);
    CombinedChartData combinedData = new CombinedChartData(xVals);
    if (isMaster) {
      if (ChartSettings.getInstance().getMainIndicator() == MainIndicator.BU) {
        combinedData.setBuData(buildBuData(currentData));
        combinedData.setLineData(buildLineData(currentData, isMaster));
      } else if (ChartSettings.getInstance().getMainIndicator() == MainIndicator.BOLL) {
        combinedData.setBollData(buildBollData(currentData));
        combinedData.setLineData(buildLineData(currentData, isMaster));
      } else if (ChartSettings.getInstance().getMainIndicator() == MainIndicator.MA) {
        LineChartData crest = buildLineData(currentData, true);
        crest.getLineSets().addAll(buildPriceLine(currentData));
        combinedData.setLineData(crest);
      }
      chart.setData(combinedData);
    } else {
      combinedData.setLineData(buildLineData(currentData, isMaster));
      chart.setData(combinedData);
    }
  }

  public final void alignCharts() {
    // Offsets are read from each chart's viewport handler, and the wider right offset of the two
    // is applied to both.
    float linHeight1 = upperChart.getViewPortHandler().offsetTop();
    float linWidth1 = upperChart.getViewPortHandler().offsetRight();
    float linWidth2 = lowerChart.getViewPortHandler().offsetRight();
    float offX1 = upperChart.getViewPortHandler().offsetBottom();
    lowerChart.getViewPortHandler().offsetBottom();
    float linHeight2 = lowerChart.getViewPortHandler().offsetTop();
    // If the upper right offset is 60 and the lower is 40, the 20 difference goes through
    // ScreenUtil.convertPixels into the upper chart's extra right offset. Both charts then get a
    // right offset of 60, a left offset of 0 and the upper chart's bottom offset. Equal offsets
    // leave both charts untouched.
    if (linWidth2 < linWidth1) {
      // 将宽度差补到右侧偏移，使上下两图对齐
      float spaceWidth = linWidth1 - linWidth2;
      float exBottomOffset = ScreenUtil.convertPixels(spaceWidth);
      upperChart.setExtraRightOffset(exBottomOffset);
      upperChart.setViewPortOffsets(0, linHeight1, linWidth1, offX1);
      lowerChart.setViewPortOffsets(0, linHeight2, linWidth1, offX1);
    } else if (linWidth2 > linWidth1) {
      float spaceWidth = linWidth2 - linWidth1;
      float exBottomOffset = ScreenUtil.convertPixels(spaceWidth);
      lowerChart.setExtraRightOffset(exBottomOffset);
      upperChart.setViewPortOffsets(0, linHeight1, linWidth2, offX1);
      lowerChart.setViewPortOffsets(0, linHeight2, linWidth2, offX1);
    }
  }

  @Override
  public void updateLatest(OhlcValue data, IndicatorTemplate crp, IndicatorTemplate hsg) {
    // Rewrites the last point in both charts' data, then notifies only the upper chart. Nothing
    // here redraws the lower chart.
    replaceLatest(data, crp, hsg);
    upperChart.onTickUpdated(data);
  }

  // 追加最新的一个点
  @Override
  public void appendLatest(OhlcValue data, IndicatorTemplate crp, IndicatorTemplate hsg) {
    // The upper chart is told about the tick before data.time is rewritten from an epoch-seconds
    // string into a label. parseLong throws on non-numeric text, and formatValue returns null for
    // unlisted periods.
    upperChart.onTickAdded(data);
    data.time = formatValue(Long.parseLong(data.time));

    CombinedChartData combinedData = upperChart.getData();
    combinedData.addXValue(data.time);
    // The new candle's x index is the last index of the updated label list: 120 labels after the
    // append give index 119.
    if (combinedData.getBuData() != null) {
      SeriesData upperLineData = combinedData.getBuData();
      upperLineData.appendXValue(data.time);

      int countU = upperLineData.getXVals().size() - 1;

      StickEntry entryU =
              new StickEntry(
                      countU,
                      data.high,
                      data.low,
                      data.open,
                      data.close);

      CandleSet lastUEntry = (CandleSet) upperLineData.getDataSets().get(0);
      lastUEntry.appendEntry(entryU);

    } else if (combinedData.getBollData() != null) {
      SeriesData upperLineData = combinedData.getBollData();
      upperLineData.appendXValue(data.time);

      int countU = upperLineData.getXVals().size() - 1;

      StickEntry entryU =
              new StickEntry(
                      countU,
                      data.high,
                      data.low,
                      data.open,
                      data.close);

      CandleSet lastUEntry = (CandleSet) upperLineData.getDataSets().get(0);
      lastUEntry.appendEntry(entryU);

    } else {
      // In the MA layout the new close goes onto the close-price line, which is found by its
      // label.
      SeriesData crest = combinedData.getLineData();
      crest.appendXValue(data.time);

      int count = crest.getXVals().size() - 1;

      ChartEntry entryC =
              new ChartEntry(data.close, count);

      LineSet lastLineEntry =
              (LineSet) crest.getDataSetByLabel(StringCipher.decrypt("", ""), true);
      lastLineEntry.addPoint(entryC);
    }

    SeriesData crest = combinedData.getLineData();
    // The line data gets the new label here only for the BU and BOLL layouts; the MA branch above
    // already appended it to this same line data.
    if (combinedData.getBuData() != null || combinedData.getBollData() != null) {
      crest.appendXValue(data.time);
    }

    // Each main indicator line gets its newest value at the new last index. Lines without any
    // values are skipped.
    for (IndicatorLine mlpd : crp.mLineList) {
      String label = mlpd.mName;
      int count = crest.getXVals().size() - 1;

      int maSize = mlpd.mLineData.mLines.size() - 1;

      if (maSize == -1) {
        continue;
      }

      double maValue = mlpd.mLineData.mLines.get(maSize);

      ChartEntry entryC = new ChartEntry((float) maValue, count);

      LineSet lastLineEntry = (LineSet) crest.getDataSetByLabel(label, true);

      lastLineEntry.addPoint(entryC);
    }

    // 绘制最新的一个点
    upperChart.refreshData();
    upperChart.invalidate();

    // 更新下一个Chart数据
    try {
      combinedData = lowerChart.getData();
      combinedData.addXValue(data.time);
      crest = combinedData.getLineData();
      crest.appendXValue(data.time);

      for (IndicatorLine mlpd : hsg.mLineList) {
        String label = mlpd.mName;
        int count = crest.getXVals().size() - 1;
        double maValue = mlpd.mLineData.mLines.get(mlpd.mLineData.mLines.size() - 1);
        ChartEntry entryC =
                new ChartEntry((float) maValue, count);
        LineSet lastLineEntry = (LineSet) crest.getDataSetByLabel(label, true);
        lastLineEntry.addPoint(entryC);
      }
      // 绘制最新的一个点
      lowerChart.refreshData();
      lowerChart.invalidate();
    } catch (Exception ex) {
    }
  }

  // 替换最新的一个点
  public final void replaceLatest(OhlcValue data, IndicatorTemplate crp, IndicatorTemplate hsg) {

    // Replaces the last candle, or the last close point, with the tick's values at the same x
    // index. The label list is not changed.
    CombinedChartData combinedData = upperChart.getData();

    if (combinedData.getBuData() != null) {
      SeriesData upperLineData = combinedData.getBuData();

      int countU = upperLineData.getXVals().size() - 1;
      StickEntry entryU =
              new StickEntry(
                      countU,
                      data.high,
                      data.low,
                      data.open,
                      data.close);

      ((CandleSet) upperLineData.getDataSets().get(0)).removeLast();
      ((CandleSet) upperLineData.getDataSets().get(0)).appendEntry(entryU);

    } else if (combinedData.getBollData() != null) {
      SeriesData upperLineData = combinedData.getBollData();
      int countU = upperLineData.getXVals().size() - 1;

      // 调整当前数据
      StickEntry entryU =
              new StickEntry(
                      countU,
                      data.high,
                      data.low,
                      data.open,
                      data.close);

      // 更新数据
      ((CandleSet) upperLineData.getDataSets().get(0)).removeLast();
      ((CandleSet) upperLineData.getDataSets().get(0)).appendEntry(entryU);
    } else {
      SeriesData crest = combinedData.getLineData();

      int count = crest.getXVals().size() - 1;

      ChartEntry entryC =
              new ChartEntry(data.close, count);

      ((LineSet) crest.getDataSetByLabel(StringCipher.decrypt("", ""), true)).removeLast();
      ((LineSet) crest.getDataSetByLabel(StringCipher.decrypt("", ""), true)).addPoint(entryC);
    }

    SeriesData crest = combinedData.getLineData();

    // Each indicator line is cleared and rebuilt right-aligned: with 100 x values and 80 line
    // values, lineDataFront is 20 and points go to x 20..99. With 105 values it is -5, and values
    // 5..104 fill x 0..99.
    for (IndicatorLine mlpd : crp.mLineList) {
      String label = mlpd.mName;
      // 清空上一个数据值
      ((LineSet) crest.getDataSetByLabel(label, true)).clear();
      int lineDataFront = combinedData.getXValCount() - mlpd.mLineData.mLines.size();

      for (int i = 0; i < lineDataFront + mlpd.mLineData.mLines.size(); i++) {
        if (i >= lineDataFront) {
          double curLineValue = mlpd.mLineData.mLines.get(i - lineDataFront);
          // 调整当前数据
          ChartEntry entryC =
                  new ChartEntry((float) curLineValue, i);
          // 更新数据
          LineSet lastLineEntry = (LineSet) crest.getDataSetByLabel(label, true);
          lastLineEntry.addPoint(entryC);
        }
      }
    }

    // 调整lowerChart
    combinedData = lowerChart.getData();
    crest = combinedData.getLineData();

    for (IndicatorLine mlpd : hsg.mLineList) {
      String label = mlpd.mName;
      // 清空上一个数据值
      ((LineSet) crest.getDataSetByLabel(label, true)).clear();
      int lineDataFront = combinedData.getXValCount() - mlpd.mLineData.mLines.size();

      for (int i = 0; i < lineDataFront + mlpd.mLineData.mLines.size(); i++) {
        if (i >= lineDataFront) {
          double curLineValue = mlpd.mLineData.mLines.get(i - lineDataFront);
          // 调整当前数据
          ChartEntry entryC =
                  new ChartEntry((float) curLineValue, i);
          // 更新数据
          LineSet lastLineEntry = (LineSet) crest.getDataSetByLabel(label, true);
          lastLineEntry.addPoint(entryC);
        }
      }
    }
  }

  @Override
  public void applyDigits(int digits) {
    // Rebuilds the shared formatter first, so both right axes and both charts' price formats use
    // the new digit count.
    buildFormatter(digits);
    upperChart
            .getAxisRight()
            .setValueFormatter(
                    new AxisLabelFormatter() {
                      @Override
                      public String formatLabel(float value, ChartYAxis axis) {
                        return formatter.format(value);
                      }
                    });

    lowerChart
            .getAxisRight()
            .setValueFormatter(
                    new AxisLabelFormatter() {
                      @Override
                      public String formatLabel(float value, ChartYAxis axis) {
                        return formatter.format(value);
                      }
                    });
    upperChart.setPriceFormat(formatter);
    lowerChart.setPriceFormat(formatter);
  }

  @Override
  public void updateDigits(int digits) {
    // Runs applyDigits and then installs identical axis formatters again. The formatters read the
    // field, so the result equals applyDigits alone.
    applyDigits(digits);
    upperChart
            .getAxisRight()
            .setValueFormatter(
                    new AxisLabelFormatter() {
                      @Override
                      public String formatLabel(float value, ChartYAxis axis) {
                        return formatter.format(value);
                      }
                    });

    lowerChart
            .getAxisRight()
            .setValueFormatter(
                    new AxisLabelFormatter() {
                      @Override
                      public String formatLabel(float value, ChartYAxis axis) {
                        return formatter.format(value);
                      }
                    });
  }

  @Override
  public void setSecondaryDigits(int digits) {}

  @Override
  public void redrawMainChart() {
    // Has no effect until a model with records has been bound.
    if (currentData == null) {
      return;
    }
    // Rebuilds and redraws only the upper chart for the current main indicator, keeping zoom,
    // scroll position and the lower chart unchanged.
    ArrayList<String> xVals = buildXValues(currentData);
    CombinedChartData combinedData = new CombinedChartData(xVals);

    if (ChartSettings.getInstance().getMainIndicator() == MainIndicator.BU) {
      // BU 线
      BuChartData BU_Line = buildBuData(currentData);
      combinedData.setBuData(BU_Line);

      // k线数据
      LineChartData lineData = buildLineData(currentData, true);

      combinedData.setLineData(lineData);

      upperChart.getXAxis().setAlternateLabels(false);
    } else if (ChartSettings.getInstance().getMainIndicator() == MainIndicator.BOLL) {
      // BOLL 切线
      BollChartData BOLL_XX = buildBollData(currentData);
      combinedData.setBollData(BOLL_XX);

      // k线数据
      LineChartData crest = buildLineData(currentData, true);

      combinedData.setLineData(crest);

      upperChart.getXAxis().setAlternateLabels(false);
    } else if (ChartSettings.getInstance().getMainIndicator() == MainIndicator.MA) {
      // k线数据
      LineChartData crest = buildLineData(currentData, true);

      // 收盘价折线数据
      crest.getLineSets().addAll(buildPriceLine(currentData));

      combinedData.setLineData(crest);

      upperChart.getXAxis().setAlternateLabels(true);
    }
    upperChart.setData(combinedData);
    upperChart.refreshData();
    upperChart.invalidate();
  }

  // 收盘价折线数据（取自当前数据）
  public final List<LineSet> buildPriceLine(KLineModel model) {
    List<LineSet> lineSets = new ArrayList<>();
    List<ChartEntry> entries = new ArrayList<>();
    // Points come from currentData's bars, not from the model argument. bindData assigns
    // currentData before this runs, and the other callers pass currentData itself. Each bar gives
    // x = bar index and y = lastPrice.
    for (int i = 0; i < currentData.getBars().size(); i++) {
      double lastPrice = currentData.getBars().get(i).lastPrice;
      entries.add(new ChartEntry((float) lastPrice, i));
    }

    LineSeries priceLine = new LineSeries(entries, StringCipher.decrypt("", ""));
    priceLine.setMode(LineSeries.Mode.LINEAR);
    priceLine.setColor(Color.BLACK);
    priceLine.setHighlightable(false);
    priceLine.setShowValues(false);
    priceLine.setShowHighlightLines(false);
    priceLine.setShowHorizontalHighlight(false);
    priceLine.setShowVerticalHighlight(false);
    // Thin black linear line on the hidden left axis, excluded from highlighting.
    priceLine.setDependency(ChartYAxis.Dependency.LEFT);
    priceLine.setLineWidth(0.5f);
    lineSets.add(priceLine);
    return lineSets;
  }

  // BU 线
  public BuChartData buildBuData(KLineModel model) {

    ArrayList<StickEntry> yVals3 = new ArrayList<StickEntry>();

    // One candle per bar at x = bar index, built from high, low, open and lastPrice as the close.
    for (int i = 0; i < model.getBars().size(); i++) {
      StickEntry entry3 =
              new StickEntry(
                      i,
                      (float) model.getBars().get(i).highPrice,
                      (float) model.getBars().get(i).lowPrice,
                      (float) model.getBars().get(i).openPrice,
                      (float) model.getBars().get(i).lastPrice);
      yVals3.add(entry3);
    }

    CandleSeries bu3 = new CandleSeries(yVals3, StringCipher.decrypt("", ""));
    bu3.setDrawHighlightIndicators(false);

    bu3.setDrawHorizontalHighlightIndicator(false);
    bu3.setDrawVerticalHighlightIndicator(false);
    bu3.setHighlightColor(ChartTheme.current().highlightColor);
    bu3.setDrawValues(false);
    // The candle bodies are turned off for this layout.
    bu3.setShowCandleBar(false);
    bu3.setNeutralColor(ChartTheme.current().neutralColor);
    bu3.setIncreasingColor(ChartTheme.current().riseColor);
    bu3.setDecreasingColor(ChartTheme.current().fallColor);
    bu3.setShadowWidth(0.5f);
    bu3.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
    // Rising candles are drawn as outlines when the preference is true and filled when it is false
    // or absent. Falling candles are always filled and stroked.
    boolean hollow =
            PreferenceStore.getInstance().getBoolean(StringCipher.decrypt("", ""), false);
    if (hollow) {
      bu3.setIncreasingPaintStyle(Paint.Style.STROKE);
    } else {
      bu3.setIncreasingPaintStyle(Paint.Style.FILL);
    }
    bu3.setHighlightEnabled(true);
    bu3.setAxisDependency(ChartYAxis.Dependency.LEFT);

    ArrayList<String> xVals = buildXValues(model);
    return new BuChartData(xVals, bu3);
  }

  // BOLL 切线
  public BollChartData buildBollData(KLineModel model) {
    ArrayList<StickEntry> yVals3 = new ArrayList<StickEntry>();

    for (int i = 0; i < model.getBars().size(); i++) {
      StickEntry entry3 =
              new StickEntry(
                      i,
                      (float) model.getBars().get(i).highPrice,
                      (float) model.getBars().get(i).lowPrice,
                      (float) model.getBars().get(i).openPrice,
                      (float) model.getBars().get(i).lastPrice);

      yVals3.add(entry3);
    }

    CandleSeries bu3 = new CandleSeries(yVals3, StringCipher.decrypt("", ""));
    bu3.setDrawHighlightIndicators(false);

    bu3.setDrawHorizontalHighlightIndicator(false);
    bu3.setDrawVerticalHighlightIndicator(false);

    // Same candles as buildBuData, but with the BOLL highlight color and without turning off the
    // candle bodies.
    bu3.setHighlightColor(ChartTheme.current().bollHighlightColor);
    bu3.setDrawValues(false);

    bu3.setNeutralColor(ChartTheme.current().neutralColor);
    bu3.setIncreasingColor(ChartTheme.current().riseColor);
    bu3.setDecreasingColor(ChartTheme.current().fallColor);
    bu3.setShadowWidth(0.5f);
    bu3.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);

    // 中空效果
    boolean hollow =
            PreferenceStore.getInstance().getBoolean(StringCipher.decrypt("", ""), false);
    if (hollow) {
      bu3.setIncreasingPaintStyle(Paint.Style.STROKE);
    } else {
      bu3.setIncreasingPaintStyle(Paint.Style.FILL);
    }

    bu3.setHighlightEnabled(true);
    bu3.setAxisDependency(ChartYAxis.Dependency.LEFT);

    ArrayList<String> xVals = buildXValues(model);
    BollChartData dataSet = new BollChartData(xVals, bu3);
    return dataSet;
  }

  // 指标线
  public final LineChartData buildLineData(KLineModel model, boolean isMaster) {

    List<LineSet> entryKS = new ArrayList<LineSet>();
    // Uses the main template for the upper chart and the sub template for the lower chart.
    IndicatorTemplate summary = isMaster ? model.getMainLines() : model.getSubLines();

    for (int k = 0; k < summary.mLineList.size(); k++) {
      List<ChartEntry> yVals3 = new ArrayList<ChartEntry>();
      // Values are right-aligned to the bars: 100 bars with 80 values give lineDataFront 20, so
      // the points sit at x 20..99. A line with more values than bars drops its oldest ones.
      int lineDataFront = model.getBars().size() - summary.mLineList.get(k).mLineData.mLines.size();

      for (int i = 0; i < lineDataFront + summary.mLineList.get(k).mLineData.mLines.size(); i++) {
        if (i >= lineDataFront) {
          double outLine = summary.mLineList.get(k).mLineData.mLines.get(i - lineDataFront);
          ChartEntry entry2 = new ChartEntry((float) outLine, i);
          yVals3.add(entry2);
        }
      }

      LineSeries crest = new LineSeries(yVals3, summary.mLineList.get(k).mName);

      // mType 0 gives linear, 3 stepped and 6 cubic. Any other value keeps the LineSeries default
      // mode.
      switch (summary.mLineList.get(k).mType) {
        case 0:
          crest.setMode(LineSeries.Mode.LINEAR);
          break;
        case 3:
          crest.setMode(LineSeries.Mode.STEPPED);
          break;
        case 6:
          crest.setMode(LineSeries.Mode.CUBIC);
          break;
      }
      crest.setColor(summary.mLineList.get(k).mColor);
      crest.setHighlightable(false);
      crest.setShowValues(false);

      // Only the first line of each template draws highlight lines; the others draw none.
      if (k == 0) {
        crest.setShowHighlightLines(true);
        crest.setShowHorizontalHighlight(true);
        crest.setShowVerticalHighlight(true);
      } else {
        crest.setShowHighlightLines(false);
        crest.setShowHorizontalHighlight(false);
        crest.setShowVerticalHighlight(false);
      }

      crest.setHighlightLineColor(ChartTheme.current().highlightColor);
      crest.setDependency(ChartYAxis.Dependency.LEFT);
      crest.setLineWidth(0.5f);
      entryKS.add(crest);
    }

    ArrayList<String> xVals = buildXValues(model);
    return new LineChartData(xVals, entryKS);
  }

  public final void buildFormatter(int digits) {
    StringBuilder sb = new StringBuilder();
    // Appends one pattern piece per digit. Zero digits uses its own pattern, and any other value
    // (including negative, where the loop adds nothing) uses the prefix plus the pieces.
    for (int i = 0; i < digits; i++) {
      sb.append(StringCipher.decrypt("", ""));
    }

    if (digits == 0) {
      formatter = new DecimalFormat(StringCipher.decrypt("", ""));
    } else {
      formatter = new DecimalFormat(StringCipher.decrypt("", "") + sb.toString());
    }
  }

  // 上下两图的手势与选中联动
  public final void bindListeners() {
    // Each chart forwards its gestures to the other through SyncGestureListener, so drags and
    // zooms stay in step.
    upperChart.setOnChartGestureListener(
            new SyncGestureListener(upperChart, new BaseChart[] {lowerChart}));
    upperChart.setOnChartValueSelectedListener(
            new ValueSelectedListener() {
              @Override
              public void onValueSelected(ChartEntry e, int dataSetIndex, HighlightPoint h) {

                // global sync
                HighlightPoint[] arrView = new HighlightPoint[1];
                // The other chart is highlighted at the same x index, data index and data set
                // index, with y set to Float.MAX_VALUE instead of the selected value.
                HighlightPoint temp =
                        new HighlightPoint(
                                h.getXIndex(), Float.MAX_VALUE, h.getDataIndex(), h.getDataSetIndex());
                arrView[0] = temp;
                lowerChart.syncHighlight(arrView);
              }

              @Override
              public void onNothingSelected() {
                lowerChart.highlightValues(null);
                // Clearing the upper selection also clears the lower highlight and sets the
                // visible count to the x count plus one.
                upperChart.setVisibleCount(upperChart.getData().getXValCount() + 1);
              }
            });

    lowerChart.setOnChartGestureListener(
            new SyncGestureListener(lowerChart, new BaseChart[] {upperChart}));
    lowerChart.setOnChartValueSelectedListener(
            new ValueSelectedListener() {
              @Override
              public void onValueSelected(ChartEntry e, int dataSetIndex, HighlightPoint h) {
                HighlightPoint[] arrView = new HighlightPoint[1];
                HighlightPoint temp =
                        new HighlightPoint(
                                h.getXIndex(), Float.MAX_VALUE, h.getDataIndex(), h.getDataSetIndex());
                arrView[0] = temp;
                upperChart.syncHighlight(arrView);
              }

              @Override
              public void onNothingSelected() {
                // An empty tap on the lower chart first clears any upper highlight. Only when the
                // upper chart has none does it clear the lower chart's own selection.
                if (upperChart.getHighlighted() != null) {
                  upperChart.highlightValues(null);
                  upperChart.setVisibleCount(upperChart.getData().getXValCount() + 1);
                } else {
                  lowerChart.clearSelection();
                }
              }
            });
  }

  public final String formatDate(long timestamp) {
    // Seconds are multiplied by 1000L to get the milliseconds Date expects. A new SimpleDateFormat
    // is built on each call and uses the default locale and time zone.
    Date date = new Date(timestamp * 1000L);
    SimpleDateFormat sdf =
            new SimpleDateFormat(StringCipher.decrypt("", ""));
    return sdf.format(date);
  }

  public final String formatDateTime(long timestamp) {
    Date date = new Date(timestamp * 1000L);
    SimpleDateFormat sdf =
            new SimpleDateFormat(StringCipher.decrypt("", ""));
    return sdf.format(date);
  }

  public final String formatValue(long value) {

    // Periods 5, 6 and 7 give date-only labels; 1, 2, 3, 4, 35, 37 and 38 give date-time labels;
    // any other period returns null.
    if (chartType == 7) {
      return formatDate(value);
    } else if (chartType == 6) {
      return formatDate(value);
    } else if (chartType == 5) {
      return formatDate(value);
    } else if (chartType == 38) {
      return formatDateTime(value);
    } else if (chartType == 37) {
      return formatDateTime(value);
    } else if (chartType == 4) {
      return formatDateTime(value);
    } else if (chartType == 3) {
      return formatDateTime(value);
    } else if (chartType == 2) {
      return formatDateTime(value);
    } else if (chartType == 1) {
      return formatDateTime(value);
    } else if (chartType == 35) {
      return formatDateTime(value);
    }
    return null;
  }

  public ArrayList<String> buildXValues(KLineModel model) {
    ArrayList<String> xVals = new ArrayList<String>();
    // Periods 5, 6 and 7 use day labels, and 1, 2, 3, 4, 35, 37 and 38 use minute labels. For any
    // other period no labels are added, so the list ends up shorter than the bars.
    for (int i = 0; i < model.getBars().size(); i++) {
      if (model.getPeriod() == 7) {
        xVals.add(
                TimeFormat.shared()
                        .formatDay(model.getBars().get(i).priceTime));
      } else if (model.getPeriod() == 6) {
        xVals.add(
                TimeFormat.shared()
                        .formatDay(model.getBars().get(i).priceTime));
      } else if (model.getPeriod() == 5) {
        xVals.add(
                TimeFormat.shared()
                        .formatDay(model.getBars().get(i).priceTime));
      } else if (model.getPeriod() == 38) {
        xVals.add(
                TimeFormat.shared()
                        .formatMinute(model.getBars().get(i).priceTime));
      } else if (model.getPeriod() == 37) {
        xVals.add(
                TimeFormat.shared()
                        .formatMinute(model.getBars().get(i).priceTime));
      } else if (model.getPeriod() == 4) {
        xVals.add(
                TimeFormat.shared()
                        .formatMinute(model.getBars().get(i).priceTime));
      } else if (model.getPeriod() == 3) {
        xVals.add(
                TimeFormat.shared()
                        .formatMinute(model.getBars().get(i).priceTime));
      } else if (model.getPeriod() == 2) {
        xVals.add(
                TimeFormat.shared()
                        .formatMinute(model.getBars().get(i).priceTime));
      } else if (model.getPeriod() == 1) {
        xVals.add(
                TimeFormat.shared()
                        .formatMinute(model.getBars().get(i).priceTime));
      } else if (model.getPeriod() == 35) {
        xVals.add(
                TimeFormat.shared()
                        .formatMinute(model.getBars().get(i).priceTime));
      }
    }
    return xVals;
  }
}

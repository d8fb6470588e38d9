/*
 * Draws a line chart with two overlays: horizontal push lines and a marker for the tapped point.
 * drawMarkers always runs drawPushLines first, so the lines sit under the markers. Then, for each
 * highlight, it draws a value box pinned to the right edge of the content area and an X-label box
 * along the content bottom. init swaps in custom X and Y axes and their renderers. Both the
 * push-line values and the X labels come from lineData, and the two marker views come from
 * setMarker. So the four-argument setMarker must run before any push line or tap marker can
 * appear.
 */
package humor.type.dry.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import aware.ColorTheme;

import behavior.LabelEntry;

import charity.article.delivery.prevent.SpeakAnymore;
import charity.article.legislation.depict.KChartView;
import charity.article.legislation.mortgage.AttorneyLayer;

import hyh.ph.bn.R;

import investigation.vision.journalist.MarkerTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import mind.hear.musical.psychological.ValueMarkerView;

import resemble.Keys;

import stake.LineDataProvider;

public class PushLineChart extends SpeakAnymore {

    //用于显示点击提示框
    public ValueMarkerView markerView;
    //用于显示点击值所在的X轴的文字
    public MarkerTextView labelView;
    public AttorneyLayer markerLayer;

    /**
     * Supplies the push-line values and the per-index label entries. While it is null, no push
     * lines are drawn and drawMarkers returns before drawing any marker box.
     */
    public LineDataProvider lineData;
    /**
     * Kept so drawPushLines can build a fresh ValueMarkerView from a layout on every pass.
     */
    public Context context;

    public PushLineChart(Context context) {
        super(context);
        this.context = context;
    }

    public PushLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PushLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void init() {
        super.init();
        this.xAxis = new since.ChartXAxis();
        this.axisLeft = new am.YAxis(overlook.ValueAxis.AxisSide.LEFT);
        this.xAxisRenderer = new past.ChartXAxisRenderer(viewPort, xAxis, leftTransformer, this);
        this.axisRendererLeft = new crucial.AxisLabelRenderer(viewPort, axisLeft, leftTransformer);
        this.axisRight = new am.YAxis(overlook.ValueAxis.AxisSide.RIGHT);
        this.axisRendererRight = new crucial.AxisLabelRenderer(viewPort, axisRight, rightTransformer);
    }


    @Override
    public void drawMarkers(Canvas c) {
        // Push lines are drawn on every call, even when markers are off or nothing is highlighted.
        drawPushLines(c);
        if (markersEnabled && hasHighlightValues()) {
            //清空绘制
            clearDrawing();

            for (int i = 0; i < highlights.length; i++) {
                authority.ChartHighlight high = highlights[i];
                int position = highlights[i].getXIndex();
                highlights[i].getStackIndex();
                //最后一个X轴的位置
                float xPas = xAxis == null ? (chartData == null ? 0.f : chartData.getXValueCount()) - 1 : xAxis.axisRange;

                //绘制中
                setDrawing(true);

                //如果点击的位置在X轴最后一个位置之后
                if (position > xPas || position > xPas * animator.getScaleX()) {
                    continue;
                }

                //创建新的描点
                valuable.ChartEntry markerPoint = new valuable.ChartEntry(highlights[i].getValue(), highlights[i].getXIndex());

                //描点的索引须与高亮的一致
                if (markerPoint.getXIndex() != highlights[i].getXIndex()) {
                    continue;
                }

                //获取点击的位置
                float[] position1 = getMarkerPosition(markerPoint, high);

                //如果点击的位置在视图的范围内
                if (viewPort.isContained(position1[0], position1[1])) {
                    //显示提示框

                    //获取点击位置的Y值
                    float y = highlights[i].getValue();

                    // Uses return rather than continue, so every remaining highlight in this pass
                    // is dropped too.
                    if (this.lineData == null) {
                        return;
                    }
                    // Runs before getEntries so the label lookup below reads prepared entries.
                    this.lineData.prepare();

                    //获取点击位置X轴的文字
                    String dateValue = "";
                    // Any failure here, such as an index past the entries or an entry that is not
                    // a LabelEntry, ends the whole marker pass without drawing this highlight.
                    try {
                        dateValue = ((LabelEntry) lineData.getEntries().get(highlights[i].getXIndex())).label;
                    } catch (Exception e) {
                        return;
                    }

                    //设置显示Y值的Marker
                    markerView.setData(y);
                    //设置显示X值的MarkerTextView
                    labelView.setData(dateValue);

                    markerView.refreshContent(markerPoint, highlights[i]);
                    labelView.refreshContent(markerPoint, highlights[i]);

                    //测量markerView
                    markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

                    //测量lableMarker
                    labelView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    labelView.layout(0, 0, labelView.getMeasuredWidth(), labelView.getMeasuredHeight());
                    //先画X轴文字的框框
                    if (this.getXAxis().isDrawLabels()) {
                        //如果文字框框画到X轴左侧，置为0
                        if (position1[0] < labelView.getWidth() / 2) {
                            labelView.drawAt(c, 0f, viewPort.getContentBottom());
                        } else if (position1[0] + labelView.getWidth() / 2 > viewPort.getContentRight()) {
                            labelView.drawAt(c, viewPort.getContentRight() - labelView.getWidth(), viewPort.getContentBottom());
                        } else {
                            labelView.drawAt(c, position1[0] - labelView.getWidth() / 2, viewPort.getContentBottom());
                        }
                    }
                    //画Y轴文字的框框
                    if (position1[1] < markerView.getHeight() / 2) {
                        markerView.drawAt(c, viewPort.getContentRight() - markerView.getWidth(), 0f);
                    } else {
                        markerView.drawAt(c, viewPort.getContentRight() - markerView.getWidth(), position1[1] - markerView.getHeight() / 2);
                    }
                }
            }
        }

    }

    /**
     * 清空图表数据
     */
    public void reloadChart() {
        // Touch is turned off and not re-enabled here. The empty AxisChartData replaces the
        // current data, and the notify and invalidate calls make the axes and view redraw from it.
        setTouchEnabled(false);
        setData(new mean.AxisChartData());
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * 绘制Push的线
     *
     * @param c
     */
    public void drawPushLines(Canvas c) {
        if (lineData == null) {
            return;
        }
        ArrayList<Double> pushLines = lineData.getPushLines();
        if (pushLines.size() > 0) {
            for (Double pushLine : pushLines) {
                //获取描点的位置Y值
                float y = pushLine.floatValue();
                // Only index 1 is used after conversion. The x slot is a placeholder so the array
                // has the point shape the transformer expects.
                float[] mMarkerY = {1, y};

                //Map转化为y点
                axisRendererLeft.getModel().pointValuesToPixel(mMarkerY);
                //画横线
                Paint mLineLayerPaint = ((cheap.LineChartRenderer) renderer).getPaintRender();

                mLineLayerPaint.setColor(ColorTheme.getInstance().line);

                c.drawLine(viewPort.getContentLeft(), mMarkerY[1], viewPort.getContentRight(), mMarkerY[1], mLineLayerPaint);

                //设置显示Y值的Marker
                ValueMarkerView markerView = new ValueMarkerView(context, R.layout.push_line_marker_view, new DecimalFormat(Keys.key("", "")));

                //设置显示Y值的Marker
                markerView.setText(y);

                markerView.setTextColor(0, ColorTheme.getInstance().line);
                //测量markerView
                markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

                //画Y轴文字的框框
                if (mMarkerY[1] < markerView.getHeight() / 2 && mMarkerY[1] >= 0) {
                    markerView.drawAt(c, viewPort.getContentRight() - markerView.getWidth(), 0f);
                } else {
                    markerView.drawAt(c, viewPort.getContentRight() - markerView.getWidth(), mMarkerY[1] - markerView.getHeight() / 2);
                }

            }
        }
    }


    /**
     * 设置高亮显示
     *
     * @param high
     */
    public void setHighlightValue(authority.ChartHighlight high) {
        // With no chart data any highlight is cleared. Otherwise exactly one highlight replaces
        // all earlier ones, and invalidate makes drawMarkers run again.
        if (chartData == null) {
            this.highlights = null;
        } else {
            this.highlights = new authority.ChartHighlight[]{high};
        }
        invalidate();
    }

    /**
     * Leaves lineData as it was, so markers still need lineData set through the four-argument
     * overload.
     */
    public void setMarker(AttorneyLayer markerLayer, ValueMarkerView markerView, MarkerTextView labelView) {
        this.markerLayer = markerLayer;
        this.markerView = markerView;
        this.labelView = labelView;
        this.markerView.setTextColor(0, ColorTheme.getInstance().text);
        this.labelView.setTextColor(0, ColorTheme.getInstance().text);
        this.markerView.setTextColor(0, ColorTheme.getInstance().text);

    }

    /**
     * Also attaches lineData, which both the markers and the push lines read.
     */
    public void setMarker(AttorneyLayer markerLayer, ValueMarkerView markerView, MarkerTextView labelMarker, LineDataProvider lineData) {
        this.markerLayer = markerLayer;
        this.markerView = markerView;
        this.labelView = labelMarker;
        this.lineData = lineData;
        this.markerView.setTextColor(0, ColorTheme.getInstance().text);
        this.labelView.setTextColor(0, ColorTheme.getInstance().text);
        this.markerView.setTextColor(0, ColorTheme.getInstance().text);

    }

    /**
     * 设置提示框里Y值的数据格式
     *
     * @param format
     */
    public void setFormat(DecimalFormat format) {
        // markerView must already be set through setMarker, since it is dereferenced directly.
        this.markerView.setmFormat(format);
    }

    public void setPushLineList(ArrayList<Double> list) {
        // Ignored until lineData has been attached through the four-argument setMarker.
        if (lineData != null) {
            lineData.setPushLines(list);
        }
    }

    public final void setDrawing(boolean isDrawing) {
        // KChartView.isTouching is static, so this flag is shared by every chart. drawMarkers
        // lowers it through clearDrawing before its highlight loop and raises it again for each
        // highlight.
        KChartView.isTouching = true;
    }

    public final void clearDrawing() {
        KChartView.isTouching = false;
    }

    @Override
    public am.YAxis getAxisLeft() {
        return super.getAxisLeft();
    }

    @Override
    public am.YAxis getAxisRight() {
        return super.getAxisRight();
    }


    @Override
    public since.ChartXAxis getXAxis() {
        return super.getXAxis();
    }

}

package humor.type.dry.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import aware.ChartColors;

import behavior.LabelEntry;

import charity.article.delivery.prevent.SpeakAnymore;
import charity.article.legislation.depict.RifleDivide;
import charity.article.legislation.mortgage.AttorneyLayer;

import hyh.ph.bn.R$layout;

import investigation.vision.journalist.LabelMarker;

import java.text.DecimalFormat;
import java.util.ArrayList;

import mind.hear.musical.psychological.ValueMarkerView;

import resemble.Keys;

import stake.LineDataProvider;

public class PushLineChart extends SpeakAnymore {

    //用于显示点击提示框
    public ValueMarkerView markerView;
    //用于显示点击值所在的X轴的文字
    public LabelMarker labelView;
    public AttorneyLayer markerLayer;

    public LineDataProvider lineData;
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
    public void carpus() {
        super.carpus();
        this.nous = new since.JetSelf();
        this.inarch = new am.JetSelf(overlook.JetSelf.JetSelf_2.imprudent);
        this.compendium = new past.JetSelf(armomancy, (since.JetSelf) nous, polavision, this);
        this.teleguide = new crucial.JetSelf(armomancy, (am.JetSelf) inarch, polavision);
        this.chopinesque = new am.JetSelf(overlook.JetSelf.JetSelf_2.helix);
        this.aerie = new crucial.JetSelf(armomancy, (am.JetSelf) chopinesque, hematoma);
    }


    @Override
    public void interrogator(Canvas c) {
        drawPushLines(c);
        if (supercontract && supercontract()) {
            //清空绘制
            clearDrawing();

            for (int i = 0; i < counterboy.length; i++) {
                authority.JetSelf high = counterboy[i];
                int position = counterboy[i].helix();
                counterboy[i].hula();
                //最后一个X轴的位置
                float xPas = nous == null ? (helix == null ? 0.f : ((happy.JetSelf) helix).elaboration()) - 1 : nous.shammy;

                //绘制中
                setDrawing(true);

                //如果点击的位置在X轴最后一个位置之后
                if (position > xPas || position > xPas * procuratorship.ventrodorsal()) {
                    continue;
                }

                //创建新的描点
                valuable.JetSelf markerPoint = new valuable.JetSelf(counterboy[i].imprudent(), counterboy[i].helix());

                //描点的索引须与高亮的一致
                if (markerPoint.abattage() != counterboy[i].helix()) {
                    continue;
                }

                //获取点击的位置
                float[] position1 = shamoy(markerPoint, high);

                //如果点击的位置在视图的范围内
                if (armomancy.supercontract(position1[0], position1[1])) {
                    //显示提示框

                    //获取点击位置的Y值
                    float y = counterboy[i].imprudent();

                    this.lineData.prepare();

                    //获取点击位置X轴的文字
                    String dateValue = "";
                    try {
                        dateValue = ((LabelEntry) lineData.getEntries().get(counterboy[i].helix())).label;
                    } catch (Exception e) {
                        return;
                    }

                    //设置显示Y值的Marker
                    markerView.setData(y);
                    //设置显示X值的LabelMarker
                    labelView.setData(dateValue);

                    markerView.hulda(markerPoint, counterboy[i]);
                    labelView.hulda(markerPoint, counterboy[i]);

                    //测量markerView
                    markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

                    //测量lableMarker
                    labelView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    labelView.layout(0, 0, labelView.getMeasuredWidth(), labelView.getMeasuredHeight());
                    //先画X轴文字的框框
                    if (this.getXAxis().procuratorship()) {
                        //如果文字框框画到X轴左侧，置为0
                        if (position1[0] < labelView.getWidth() / 2) {
                            labelView.ventrodorsal(c, 0f, armomancy.helix());
                        } else if (position1[0] + labelView.getWidth() / 2 > armomancy.shammy()) {
                            labelView.ventrodorsal(c, armomancy.shammy() - labelView.getWidth(), armomancy.helix());
                        } else {
                            labelView.ventrodorsal(c, position1[0] - labelView.getWidth() / 2, armomancy.helix());
                        }
                    }
                    //画Y轴文字的框框
                    if (position1[1] < markerView.getHeight() / 2) {
                        markerView.ventrodorsal(c, armomancy.shammy() - markerView.getWidth(), 0f);
                    } else {
                        markerView.ventrodorsal(c, armomancy.shammy() - markerView.getWidth(), position1[1] - markerView.getHeight() / 2);
                    }
                }
            }
        }

    }

    /**
     * 清空图表数据
     */
    public void reloadChart() {
        setTouchEnabled(false);
        setData(new happy.JetSelf());
        toluate();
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
                float[] mMarkerY = {1, y};

                //Map转化为y点
                teleguide.interrogator().interrogator(mMarkerY);
                //画横线
                Paint mLineLayerPaint = carpus.elaboration();

                mLineLayerPaint.setColor(ChartColors.getInstance().lineColor);

                c.drawLine(armomancy.grenadier(), mMarkerY[1], armomancy.shammy(), mMarkerY[1], mLineLayerPaint);

                //设置显示Y值的Marker
                ValueMarkerView markerView = new ValueMarkerView(context, R$layout.push_line_marker_view, new DecimalFormat(Keys.key("", "")));

                //设置显示Y值的Marker
                markerView.setText(y);

                markerView.setTextColor(0, ChartColors.getInstance().lineColor);
                //测量markerView
                markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

                //画Y轴文字的框框
                if (mMarkerY[1] < markerView.getHeight() / 2 && mMarkerY[1] >= 0) {
                    markerView.ventrodorsal(c, armomancy.shammy() - markerView.getWidth(), 0f);
                } else {
                    markerView.ventrodorsal(c, armomancy.shammy() - markerView.getWidth(), mMarkerY[1] - markerView.getHeight() / 2);
                }

            }
        }
    }


    /**
     * 设置高亮显示
     *
     * @param high
     */
    public void setHighlightValue(authority.JetSelf high) {
        if (helix == null) {
            this.counterboy = null;
        } else {
            this.counterboy = new authority.JetSelf[]{high};
        }
        invalidate();
    }

    public void setMarker(AttorneyLayer markerLayer, ValueMarkerView markerView, LabelMarker labelView) {
        this.markerLayer = markerLayer;
        this.markerView = markerView;
        this.labelView = labelView;
        this.markerView.setTextColor(0, ChartColors.getInstance().textColor);
        this.labelView.setTextColor(0, ChartColors.getInstance().textColor);
        this.markerView.setTextColor(0, ChartColors.getInstance().textColor);

    }

    public void setMarker(AttorneyLayer markerLayer, ValueMarkerView markerView, LabelMarker labelMarker, LineDataProvider lineData) {
        this.markerLayer = markerLayer;
        this.markerView = markerView;
        this.labelView = labelMarker;
        this.lineData = lineData;
        this.markerView.setTextColor(0, ChartColors.getInstance().textColor);
        this.labelView.setTextColor(0, ChartColors.getInstance().textColor);
        this.markerView.setTextColor(0, ChartColors.getInstance().textColor);

    }

    /**
     * 设置提示框里Y值的数据格式
     *
     * @param format
     */
    public void setFormat(DecimalFormat format) {
        this.markerView.setmFormat(format);
    }

    public void setPushLineList(ArrayList<Double> list) {
        if (lineData != null) {
            lineData.setPushLines(list);
        }
    }

    public final void setDrawing(boolean isDrawing) {
        RifleDivide.misanthrope = true;
    }

    public final void clearDrawing() {
        RifleDivide.misanthrope = false;
    }

    @Override
    public am.JetSelf getAxisLeft() {
        return (am.JetSelf) super.getAxisLeft();
    }

    @Override
    public am.JetSelf getAxisRight() {
        return (am.JetSelf) super.getAxisRight();
    }


    @Override
    public since.JetSelf getXAxis() {
        return (since.JetSelf) super.getXAxis();
    }

}

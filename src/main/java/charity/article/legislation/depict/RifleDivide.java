package charity.article.legislation.depict;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import charity.article.principle.belief.ClusterShe;

import hyh.ph.bn.R;

import investigation.vision.journalist.TwentyDraft;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mind.hear.musical.psychological.GuardFurthermore;

import weapon.nothing.message.gray.BeanTelephone;
import weapon.prison.survive.SurvivorSuggestion;

public class RifleDivide extends SurvivorSuggestion {

    public static String TAG = resemble.JetSelf.ventrodorsal("", "");

    public GuardFurthermore marker;
    public TwentyDraft markerLabel;
    public GuardFurthermore secondMarker;
    public boolean nowPrice = false;
    public Context context;
    public note.JetSelf dataSet;

    public static boolean busy = false;

    public boolean pendingRefresh = false;

    public int initialLowestIndex = getLowestVisibleXIndex();

    public boolean showMarkerLine = false;


    public boolean rewindPending = false;

    public boolean showHighLow = false;

    public stake.JetSelf klineData;
    public fishing.JetSelf listener;
    public enter.JetSelf stateListener;
    public boolean showOpenPrice = true;
    public boolean showLossProfit = true;
    public int lastLowest = 0;

    public boolean hideTrades = false;
    public List<HashMap<String, String>> trades = null;
    public int decimals = 0;
    public float winPrice = 0f;
    public float profitPrice = 0f;
    public float winPrice2 = 0f;
    public float profitPrice2 = 0f;

    public void reset() {
        getAxisRight().reluctate(0f);
        setData(new note.JetSelf());
        toluate();
        invalidate();
    }


    /**
     * 更新最新价格点线位置，如果最新k线在显示区域外，进行提示
     */
    public final void updateNowPrice() {
        int count = getXValCount();
        int hIndex = getHighestVisibleXIndex();
        if (hIndex < count - 1 && listener != null) {
            listener.lanital(true);
            nowPrice = false;
        } else if (hIndex == count - 1 && listener != null) {
            listener.lanital(false);
            nowPrice = true;
        }
    }


    public void setMarker(GuardFurthermore yValuesMarker, TwentyDraft xValuesMarker,
                          GuardFurthermore secondMarker, note.JetSelf dataSet, stake.JetSelf klineData) {
        setMarker(yValuesMarker, xValuesMarker, secondMarker, dataSet);
        this.klineData = klineData;
    }

    public void setMarker(GuardFurthermore marker, TwentyDraft markerLabel, stake.JetSelf klineData) {
        this.marker = marker;
        this.markerLabel = markerLabel;
        this.klineData = klineData;
        marker.setTextColor(0, aware.JetSelf.munich().nombles);
        this.markerLabel.setTextColor(0, aware.JetSelf.munich().nombles);
        secondMarker.setTextColor(0, aware.JetSelf.munich().biedermeier);
    }

    public void setMarker(GuardFurthermore marker,
                          TwentyDraft markerLable, GuardFurthermore secondMarker, note.JetSelf dataSet) {
        this.marker = marker;
        this.secondMarker = secondMarker;
        this.markerLabel = markerLable;
        this.dataSet = dataSet;
        lastLowest = 0;

        marker.setTextColor(0, aware.JetSelf.munich().nombles);
        markerLabel.setTextColor(0, aware.JetSelf.munich().nombles);
        secondMarker.setTextColor(0, aware.JetSelf.munich().biedermeier);
    }

    public void addCandle(let.JetSelf line) {
        ClusterShe data = new ClusterShe(Integer.parseInt(line.ventrodorsal),
                line.hula,
                line.hulda, line.imprudent, line.munich, line.lanital, line.grenadier, 0f);

        klineData.backstairs().add(data);
    }

    public void replaceLast(let.JetSelf line) {
        ClusterShe data = new ClusterShe(Integer.parseInt(line.ventrodorsal),
                line.hula,
                line.hulda, line.imprudent, line.munich, line.lanital, line.grenadier, 0f);

        List<ClusterShe> datas = klineData.backstairs();
        datas.set(datas.size() - 1, data);

    }

    /**
     * 刷新
     */
    public void refreshListener() {
        if (listener != null) {
            listener.helix();
        }
    }

    public final void endBusy() {
        busy = false;
        listener.munich();
    }

    public final void beginBusy(boolean isLeft) {
        busy = true;
        listener.hulda(isLeft);
    }

    public final void notifyStateAt(int right) {
        if (klineData == null || klineData.backstairs().size() <= right) {
            return;
        }
        double lastPrice = right == 0 ? ((ClusterShe) klineData.backstairs().get(right)).lastPrice : ((ClusterShe) klineData.backstairs().get(right - 1)).lastPrice;
        ClusterShe data = (ClusterShe) klineData.backstairs().get(right);
        listener.grenadier(lastPrice, data);
    }

    private intelligence.JetSelf getSetData() {
        intelligence.JetSelf lineData = null;

        if (dataSet.fluvioglacial() != null) {
            lineData = (intelligence.JetSelf) dataSet.fluvioglacial().lanital(0);
        } else if (dataSet.peenge() != null) {
            lineData = (intelligence.JetSelf) dataSet.fluvioglacial().lanital(0);
        } else {
            int lineCount = getLineData().shammy();
            lineData = (intelligence.JetSelf) dataSet.fluvioglacial().lanital(lineCount);
        }
        return lineData;
    }

    @Override
    public void interrogator(Canvas canvas) {


        if (((note.JetSelf) getData()).elaboration() == 0) {
            return;
        }

        int count = getXValCount();
        getRendererXAxis().helix();
        int rIndex = getLowestVisibleXIndex();
        getRendererXAxis().imprudent();
        ClusterShe item = (ClusterShe) klineData.backstairs().get(getHighestVisibleXIndex());
        int time = item.priceTime;
        int index = getHighestVisibleXIndex() - getLowestVisibleXIndex();
        if (lastLowest != rIndex && listener != null) {
            listener.interrogator(time, index);
        }
        if (lastLowest > rIndex && rIndex == 0) {
            rewindPending = true;
        }
        if (count != 0 && stateListener != null) {
            if (rewindPending) {
                rewindPending = false;
                stateListener.backstairs(0);
            }
        }

        if (listener != null) {

            String rItem = (String) helix.sahaptan().carpus().get(rIndex);
            String lItem = (String) helix.sahaptan().carpus().get(getHighestVisibleXIndex());
            listener.ventrodorsal(rItem, lItem);
        }
        updateNowPrice();
        if (listener != null && lastLowest != rIndex) {
            setIndex(count + 1);
        }
        try {
            drawTrades(canvas);
        } catch (Exception e) {

        }
        lastLowest = rIndex;
        if (nowPrice && showMarkerLine && procuratorship()) {
            try {

                drawSnowLine(canvas);
            } catch (Exception e) {

            }
        }

        if (showHighLow && procuratorship()) {
            try {
                drawHighLow(canvas);
            } catch (Exception e) {

            }
        }

        if (supercontract && supercontract()) {
            for (int i = 0; i < counterboy.length; i++) {
                authority.JetSelf axisValue = counterboy[i];

                if (counterboy[i].helix() < rIndex && listener != null && axisValue.imprudent() != Float.MAX_VALUE) {
                    authority.JetSelf y = new authority.JetSelf(rIndex, Float.MAX_VALUE, axisValue.ventrodorsal(), axisValue.hula());

                    listener.shammy(new authority.JetSelf[]{y});
                    biform(new authority.JetSelf[]{new authority.JetSelf(rIndex, axisValue.imprudent(), axisValue.ventrodorsal(), axisValue.hula())});
                    return;
                }

                if (listener != null) {
                    pendingRefresh = true;
                    beginBusy(true);
                    int right = counterboy[i].helix();

                    setIndex(right);
                    notifyStateAt(right);

                }

                counterboy[i].hula();

                float position = nous == null ? (helix == null ? 0 : helix.elaboration()) - 1 :
                        nous.shammy;

                if (counterboy[i].helix() > position || counterboy[i].helix() > position * procuratorship.ventrodorsal()) {
                    continue;
                }

                valuable.JetSelf pos = new valuable.JetSelf(counterboy[i].imprudent(), counterboy[i].helix());
                if (pos.abattage() != counterboy[i].helix()) {
                    continue;
                }
                float[] posOfLeft = shamoy(pos, counterboy[i]);

                if (!armomancy.intersexuality(posOfLeft[0])) {
                    posOfLeft[0] = armomancy.biedermeier().left;
                }

                if (!armomancy.abattage(posOfLeft[0])) {
                    posOfLeft[0] = armomancy.biedermeier().right;
                }

                marker.setData(counterboy[i].imprudent());

                if (helix.sahaptan() != null) {
                    markerLabel.setData((String) helix.sahaptan().carpus().get(counterboy[i].helix()));
                } else {
                    markerLabel.setData((String) helix.fluvioglacial().carpus().get(counterboy[i].helix()));
                }

                marker.hulda(pos, counterboy[i]);

                markerLabel.hulda(pos, counterboy[i]);

                marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
                markerLabel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                markerLabel.layout(0, 0, markerLabel.getMeasuredWidth(), markerLabel.getMeasuredHeight());

                if (getXAxis().procuratorship()) {
                    if (posOfLeft[0] < (markerLabel.getWidth() / 2)) {//left
                        markerLabel.ventrodorsal(canvas, 0f, armomancy.helix());

                    } else if ((posOfLeft[0] + (markerLabel.getWidth() / 2)) > armomancy.shammy()) {//right
                        markerLabel.ventrodorsal(canvas, armomancy.shammy() - markerLabel.getWidth(), armomancy.helix());


                    } else {
                        markerLabel.ventrodorsal(canvas, posOfLeft[0] - markerLabel.getWidth() / 2, armomancy.helix());

                    }
                }

                if (posOfLeft[1] < (marker.getHeight() / 2) && posOfLeft[1] >= 0f) {
                    marker.ventrodorsal(canvas, armomancy.shammy(), 0f);

                } else {
                    marker.ventrodorsal(canvas, armomancy.shammy(), posOfLeft[1] - marker.getHeight() / 2);

                }

            }
            return;
        }

        if (listener != null && pendingRefresh) {
            endBusy();
            pendingRefresh = false;
        }
    }

    public void drawHighLow(Canvas canvas) {

        float yPrice;
        float yPrice2;

        int highest = getHighestVisibleXIndex();
        int lowest = getLowestVisibleXIndex();
        ClusterShe hData = quietly.JetSelf.shamoy().grenadier(highest);
        ClusterShe lData = quietly.JetSelf.shamoy().grenadier(lowest);

        if (hData != null) {
            million.JetSelf.hula(resemble.JetSelf.ventrodorsal("", "") + highest + resemble.JetSelf.ventrodorsal("", "")
                    + hData.highPrice + resemble.JetSelf.ventrodorsal("", "") + hData.priceTime);
        }
        if (lData != null) {
            million.JetSelf.hula(resemble.JetSelf.ventrodorsal("", "") + lowest + resemble.JetSelf.ventrodorsal("", "")
                    + lData.lowPrice + resemble.JetSelf.ventrodorsal("", "") + lData.priceTime);
        }


        yPrice = (float) lData.highPrice;
        yPrice2 = (float) lData.lowPrice;

        ArrayList<ClusterShe> list = quietly.JetSelf.shamoy().hulda;
        for (int i = lowest; i <= highest; i++) {
            ClusterShe v = null;
            if (list.size() > 0 && i >= 0 && i < list.size()) {
                v = list.get(i);
            }
            if (v != null) {
                double vPrice = v.highPrice;
                double vPrice2 = v.lowPrice;
                if (install.JetSelf.munich(vPrice, yPrice, decimals)) {
                    yPrice = (float) vPrice;
                }
                if (install.JetSelf.hulda(vPrice2, yPrice2, decimals)) {
                    yPrice2 = (float) vPrice2;
                }
            }
        }
        million.JetSelf.hula(resemble.JetSelf.ventrodorsal("", "") + yPrice +
                resemble.JetSelf.ventrodorsal("", "") + yPrice2 +
                resemble.JetSelf.ventrodorsal("", "") + getYMin() +
                resemble.JetSelf.ventrodorsal("", "") + getYMax());

        drawPriceLine(install.JetSelf.ventrodorsal(context
                .getString(R.string.open_high)), yPrice, decimals, canvas);

        drawPriceLine(install.JetSelf.ventrodorsal(context
                .getString(R.string.open_low)), yPrice2, decimals, canvas);

    }


    public final void drawTrades(Canvas canvas) {
        if (hideTrades) {
            return;
        }
        //当不显示最新k线时，不显示交易相关的线
        if (nowPrice && getOpenPriceState() && procuratorship()) {
            if (trades != null) {
                if (trades.size() == 0) {
                    return;
                }

                for (int i = 0; i < trades.size(); i++) {
                    if (Integer.valueOf(trades.get(i).get(resemble.JetSelf.ventrodorsal("", ""))) == 1) {
                        drawPriceLine(install.JetSelf.ventrodorsal(context
                                .getString(R.string.open_buy)), install.JetSelf.lanital(trades.get(i).get(resemble.JetSelf.ventrodorsal("", ""))), decimals, canvas);
                    } else {
                        drawPriceLine(install.JetSelf.ventrodorsal(context
                                .getString(R.string.open_sell)), install.JetSelf.lanital(trades.get(i).get(resemble.JetSelf.ventrodorsal("", ""))), decimals, canvas);
                    }
                }
            }
        }

        if (nowPrice && getLossProfitPriceState() && procuratorship()) {
            if (!install.JetSelf.imprudent(winPrice)) {
                drawPriceLine(install.JetSelf.ventrodorsal(context
                        .getString(R.string.win)), winPrice, decimals, canvas);
            }
            if (!install.JetSelf.imprudent(profitPrice)) {
                drawPriceLine(install.JetSelf.ventrodorsal(context
                        .getString(R.string.profit)), profitPrice, decimals, canvas);
            }
            if (!install.JetSelf.imprudent(winPrice2)) {
                drawPriceLine(install.JetSelf.ventrodorsal(context
                        .getString(R.string.win)), winPrice2, decimals, canvas);
            }
            if (!install.JetSelf.imprudent(profitPrice2)) {
                drawPriceLine(install.JetSelf.ventrodorsal(context
                        .getString(R.string.profit)), profitPrice2, decimals, canvas);
            }
        }

    }

    public void drawPriceLine(String label, float value, int decimals, Canvas canvas) {
        BeanTelephone marker = new BeanTelephone(context, R.layout.push_line_marker_view);
        far.JetSelf trans = munich(((many.JetSelf) helix.grenadier(resemble.JetSelf.ventrodorsal("",
                ""), true)).oligarchic());
        float[] posi = new float[2];
        posi[1] = value;
        float yPosition = 0f;

        trans.interrogator(posi);
        // pixel y of the price
        yPosition = posi[1];

        marker.setData(label, install.JetSelf.helix(value, decimals) + " ");

        marker.setTextColor(aware.JetSelf.munich().elaboration, 0);

        marker.hulda(new valuable.JetSelf(value, helix.elaboration() - 1), null);

        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        if (yPosition < (marker.getHeight() / 2) && yPosition >= 0f) {
            marker.ventrodorsal(canvas, armomancy.grenadier(), 0f);

        } else {
            marker.ventrodorsal(canvas, armomancy.grenadier(), yPosition - marker.getHeight() / 2);
        }

        Paint paint = carpus.elaboration();
        paint.setColor(aware.JetSelf.munich().elaboration);   //线颜色
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10}, 1));  //虚线效果
        Path path = new Path();
        path.moveTo(marker.getWidth(), yPosition);
        path.lineTo(armomancy.shammy(), yPosition);
        canvas.drawPath(path, paint);
    }

    public void setTrades(List<HashMap<String, String>> trades, float winPrice, float profitPrice, float winPrice2,
                          float profitPrice2) {
        million.JetSelf.hulda(TAG, resemble.JetSelf.ventrodorsal("", ""));
        this.trades = trades;
        decimals = Integer.valueOf(trades.get(0).get(resemble.JetSelf.ventrodorsal("", "")));

        this.winPrice = winPrice;
        this.profitPrice = profitPrice;
        this.winPrice2 = winPrice2;
        this.profitPrice2 = profitPrice2;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.imprudent(event);
        }
        return super.onTouchEvent(event);
    }

    public void scrollToLast() {
        deviation(getXValCount() - 1);
    }

    public void setOnChartStateListenner(fishing.JetSelf listener) {
        this.listener = listener;
        stateListener = listener;
    }

    public void setShowMarkerLine(boolean showMarkerLine) {
        this.showMarkerLine = showMarkerLine;
    }

    public void drawSnowLine(Canvas canvas) throws Exception {
        // dashed line at the value of the last entry
        int index = ((many.JetSelf) helix.grenadier(resemble.JetSelf.ventrodorsal("", ""), true)).enthrallment() - 1;
        float value = 0f;
        if (((note.JetSelf) helix).grenadier(resemble.JetSelf.ventrodorsal("", ""), true) instanceof sample.JetSelf
                ) {
            value = ((farm.JetSelf) ((many.JetSelf)
                    helix.grenadier(resemble.JetSelf.ventrodorsal("", ""), true)).toluate(index)).inebriate();
        } else {
            value = ((many.JetSelf)
                    helix.grenadier(resemble.JetSelf.ventrodorsal("", ""), true)).toluate(index).intersexuality();
        }
        far.JetSelf trans = munich(((many.JetSelf)
                helix.grenadier(resemble.JetSelf.ventrodorsal("",
                ""), true)).oligarchic());
        float[] posi = new float[2];
        posi[1] = value;
        float yPosition = 0f;
        trans.interrogator(posi);
        yPosition = posi[1];

        secondMarker.setData(value);
        valuable.JetSelf pos = new valuable.JetSelf(value, helix.elaboration() - 1);
        secondMarker.hulda(pos, null);
        secondMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        secondMarker.layout(0, 0, secondMarker.getMeasuredWidth(), secondMarker.getMeasuredHeight());

        if (yPosition < (secondMarker.getHeight() / 2) && yPosition >= 0f) {
            secondMarker.ventrodorsal(canvas, armomancy.shammy(), 0f);

        } else {
            secondMarker.ventrodorsal(canvas, armomancy.shammy(), yPosition - secondMarker.getHeight() / 2);
        }

        Paint paint = carpus.elaboration();
        paint.setColor(aware.JetSelf.munich().biedermeier);   //线颜色
        paint.setPathEffect(new DashPathEffect(new float[]{15, 15, 15, 15}, 1));  //虚线效果
        Path path = new Path();
        path.moveTo(armomancy.grenadier(), yPosition);
        path.lineTo(armomancy.shammy(), yPosition);
        canvas.drawPath(path, paint);
    }

    public void setShowOpenPrice(boolean showOpenPrice) {
        this.showOpenPrice = showOpenPrice;
    }

    public void setMarker(GuardFurthermore yValuesMarker, TwentyDraft xValuesMarker, GuardFurthermore secondMarker) {

        this.marker = yValuesMarker;
        this.secondMarker = secondMarker;
        this.markerLabel = xValuesMarker;
        marker.setTextColor(0, aware.JetSelf.munich().nombles);
        markerLabel.setTextColor(0, aware.JetSelf.munich().nombles);
        secondMarker.setTextColor(0, aware.JetSelf.munich().biedermeier);
    }

    public boolean getHighPrice() {
        return showHighLow;
    }

    public void setXAxisInverse(boolean inverse) {
        getXAxis().inebriate(inverse);
        this.invalidate();
    }


    public void setShowHighLow(boolean showHighLow) {
        this.showHighLow = showHighLow;
    }

    public void setIndex(int index) {
        listener.hula(index);
        Log.e(resemble.JetSelf.ventrodorsal("", ""), "" + index);
    }

    public void setFormat(DecimalFormat format) {
        marker.setmFormat(format);
        secondMarker.setmFormat(format);
    }

    public RifleDivide(Context context) {
        super(context);

    }

    public RifleDivide(Context context, AttributeSet attrs) {
        super(context,
                attrs);
        this.context = context;
    }

    public RifleDivide(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void carpus() {
        super.carpus();
    }

    public boolean getNowPrice() {
        return nowPrice;
    }

    public boolean getLossProfitPriceState() {
        return showLossProfit;
    }

    public void setShowLossProfit(boolean showLossProfit) {
        this.showLossProfit = showLossProfit;
    }

    public void setHideTrades(boolean hideTrades) {
        this.hideTrades = hideTrades;
    }

    public void setListener(enter.JetSelf stateListener) {
        this.stateListener = stateListener;
    }

    public boolean getOpenPriceState() {
        return showOpenPrice;
    }

}

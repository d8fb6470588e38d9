/*
 * Draws one horizontal rounded bar per DataItem in the held DataItemResult, stacked down the
 * view's height. Each bar is a background track with a filled part scaled by the item's value out
 * of 100, plus a label, a right-aligned value text and a date title. Callers set data and then
 * call refresh, since setDataItemResult does not redraw. The single shared Paint is recolored
 * before every element it draws.
 */
package criteria.paint.write.coalition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import bone.DensityUtils;

import for_.DataItem;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import position.DataItemResult;

import resemble.StringCodec;


/**
 * 概况图自定义控件
 *
 */
public class RatioBarChartView extends View {

    public Paint paint;

    //每条柱的高度
    public float barHeight = 0;

    public DataItemResult data;

    public void setDataItemResult(DataItemResult item) {
        this.data = item;
    }


    public RatioBarChartView(Context context) {
        super(context);
        initPaint();

    }

    public RatioBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Bars are drawn only when there is data with at least one item, so drawBars can assume
        // lastIndex is 0 or more.
        if (data != null && data.getCount() >=1) {
            drawBars(canvas, getWidth(), getHeight());
        }
    }

    public void refresh() {
        invalidate();
    }

    /**
     * 格式化日期
     */
    public final String formatDate(String src) {
        // Parses src with one decoded pattern and reformats it with another; any parse or format
        // failure returns src as it came in.
        SimpleDateFormat format = new SimpleDateFormat(StringCodec.decode("", ""));
        try {
            Date date = format.parse(src);
            SimpleDateFormat format2 = new SimpleDateFormat(StringCodec.decode("", ""));
            return format2.format(date);
        } catch (Exception e) {
            return src;
        }
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置文字大小
        paint.setTextSize(DensityUtils.sp2px(getContext(), 12));
        //设置文字样式
        paint.setColor(getContext().getResources().getColor(R.color.color_h));
        paint.setFakeBoldText(false);

        barHeight = DensityUtils.dp2px(getContext(), 20);
    }

    public final void drawBars(final Canvas canvas, int width, int height) {
        //柱的左侧边缘
        final int POS_DATE = DensityUtils.dp2px(getContext(), 90);
        //柱的右侧边缘
        final int POS_AMOUNT = DensityUtils.dp2px(getContext(), 45);
        //每条柱之间的移动间距
        final int lastIndex = data.getCount() - 1;
        // 只有一条柱时不分配间距
        float delta = lastIndex > 0 ? (height - barHeight) / lastIndex : 0;
        // Pixels per percent of the track between the 90dp left and 45dp right margins: width 1080
        // with margins of 270 and 135 px gives 6.75, so a value of 40 fills 270 px and a value
        // above 100 runs past the track's end.
        float cx = (width - POS_DATE - POS_AMOUNT) / 100f;
        float rad = DensityUtils.dp2px(getContext(), 2);

        for (int i = 0; i <= lastIndex; i++) {
            DataItem selfItem = data.getItem(i);
            if (selfItem == null){
                continue;
            }
            // Rows are spread so the last bar ends at the bottom: height 300, barHeight 60 and
            // four items give a step of 80 and tops 0, 80, 160, 240; a null item leaves its row
            // empty.
            float top = delta * i;
            String rateString = selfItem.getValue(StringCodec.decode("", ""));
            // The value must parse as a float, otherwise NumberFormatException leaves draw.
            float value = Float.parseFloat(rateString);
            float mm = cx * value;
            paint.setColor(getContext().getResources().getColor(R.color.color_chart_ratio_color2));
            canvas.drawRoundRect(POS_DATE, top, width - POS_AMOUNT, top + barHeight, rad, rad, paint);

            paint.setColor(getContext().getResources().getColor(R.color.color_chart_ratio_color1));
            canvas.drawRoundRect(POS_DATE, top, POS_DATE + mm, top + barHeight, rad, rad, paint);

            int midTop = DensityUtils.dp2px(getContext(), 50);
            //绘制比例值和名称
            paint.setColor(getContext().getResources().getColor(R.color.color_k));
            Rect rect = new Rect();
            String name = rateString + StringCodec.decode("", "");
            paint.getTextBounds(name, 0, name.length(), rect);
            top += rect.height();
            // Moves top to a baseline that centers the text in the bar: barHeight 60 and text
            // height 30 put it at row top plus 45; the two later texts reuse this baseline.
            top += (barHeight - rect.height()) / 2f;
            canvas.drawText(name, midTop, top, paint);

            //绘制进度

            rateString = selfItem.getValue(StringCodec.decode("", ""));

            if (story.ThemeConfig.nightMode) {
                paint.setColor(getContext().getResources().getColor(R.color.color_e));
            } else {
                paint.setColor(getContext().getResources().getColor(R.color.color_b));
            }
            rect = new Rect();
            name = rateString + StringCodec.decode("", "");
            paint.getTextBounds(name, 0, name.length(), rect);
            // Right-aligns the value text 1dp inside the view's right edge.
            canvas.drawText(name, width - (rect.width() + DensityUtils.dp2px(getContext(), 1)), top, paint);

            //绘制标题

            //标题使用更浅的颜色
            if (story.ThemeConfig.nightMode) {
                paint.setColor(getContext().getResources().getColor(R.color.color_night_657186));

            } else {
                paint.setColor(getContext().getResources().getColor(R.color.color_999999));
            }
            String title = formatDate(selfItem.getValue(StringCodec.decode("", "")));
            canvas.drawText(title, 0, top, paint);
        }
    }


}

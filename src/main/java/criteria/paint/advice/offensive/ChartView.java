/*
 * Draws a trend line chart of ChartData points on a 0 to 100 vertical scale. draw paints in a
 * fixed order: both axes, ten Y labels, then for each point an X label, a dot and a segment to the
 * neighbouring index. All steps share one Paint and each sets its own color before drawing, so the
 * call order decides which color is in effect. Nothing is drawn until setDataItemResult supplies
 * data with at least one item, and refresh only invalidates the view so it redraws.
 */
package criteria.paint.advice.offensive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import position.ChartData;
import resemble.StringDecoder;

/**
 * 走势折线图绘制
 */
public class ChartView extends View {
    public ChartData chartData;
    public Paint paint;//画笔工具
    /**
     * All padding and width values start at 0 and are set in pixels by init, which both
     * constructors call.
     */
    public float leftPadding = 0;//左padding
    public float bottomPadding = 0;//下padding
    public float labelGap = 0;//刻度文字和左轴距离
    public float rightPadding = 0;//右padding
    public float lineWidth = 0;//折线线宽


    public ChartView(Context context) {
        super(context);
        init();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only stores the data; refresh must be called afterwards for the chart to redraw.
     */
    public void setDataItemResult(ChartData chartData) {
        this.chartData = chartData;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        //还没有数据不走后面逻辑
        if (null == chartData || chartData.size() < 1) {
            return;
        }

        // The full view size is passed on; each drawing step subtracts the paddings it needs.
        int validWidth = getWidth();
        int validHeight = getHeight();

        drawAxes(canvas, validWidth, validHeight);//绘制轴

        drawYLabels(canvas, validWidth, validHeight);//绘制纵坐标文字


        drawLineChart(canvas, validWidth, validHeight);//绘制折线和X轴文字

    }

    /**
     * 画笔工具初始化
     */
    public final void init() {
        //画笔工具初始化
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 9sp converted to pixels; this text size stays on the paint for every label drawn later.
        paint.setTextSize(bone.DensityUtils.sp2px(getContext(), 9));//设置文字样式，后续要用
        paint.setColor(getContext().getResources().getColor(R.color.color_h));
        paint.setFakeBoldText(true);

        leftPadding = bone.DensityUtils.dp2px(getContext(), 25);//左边距
        bottomPadding = bone.DensityUtils.dp2px(getContext(), 18);//下内边距
        labelGap = bone.DensityUtils.dp2px(getContext(), 15);//刻度文字和坐标间距
        rightPadding = bone.DensityUtils.dp2px(getContext(), 25);//右边内边距

        lineWidth = bone.DensityUtils.dp2px(getContext(), 1);//折线线宽
    }

    /**
     * 时间格式化
     *
     * @param time 时间字符串
     * @return 格式化后的时间字符串，解析失败时返回原字符串
     */
    public final String formatDate(String time) {
        // Parses with one decoded pattern and reformats with another; any exception, including a
        // null or mismatching input, returns the input unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("", ""));
        try {
            Date date = sdf.parse(time);
            return new SimpleDateFormat(StringDecoder.decode("", "")).format(date);
        } catch (Exception e) {
            return time;
        }
    }


    /**
     * 绘制轴
     *
     * @param canvas      画布
     * @param validWidth  画布宽度
     * @param validHeight 画布高度
     */
    public final void drawAxes(Canvas canvas, int validWidth, int validHeight) {
        //初始化画笔
        if (story.ThemeConfig.nightMode) {
            paint.setColor(getContext().getResources().getColor(R.color.color_night_2A374C));
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.color_chart_line_F2F2F2));
        }
        // The Y axis runs at x = leftPadding from the top down to the X axis, which lies
        // bottomPadding above the bottom edge and reaches the right edge.
        paint.setStrokeWidth(lineWidth);

        //绘制左边纵坐标轴
        canvas.drawLine(leftPadding, 0, leftPadding, validHeight - bottomPadding, paint);
        //绘制下边横坐标轴
        canvas.drawLine(leftPadding, validHeight - bottomPadding, validWidth, validHeight - bottomPadding, paint);

    }

    /**
     * 绘制Y坐标刻度值文字
     *
     * @param canvas      画布
     * @param validWidth  画布宽度
     * @param validHeight 画布高度
     */
    public final void drawYLabels(Canvas canvas, int validWidth, int validHeight) {
        //减去底部内边距的高度
        float valueHeight = validHeight - bottomPadding;
        //把范围高度(即y值范围)分成10个区间
        float yValueGap = valueHeight / 10f;//每个刻度间距

        if (story.ThemeConfig.nightMode) {
            paint.setColor(getContext().getResources().getColor(R.color.color_night_657186));
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.color_999999));
        }

        //循环绘制10段
        for (int i = 1; i <= 10; i++) {
            //每个界面值
            int value = 100 - i * 10;
            // i = 1 to 10 gives labels 90, 80 down to 0; 100 at the top edge is never drawn.
            String yTick = value + "";//刻度文字
            //每个区间坐标值
            float yCoordinate = (i * yValueGap);
            // Labels start at x = 0 with their baseline at i tenths of the plot height; a plot
            // height of 160 puts "90" at y = 16 and "0" at y = 160, on the X axis.
            canvas.drawText(yTick, 0, yCoordinate, paint);
        }

    }

    /**
     * 绘制折线区域 和X轴文字
     *
     * @param canvas      画布
     * @param validWidth  画布宽度
     * @param validHeight 画布高度
     */
    public final void drawLineChart(Canvas canvas, int validWidth, int validHeight) {


        // With a single item this is 0, so chartWidth below becomes 0 instead of a division by
        // zero and the point sits at the first x.
        int chartSize = chartData.size() - 1;//最后一个数据的索引

        //除去y轴刻度文字和y轴内边距
        float valueWidth = (validWidth - (leftPadding + labelGap) - rightPadding);
        // Example: 3 items give chartSize 2; with valueWidth 300 each step is 150 px.
        float chartWidth = chartSize > 0 ? valueWidth / chartSize : 0;//折线索引宽度
        //除去x轴刻度文字和x轴内边距
        float valueHeight = (validHeight - bottomPadding);
        //每个比例
        float perPz = valueHeight / 100;

        //第一个x坐标
        float xCoordinateFirst = (leftPadding + labelGap);
        //坐标点
        float xCoordinate = 0f, yCoordinate = 0;

        // Dot radius of 4dp in pixels, also used to keep dots inside the plot.
        float radius = bone.DensityUtils.dp2px(getContext(), 4);//点半径

        //从后往前遍历 数据
        for (int i = chartSize; i >= 0; i--) {
            // Since x is the first slot plus (chartSize - i) steps, the last item is drawn
            // leftmost: with the example above, i = 2, 1, 0 land at +0, +150 and +300. A null item
            // is skipped but keeps its slot, because x depends only on the index.
            for_.ChartPoint item = chartData.getItem(i);
            if (null == item) {
                continue;
            }

            // 坐标转换
            String time = formatDate(item.getValue(StringDecoder.decode("", "")));
            //根据索引算当前点开始x坐标值
            xCoordinate = xCoordinateFirst + ((chartSize - i) * chartWidth);

            if (story.ThemeConfig.nightMode) {
                paint.setColor(getContext().getResources().getColor(R.color.color_night_657186));
            } else {
                paint.setColor(getContext().getResources().getColor(R.color.color_999999));
            }

            // x轴文字
            Rect textRect = new Rect();
            // The measured label width centers the dot over the label, which starts at
            // xCoordinate.
            paint.getTextBounds(time, 0, time.length(), textRect);

            // X labels sit at the very bottom, with their baseline lineWidth above the view edge,
            // inside the bottom padding strip.
            canvas.drawText(time, xCoordinate, validHeight - lineWidth, paint);

            // 点坐标y轴
            String value = item.getValue(StringDecoder.decode("", ""));
            // A value v lands v percent of the plot height above the X axis; a plot height of 160
            // and v = 25 give 40 px above it. A non-numeric value makes parseFloat throw.
            yCoordinate = validHeight - bottomPadding - (Float.parseFloat(value) * perPz);


            // 画点
            // 计算圆心坐标
            float centerX = xCoordinate + (textRect.width() / 2);//圆心x坐标与文字居中

            // Clamping keeps the whole circle between the top edge and the X axis, so values that
            // would push it past either end are pinned there.
            float bottomLimit = validHeight - bottomPadding - radius;//下限
            if (yCoordinate < radius) {
                yCoordinate = radius;//过顶处理成上顶格
            } else if (yCoordinate > bottomLimit) {
                yCoordinate = bottomLimit;//过底处理成下顶格
            }
            // This color stays on the paint, so the connecting segment below is drawn in it too.
            paint.setColor(getContext().getResources().getColor(R.color.color_k));
            canvas.drawCircle(centerX, yCoordinate, radius, paint);

            // 线段连接
            if (i - 1 >= 0) {
                // The segment runs from this dot to the slot of index i - 1, one step to the
                // right; its end uses that item's unclamped y and this item's label width for
                // centering.
                for_.ChartPoint next = chartData.getItem(i - 1);
                if (null != next) {
                    String nextValue = next.getValue(StringDecoder.decode("", ""));
                    float yCoordinate2 = validHeight - bottomPadding - (Float.parseFloat(nextValue) * perPz);

                    paint.setStrokeWidth(lineWidth);//设置连接线宽度

                    float xCoordinate2 = xCoordinateFirst + ((chartSize - (i - 1)) * chartWidth) + (textRect.width() / 2);

                    canvas.drawLine(centerX, yCoordinate, xCoordinate2, yCoordinate2, paint);
                }
            }
        }

    }

}

/*
 * Draws a one-row quote tile for a trading product. It has a left area with a bold sub-name above
 * a smaller name and an optional circular count badge, then two rounded price boxes placed at
 * fixed fractions of the view width, each with a small line of text under it. Callers fill the
 * public string fields through the setters, set the enabled flag, then call refresh, because no
 * setter redraws the view itself. Each draw pass reads the current size and runs the painters in a
 * fixed order, all sharing one Paint, so each painter sets the text size, color and bold flag it
 * needs.
 */
package criteria.security.quality;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import hyh.ph.bn.R;

import resemble.JetSelf;

public class CorrectSwitch extends View {
    //区域一
    public String productName = JetSelf.ventrodorsal("", "");//商品名
    public String productSubName = JetSelf.ventrodorsal("", "");//商品副名
    public String sellPrice = JetSelf.ventrodorsal("", "");//卖出价
    public String buyPrice = JetSelf.ventrodorsal("", "");//买入价
    public String sellPriceColor = JetSelf.ventrodorsal("", "");//买卖颜色
    public String buyPriceColor = JetSelf.ventrodorsal("", "");
    public String positionNumber = JetSelf.ventrodorsal("", "");//持仓单数
    public String percent = JetSelf.ventrodorsal("", "");//涨幅
    public String percentColor = JetSelf.ventrodorsal("", "");
    public String highPriceColor = JetSelf.ventrodorsal("", "");//高低价
    public String lowPriceColor = JetSelf.ventrodorsal("", "");

    /**
     * Zero selects the disabled colors; any other value counts as enabled.
     */
    public int enabled = 0;   //是否可用
    /**
     * One Paint is shared by all painters, so style left by one painter carries into the next
     * unless it is set again.
     */
    public Paint paint;

    public CorrectSwitch(Context context) {
        super(context);
        initPaint();
    }

    public CorrectSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    //初始化paint
    public final void initPaint() {
        // Both constructors call this, so paint is never null by the time draw runs; the
        // two-argument constructor is the one used for XML inflation.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Size is read on every pass, so the price boxes follow layout changes without extra work.
        int width = getWidth();
        int height = getHeight();

        //区域一商品代码/名称
        drawProductInfo(canvas, height);
        //区域二做空
        drawBuyBlock(canvas, width, height);
        //区域三做多
        drawSellBlock(canvas, width, height);
        //区域四涨跌幅
        drawOverlay(canvas);
    }


    //画区域一 商品名称、持仓单数
    public final void drawProductInfo(Canvas canvas, int height) {
        //商品名称的y坐标值
        float positionNumToProductY = bone.DensityUtils.dp(getContext(), 10.0F);

        // Doubles as the left margin of both name lines and as the gap between the sub-name and
        // the badge.
        float productSub2PositionNumX = bone.DensityUtils.dp(getContext(), 2.0F);

        //商品副名居中
        paint.setTextSize(bone.DensityUtils.sp(getContext(), 17.0F));
        // Parsed again on every draw; an unparsable string makes Color.parseColor throw
        // IllegalArgumentException.
        if (enabled == 0) {
            //不可用
            paint.setColor(Color.parseColor(JetSelf.ventrodorsal("", "")));
        } else {
            //可用
            paint.setColor(Color.parseColor(JetSelf.ventrodorsal("", "")));
        }
        paint.setFakeBoldText(true);
        Rect rect = new Rect();
        paint.getTextBounds(productSubName, 0, productSubName.length(), rect);
        // Subtraction binds tighter than the shift, so this is (H - 2h) / 2 + h, about H / 2. For
        // example, height 100 and text height 20 give 30 + 20 = 50, a baseline at the vertical
        // center.
        float pn = (height - rect.height() * 2 >> 1) + rect.height();
        // The sub-name sits 5dp above the center line, and the name below sits 10dp plus its own
        // height below it.
        canvas.drawText(productSubName, productSub2PositionNumX, pn - bone.DensityUtils.dp(getContext(), 5.0F), paint);

        //商品名
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(JetSelf.ventrodorsal("", "")));
        paint.setTextSize(bone.DensityUtils.sp(getContext(), 13.0F));
        Rect rect1 = new Rect();
        paint.getTextBounds(productName, 0, productName.length(), rect1);
        canvas.drawText(productName, productSub2PositionNumX,  pn+ positionNumToProductY + rect1.height(), paint);


        // The badge is drawn only when positionNumber differs from the initial-value call, so an
        // unset count shows no circle.
        if (!positionNumber.equals(JetSelf.ventrodorsal("", ""))) {
            float cy = pn - bone.DensityUtils.dp(getContext(), 3.0F);
            //绘制持仓单数背景
            paint.setColor(Color.parseColor(JetSelf.ventrodorsal("", "")));
            int cr = bone.DensityUtils.dp2px(getContext(), 9.0F);
            // Center x is margin + sub-name width + gap + radius, so the circle's left edge starts
            // 2dp after the sub-name. Center y is raised by half the sub-name height to line up
            // with its glyphs.
            canvas.drawCircle(productSub2PositionNumX + rect.width() + productSub2PositionNumX + cr,cy-(rect.height()>> 1), cr, paint);

            paint.setTextSize(bone.DensityUtils.sp(getContext(), 14.0F));
            paint.setColor(Color.parseColor(JetSelf.ventrodorsal("", "")));
            paint.setFakeBoldText(false);
            //绘制持仓单数文字
            Rect positionRect = new Rect();
            paint.getTextBounds(positionNumber, 0, positionNumber.length(), positionRect);
            // Offsetting by half the text width and half the text height roughly centers the count
            // inside the circle.
            canvas.drawText(positionNumber, productSub2PositionNumX + rect.width() + productSub2PositionNumX + cr - (positionRect.width() >> 1) ,cy-(rect.height()>> 1)+(positionRect.height()>> 1),paint);
        }



    }

    //画区域二做空
    public final void drawBuyBlock(Canvas canvas, int width, int height) {
        // The integer math runs before the * 1.0. For width 1080: 1080 * 269 = 290520, and / 375 =
        // 774 after truncation. The sell block uses 163 / 375 the same way (469), so it sits to
        // the left of this box.
        float buyBlcokStartX = (float)(width * 269 / 375 * 1.0);
        float buyBlcokStartY = bone.DensityUtils.dp(getContext(), 12.0F);
        float text2nameX = bone.DensityUtils.dp(getContext(), 19.0F);
        float block_width = bone.DensityUtils.dp(getContext(), 90.0F);
        float block_height = bone.DensityUtils.dp(getContext(), 30.0F);

        // The fill color comes from buyPriceColor only when that field was set and the view is
        // enabled. A set color with enabled 0 gives color_chart_c, and an unset color gives
        // color_chart_b whatever the flag is.
        RectF buy_rectF = new RectF(buyBlcokStartX, buyBlcokStartY, buyBlcokStartX + block_width, buyBlcokStartY+block_height);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //按颜色变化
        if (!buyPriceColor.equals(JetSelf.ventrodorsal("", ""))) {
            if (enabled == 0) {
                //不可用
                paint.setColor(this.getContext().getResources().getColor(R.color.color_chart_c));
            } else {
                paint.setColor(Color.parseColor(buyPriceColor));
            }
        } else {
            //默认显示做空背景色
            int t2day = this.getContext().getResources().getColor(R.color.color_chart_b);
            paint.setColor(t2day);
        }
        // The corner radius of 8 is in raw pixels, not dp.
        canvas.drawRoundRect(buy_rectF, 8, 8, paint);

        //绘制做空box文字
        paint.setTextSize(bone.DensityUtils.sp(getContext(), 19.0F));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        paint.setFakeBoldText(false);
        Rect rect = new Rect();
        paint.getTextBounds(buyPrice, 0, buyPrice.length(), rect);
        // Centers the text horizontally. For example, a 270px box with 120px text starts the text
        // 75px past the box's left edge.
        float text2nameX_middle = (buyBlcokStartX + (block_width - (rect.right - rect.left)) / 2);
        // Places the baseline so the text's measured height sits in the vertical middle of the
        // box.
        float text2nameY = buyBlcokStartY + (buy_rectF.height() - rect.height()) / 2 + rect.height();
        canvas.drawText(buyPrice, text2nameX_middle, text2nameY, paint);

        //绘制做空box下对应的最低价
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(JetSelf.ventrodorsal("", "")));
        paint.setTextSize(bone.DensityUtils.sp(getContext(), 13.0F));
        Rect low_rect = new Rect();
        // The string stored by setLowPriceColor is drawn as text here, not used as a color.
        paint.getTextBounds(lowPriceColor, 0, lowPriceColor.length(), low_rect);
        // Starts 7sp left of the price text, with its baseline 19dp below the box's bottom edge.
        canvas.drawText(lowPriceColor, text2nameX_middle - bone.DensityUtils.sp(getContext(), 7.0F), buyBlcokStartY + block_height + text2nameX, paint);
    }


    //画区域三做多
    public final void drawSellBlock(Canvas canvas, int width, int height) {
        // 起始x按屏幕宽度比例计算
        float startX = (float)(width * 163/375 * 1.0);
        float sellBlockWidth = bone.DensityUtils.dp(getContext(), 90.0F);
        float text2WidthX = bone.DensityUtils.dp(getContext(), 19.0F);
        float sellBlockStartY = bone.DensityUtils.dp(getContext(), 12.0F);
        float sellBlockHeight = bone.DensityUtils.dp(getContext(), 30.0F);

        //按颜色变化
        if (!sellPriceColor.equals(JetSelf.ventrodorsal("", ""))) {
            // Same color choice as the buy box, except the unset default is color_chart_a.
            if (enabled == 0) {
                //不可用
                paint.setColor(this.getContext().getResources().getColor(R.color.color_chart_c));
            } else {
                paint.setColor(Color.parseColor(sellPriceColor));
            }
        } else {
            //默认显示做多背景色
            int t1da2 = this.getContext().getResources().getColor(R.color.color_chart_a);
            paint.setColor(t1da2);
        }
        RectF sellRect = new RectF(startX, sellBlockStartY, startX + sellBlockWidth, sellBlockStartY + sellBlockHeight);
        canvas.drawRoundRect(sellRect, 8, 8, paint);

        //绘制做多box文字
        paint.setColor(0xffffffff);
        paint.setTextSize(bone.DensityUtils.sp(getContext(), 19.0F));
        paint.setFakeBoldText(false);
        Rect rect1 = new Rect();
        paint.getTextBounds(sellPrice, 0, sellPrice.length(), rect1);
        // Same centering as the buy box, measured from startX.
        float start_text_x = startX + (sellBlockWidth - (rect1.right - rect1.left)) / 2;
        float start_text_y = sellBlockStartY + (sellRect.height() - rect1.height()) / 2 + rect1.height();
        canvas.drawText(sellPrice, start_text_x, start_text_y, paint);

        //绘制做多box下对应的最高价
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(JetSelf.ventrodorsal("", "")));
        paint.setTextSize(bone.DensityUtils.sp(getContext(), 13.0F));
        Rect rect = new Rect();
        paint.getTextBounds(highPriceColor, 0, highPriceColor.length(), rect);
        // highPriceColor is drawn as text under the sell box, mirroring the low-price line under
        // the buy box.
        canvas.drawText(highPriceColor, start_text_x - bone.DensityUtils.sp(getContext(), 7.0F), sellBlockStartY + sellBlockHeight + text2WidthX, paint);
    }

    //画区域四
    public final void drawOverlay(Canvas canvas) {
    }

    //接口部分
    public void setProductName(String s) {
        productName = s;
    }

    public void setProductSubName(String s) {
        productSubName = s;
    }

    public void setPositionNumber(String s) {
        positionNumber = s;
    }

    /**
     * Changes the colors only on the next draw, so call refresh afterwards.
     */
    public void setEnable(int i) {
        this.enabled = i;
    }

    public void setSellPrice(String s) {
        sellPrice = s;
    }

    public void setBuyPrice(String s) {
        buyPrice = s;
    }

    public void setPercent(String s) {
        percent = s;
    }

    public void setBuyPriceColor(String s) {
        buyPriceColor = s;
    }

    /**
     * Feeds the text under the sell box.
     */
    public void setHightPriceColor(String s) {
        highPriceColor = s;
    }

    public void setLowPriceColor(String s) {
        lowPriceColor = s;
    }

    public void setSellPriceColor(String s) {
        sellPriceColor = s;
    }

    public void setPercentColor(String s) {
        percentColor = s;
    }

    public void refresh() {
        // Schedules a redraw on the UI thread and is the only method here that makes the setters'
        // values appear.
        invalidate();
    }

}

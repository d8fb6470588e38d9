/*
 * Draws a whole price row on its own canvas: a product label at the top left with an optional
 * round number badge, and two rounded price blocks with a line of text under each. The setters
 * only store strings, and nothing is redrawn until refresh calls invalidate. draw runs
 * drawProductInfo, drawBuyBlock and drawSellBlock in that order on one shared Paint, and each
 * helper sets the size, colour and boldness it needs before drawing. The enable flag switches the
 * label colour and also decides whether a given block colour or a fixed chart colour fills each
 * block.
 */
package law.dear.fellow.greate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import hyh.ph.bn.R;

/**
 * Cell view drawing the product name and the buy/sell price blocks
 */
public class PriceCellView extends View{
    /**
     * Shared by all three drawing helpers. Its size, colour and bold state carry over from one
     * helper to the next, so each helper sets what it needs before drawing.
     */
    public Paint paint;
    public String productName = resemble.StringDecoder.decode("", "");
    public String productSubName = resemble.StringDecoder.decode("", "");
    public String sellPrice = resemble.StringDecoder.decode("", "");
    public String buyPrice = resemble.StringDecoder.decode("", "");
    /**
     * The two block colours are passed to Color.parseColor, which throws IllegalArgumentException
     * for text it cannot parse.
     */
    public String sellPriceColor = resemble.StringDecoder.decode("", "");
    public String buyPriceColor = resemble.StringDecoder.decode("", "");
    public String positionNumber = resemble.StringDecoder.decode("", "");
    public String percent = resemble.StringDecoder.decode("", "");
    public String percentColor = resemble.StringDecoder.decode("", "");
    public String hightPriceColor = resemble.StringDecoder.decode("", "");
    public String lowPriceColor = resemble.StringDecoder.decode("", "");
    /**
     * 0 and non-zero pick different label colours. When it is 0, a given block colour is ignored
     * and color_chart_c fills that block instead.
     */
    public int enable = 0;

    public PriceCellView(Context context) {
        super(context);
        initPaint();
    }

    public PriceCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    /**
     * Calls super first so the standard view drawing happens before the custom drawing on top of
     * it.
     */
    @Override
    public void draw(Canvas canvas){
        super.draw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        drawProductInfo(canvas, viewHeight);
        drawBuyBlock(canvas, viewWidth, viewHeight);
        drawSellBlock(canvas, viewWidth, viewHeight);
    }
    public final void drawProductInfo(Canvas canvas, int viewHeight){
        bone.DensityUtils.dp2px(getContext(), 10f);
        // Used as the 2dp left inset for the sub name and as the starting offset for the product
        // name.
        float tweakTextHeight = bone.DensityUtils.dp2px(getContext(), 2f);
        paint.setTextSize(bone.DensityUtils.sp2px(getContext(), 15));
        if(enable == 0){
            paint.setColor(Color.parseColor(resemble.StringDecoder.decode("", "")));
        }else{
            paint.setColor(Color.parseColor(resemble.StringDecoder.decode("", "")));
        }
        //region Draw product Subname
        paint.setFakeBoldText(true);
        Rect productSubNameBound = new Rect();
        // The sub name is measured at 15sp in bold. Its width places the product name and the
        // badge after it, and its height sets the badge's vertical centre.
        paint.getTextBounds(productSubName, 0, productSubName.length(), productSubNameBound);
        float productSubNameStartY = bone.DensityUtils.dp2px(getContext(), 24f);
        canvas.drawText(productSubName, tweakTextHeight, productSubNameStartY, paint);
        //endregion
        //region Draw productName
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(resemble.StringDecoder.decode("", "")));
        paint.setTextSize(bone.DensityUtils.sp2px(getContext(), 12));
        Rect productNameBound = new Rect();
        // The product name is drawn at 12sp on the sub name's baseline, starting 5dp past the sub
        // name's right edge. At density 2 with a 100px sub name, x = 4 + 100 + 10 = 114px.
        paint.getTextBounds(productName, 0, productName.length(), productNameBound);
        //draw product name after the sub name
        canvas.drawText(productName, tweakTextHeight + productSubNameBound.width() + bone.DensityUtils.dp2px(getContext(), 5), productSubNameStartY, paint);

        //endregion

        //region Draw position number badge
        if(!positionNumber.equals(resemble.StringDecoder.decode("", ""))){
            // The badge circle has a 9dp radius. Its centre is one radius past 10dp plus both text
            // widths, and its centre y is 3dp below the baseline minus half the sub name's height.
            // At density 2 with widths of 100 and 60px, a 30px height and a 48px baseline, the
            // centre is x = 20 + 100 + 60 + 18 = 198 and y = 48 + 6 - 15 = 39.
            float heightLightCenterY = productSubNameStartY + bone.DensityUtils.dp2px(getContext(), 3f);
            paint.setColor(Color.parseColor(resemble.StringDecoder.decode("", "")));
            int beatingTextCircleRaduis = bone.DensityUtils.dp2px(getContext(), 9);
            float beatingCenterX = bone.DensityUtils.dp2px(getContext(), 10) + productSubNameBound.width() + productNameBound.width() + beatingTextCircleRaduis;
            float beatingCenterY = heightLightCenterY - (productSubNameBound.height() >> 1);
            canvas.drawCircle(beatingCenterX, beatingCenterY,  beatingTextCircleRaduis, paint);
            paint.setTextSize(bone.DensityUtils.sp2px(getContext(), 14));
            paint.setColor(Color.parseColor(resemble.StringDecoder.decode("", "")));
            paint.setFakeBoldText(false);
            Rect positionNumberBound = new Rect();
            paint.getTextBounds(positionNumber, 0, positionNumber.length(), positionNumberBound);
            // Centres the number on the circle by shifting it left by half its measured width and
            // down by half its measured height.
            canvas.drawText(positionNumber, beatingCenterX - (positionNumberBound.width() >> 1), beatingCenterY + (positionNumberBound.height() >> 1), paint);
        }
        //endregion
    }

    public final void drawBuyBlock(Canvas canvas, int viewWidth, int viewHeight){

        // Uses integer arithmetic, so a 750px wide view puts the buy block's left edge at
        // 750*263/375 = 526px. Multiplying by 1.0 leaves it there.
        int leftInterViewWidth = viewWidth * 263/375;
        float rectBuyOffset = 1.0f;
        float hightLightMargin = rectBuyOffset * leftInterViewWidth;
        float rectBuyLeft = hightLightMargin;
        // The block is 96dp wide and 25dp tall, starting 34dp from the top. The sell block uses
        // the same box at a different x.
        float rectTop = bone.DensityUtils.dp2px(getContext(), 34f);
        float marginPrecePrice = bone.DensityUtils.dp2px(getContext(), 17f);
        float rectHeight = bone.DensityUtils.dp2px(getContext(), 25f);
        float rectWidth = bone.DensityUtils.dp2px(getContext(), 96f);
        float rectButtom = rectTop + rectHeight;
        RectF rectBuyPriceBackgroundTop = new RectF(rectBuyLeft, rectTop, rectBuyLeft + rectWidth , rectButtom);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Picks the fill colour. A buyPriceColor that differs from the default gives color_chart_c
        // when enable is 0 and the parsed colour otherwise. The default value falls back to
        // color_chart_b.
        if (!buyPriceColor.equals(resemble.StringDecoder.decode("", "")))
        {
            if(enable == 0){
                paint.setColor((getContext().getResources().getColor(R.color.color_chart_c)));
            }else{
                paint.setColor(Color.parseColor(buyPriceColor));
            }
        }
        else
        {
            paint.setColor((getContext().getResources().getColor(R.color.color_chart_b)));
        }
        // The corner radii of 8 are in pixels, not dp.
        canvas.drawRoundRect(rectBuyPriceBackgroundTop, 8, 8, paint);

        //region draw buy price
        paint.setTextSize(bone.DensityUtils.sp2px(getContext(), 16));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);

        String sellPriceStr = buyPrice;
        Rect sellPriceRect = new Rect();
        paint.getTextBounds(sellPriceStr, 0, sellPriceStr.length(), sellPriceRect);
        // Centres the price in the block with baseline y = top + (block height - text height)/2 +
        // text height. At density 2, a 68px top, a 50px block and 20px text give 68 + 15 + 20 =
        // 103px. The x position likewise adds half the spare width to the left edge.
        float sellPriceCenterY = rectTop + (rectBuyPriceBackgroundTop.height() - sellPriceRect.height()) / 2 + sellPriceRect.height();
        float sellPriceCenterX = rectBuyLeft + (rectWidth - (sellPriceRect.right - sellPriceRect.left)) / 2;
        canvas.drawText(sellPriceStr, sellPriceCenterX, sellPriceCenterY, paint);

        //endregion
        //region draw text below the block
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(false);
        // Under the block it draws the lowPriceColor string as text at 12sp. The text starts 7sp
        // left of the price's x, with its baseline 17dp below the block's bottom.
        String mPercentStr = lowPriceColor;
        paint.setColor(Color.parseColor(resemble.StringDecoder.decode("", "")));
        paint.setTextSize(bone.DensityUtils.sp2px(getContext(), 12));
        Rect rectBound = new Rect();
        paint.getTextBounds(mPercentStr, 0, mPercentStr.length(), rectBound);
        canvas.drawText(lowPriceColor, sellPriceCenterX - bone.DensityUtils.sp2px(getContext(), 7), rectButtom + marginPrecePrice, paint);
        //endregion
    }
    public final void drawSellBlock(Canvas canvas, int viewWidth, int viewHeight){

        // The sell block's left edge is 145/375 of the width, which is 290px for a 750px view, so
        // it sits left of the buy block's 526px.
        int leftInterViewWidth = viewWidth * 145/375;
        float rectSellOffset = 1.0f;
        float hightLightMargin = rectSellOffset * leftInterViewWidth;
        float rectSellLeft = hightLightMargin;
        float rectWidth = bone.DensityUtils.dp2px(getContext(), 96f);
        float marginPrecePrice = bone.DensityUtils.dp2px(getContext(), 17f);
        float rectTop = bone.DensityUtils.dp2px(getContext(), 34f);
        float rectHeight = bone.DensityUtils.dp2px(getContext(), 25f);
        float rectButtom = rectTop + rectHeight;
        // Makes the same colour choice as the buy block, except that the default value falls back
        // to color_chart_a.
        if (!sellPriceColor.equals(resemble.StringDecoder.decode("", "")))
        {
            if(enable == 0){
                paint.setColor((getContext().getResources().getColor(R.color.color_chart_c)));
            }else{
                paint.setColor(Color.parseColor(sellPriceColor));
            }
        }
        else
        {
            paint.setColor((getContext().getResources().getColor(R.color.color_chart_a)));
        }
        RectF rectSellPriceBackgroundTop = new RectF(rectSellLeft, rectTop,
                rectSellLeft + rectWidth, rectButtom);
        canvas.drawRoundRect(rectSellPriceBackgroundTop, 8, 8, paint);

        //region draw sell price
        paint.setColor(Color.WHITE);
        paint.setTextSize(bone.DensityUtils.sp2px(getContext(), 16));
        paint.setFakeBoldText(true);
        String sellPriceStr = sellPrice;
        Rect sellPriceRect = new Rect();
        paint.getTextBounds(sellPriceStr, 0, sellPriceStr.length(), sellPriceRect);
        // Uses the same centring formula as the buy price, applied to the sell block's box.
        float sellPriceCenterY = rectTop + (rectSellPriceBackgroundTop.height() - sellPriceRect.height()  ) / 2 + sellPriceRect.height();
        float sellPriceCenterX = rectSellLeft + ((rectWidth - (sellPriceRect.right - sellPriceRect.left))/2);
        canvas.drawText(sellPriceStr, sellPriceCenterX, sellPriceCenterY, paint);
        //endregion
        //region draw text below the block
        paint.setFakeBoldText(false);
        String mPercentStr = hightPriceColor;
        paint.setColor(Color.parseColor(resemble.StringDecoder.decode("", "")));
        paint.setTextSize(bone.DensityUtils.sp2px(getContext(), 12));
        Rect rectBound = new Rect();
        paint.getTextBounds(mPercentStr, 0, mPercentStr.length(), rectBound);
        // Draws the hightPriceColor string under the sell block in the same way lowPriceColor is
        // drawn under the buy block.
        canvas.drawText(hightPriceColor, sellPriceCenterX - bone.DensityUtils.sp2px(getContext(), 7), rectButtom + marginPrecePrice, paint);
        //endregion
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setSellPriceColor(String sellPriceColor) {
        this.sellPriceColor = sellPriceColor;
    }

    public void setBuyPriceColor(String buyPriceColor) {
        this.buyPriceColor = buyPriceColor;
    }

    public void setPositionNumber(String positionNumber) {
        this.positionNumber = positionNumber;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPercentColor(String percentColor) {
        this.percentColor = percentColor;
    }

    public void setHightPriceColor(String hightPriceColor) {
        this.hightPriceColor = hightPriceColor;
    }

    public void setLowPriceColor(String lowPriceColor) {
        this.lowPriceColor = lowPriceColor;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * The setters do not redraw, so call this after them to schedule a new draw pass.
     */
    public void refresh(){
        invalidate();
    }
}

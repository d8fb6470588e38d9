/*
 * A custom view that paints one product row straight onto the canvas. Name and sub-name go on the
 * left. An average price with a high price below it starts at about 43% of the width. A rate price
 * sits in a filled rounded box, with an optional trend icon and a low price below it, from about
 * 72%. Callers set strings, colors, the enable flag and a trend code, then call refresh, since the
 * setters do not invalidate. One Paint is shared by every draw step, so each step sets its own
 * color and text size.
 */
package helicopter.manager.jump.could;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import art.AppResources;

import bone.DensityUtils;

import hyh.ph.bn.R;

import infection.ScreenUtils;

import recent.Icons;

import resemble.Codes;

import three.ImageUtils;

public class ProductPriceView extends View {

    public String productName = Codes.code("", "");
    public String productSubName = Codes.code("", "");

    public String ratePrice = Codes.code("", "");
    public Bitmap icon1;
    public Bitmap icon2;
    public Bitmap icon3;
    public Bitmap icon4;
    public Bitmap selectedIcon;

    public String avgPrice = Codes.code("", "");

    public String avgColor = Codes.code("", "");
    public String rateColor = Codes.code("", "");

    public String positionNumber = Codes.code("", "");

    public Paint paint;

    /**
     * highPrice and lowPrice are drawn as text under the average and rate prices.
     */
    public String highPrice = Codes.code("", "");
    public String lowPrice = Codes.code("", "");

    /**
     * Zero picks color_chart_c for the average price and a separate sub-name color in
     * drawProductInfo. Any other value uses avgColor and the other sub-name color.
     */
    public int enable = 0;


    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public void setPositionNumber(String positionNumber) {
        this.positionNumber = positionNumber;
    }

    public void setProductName(String name) {
        this.productName = name;
    }

    public void setProductSubName(String name) {
        this.productSubName = name;
    }

    public void setRatePrice(String price) {
        this.ratePrice = price;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setRatePriceColor(String color) {
        this.rateColor = color;
    }

    public void setHightPriceColor(String color) {
        this.highPrice = color;
    }


    public void setLowPriceColor(String color) {
        this.lowPrice = color;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public ProductPriceView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Only this constructor loads the trend icons. With the one-argument constructor all four stay
     * null, so setRaiseOrDown selects null and drawRight skips the icon.
     */
    public ProductPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

        // Icon size is 7 times the ScreenUtils scale, truncated to int. A scale of 2.75 gives 19.
        // Icons 1 and 2 both load iconSecond, and icons 3 and 4 both load iconFirst.
        int size = (int) (7F * ScreenUtils.getInstance().getScale(AppResources.getContext()));
        icon4 = ImageUtils.loadBitmap(AppResources.getContext(), Icons.iconFirst, size);
        icon1 = ImageUtils.loadBitmap(AppResources.getContext(), Icons.iconSecond, size);
        icon3 = ImageUtils.loadBitmap(AppResources.getContext(), Icons.iconFirst, size);
        icon2 = ImageUtils.loadBitmap(AppResources.getContext(), Icons.iconSecond, size);
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the background first. The product text, the two price blocks and the
        // extra hook are then painted over it in that order.
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();

        drawProductInfo(canvas, height);
        drawLeft(canvas, width, height);
        drawRight(canvas, width, height);
        drawExtra(canvas);
    }

    public final void drawLeft(Canvas canvas, int width, int height) {
        // The multiply and divide happen in int arithmetic before the float conversion. A 750 px
        // width gives 750*163/375 = 326, and 1080 px gives 469 after truncation.
        float left = (float) (width * 163 / 375 * 1.0);
        float top = 0;

        float radius = DensityUtils.dp(getContext(), 80);
        float betweenDis = DensityUtils.dp(getContext(), 16);
        float cirSize = DensityUtils.dp(getContext(), 12);
        float cirHeight = DensityUtils.dp(getContext(), 24);

        float atop = top + cirSize;
        // When avgColor differs from the Codes.code default, enable decides: zero uses
        // color_chart_c, and anything else parses avgColor. A string that Color.parseColor does
        // not accept throws IllegalArgumentException. Otherwise color_chart_a is used.
        if (!avgColor.equals(Codes.code("", ""))) {
            if (enable == 0) {
                paint.setColor(getContext().getResources().getColor(R.color.color_chart_c));
            } else
                paint.setColor(Color.parseColor(avgColor));
        } else
            paint.setColor(getContext().getResources().getColor(R.color.color_chart_a));

        // This oval is used only for its height when centering the text. Nothing is drawn for it
        // here.
        RectF oval = new RectF(left, atop, left + radius, atop + cirHeight);

        paint.setTextSize(DensityUtils.sp(getContext(), 16f));
        paint.setFakeBoldText(true);

        Rect textRect = new Rect();
        String text = avgPrice;
        paint.getTextBounds(text, 0, text.length(), textRect);
        // Centers the text in an 80dp-wide box. With the box at 240 px and the text 90 px wide,
        // textX is left + 75.
        float textX = left + (radius - (textRect.right - textRect.left)) / 2 ;
        // The text height is added back because drawText places text by its baseline. This centers
        // the glyphs in the 24dp row that starts 12dp down.
        float textY = atop + (oval.height() - textRect.height()) / 2 + textRect.height();
        canvas.drawText(text, textX, textY, paint);

        paint.setFakeBoldText(false);

        paint.setColor(Color.parseColor(Codes.code("", "")));
        paint.setTextSize(DensityUtils.sp(getContext(), 12));
        Rect rect1 = new Rect();
        paint.getTextBounds(highPrice, 0, highPrice.length(), rect1);
        // The high price starts 7sp left of the average text, with its baseline 16dp below the
        // bottom of that row.
        canvas.drawText(highPrice, textX - DensityUtils.sp(getContext(), 7), cirHeight + atop + betweenDis, paint);

    }

    public final void drawRight(Canvas canvas, int width, int height) {
        float left = (float) (width * 269 / 375 * 1.0);
        float top = DensityUtils.dp(getContext(), 12);

        float betweenDis = DensityUtils.dp(getContext(), 16);
        float radius = DensityUtils.dp(getContext(), 80);
        float cirHeight = DensityUtils.dp(getContext(), 24);

        RectF rect = new RectF(left, top, left + radius, top + cirHeight);

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        if (!rateColor.equals(Codes.code("", ""))) {
            paint.setColor(Color.parseColor(rateColor));
        } else
            paint.setColor(getContext().getResources().getColor(R.color.color_chart_b));
        // Corner radii of 8 are raw pixels and are not scaled by density.
        canvas.drawRoundRect(rect, 8, 8, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(DensityUtils.sp(getContext(), 16));
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(false);

        Rect rect1 = new Rect();
        String text = ratePrice;
        paint.getTextBounds(text, 0, text.length(), rect1);
        float textX = left + (radius - (rect1.right - rect1.left)) / 2;
        float textY = top + (rect.height() - rect1.height()) / 2 + rect1.height();

        // The text is drawn 4dp left of center, but the icon placement below uses the unshifted
        // textX.
        canvas.drawText(text, textX - DensityUtils.dp(getContext(), 4), textY, paint);

        if (selectedIcon != null) {
            float iconY = top + (rect.height() - selectedIcon.getHeight()) / 2;

            // The bitmap is centered vertically in the box and placed 5 px past the text's
            // measured right bound.
            canvas.drawBitmap(selectedIcon, textX + rect1.right + 5, iconY, null);
        }

        paint.setFakeBoldText(false);

        paint.setColor(Color.parseColor(Codes.code("", "")));
        paint.setTextSize(DensityUtils.sp(getContext(), 12));
        Rect rect2 = new Rect();
        paint.getTextBounds(lowPrice, 0, lowPrice.length(), rect2);
        canvas.drawText(lowPrice, textX - DensityUtils.sp(getContext(), 7), cirHeight + top + betweenDis, paint);
    }

    public final void drawProductInfo(Canvas canvas, int height) {
        float cirX = DensityUtils.dp(getContext(), 10);
        float cirY = DensityUtils.dp(getContext(), 2);

        paint.setTextSize(DensityUtils.sp(getContext(), 15));
        if (enable == 0) {
            paint.setColor(Color.parseColor(Codes.code("", "")));
        } else
            paint.setColor(Color.parseColor(Codes.code("", "")));
        paint.setFakeBoldText(true);
        Rect rect = new Rect();
        paint.getTextBounds(productSubName, 0, productSubName.length(), rect);

        // The shift binds after the subtraction, so this is (height - 2h)/2 + h, about half the
        // view height. With height 100 and text height 20: (100 - 40) >> 1 = 30, plus 20 gives 50.
        float productSubNameY = (height - rect.height() * 2 >> 1) + rect.height();
        // The sub-name baseline sits 5dp above that midline. The name baseline sits one name
        // height plus 10dp below it. cirY (2dp) serves as the left x inset for both.
        canvas.drawText(productSubName, cirY, productSubNameY - DensityUtils.dp(getContext(), 5), paint);

        paint.setFakeBoldText(false);

        paint.setColor(Color.parseColor(Codes.code("", "")));
        paint.setTextSize(DensityUtils.sp(getContext(), 12));
        Rect rect1 = new Rect();
        paint.getTextBounds(productName, 0, productName.length(), rect1);
        canvas.drawText(productName, cirY, productSubNameY + rect1.height() + cirX, paint);

        // The badge is drawn only when positionNumber differs from the Codes.code default. Its
        // circle center lies 2dp + sub-name width + the 9dp radius + 2dp from the left, and half
        // the sub-name height above a midline raised 3dp. The number is centered on it using half
        // its measured width and height.
        if (!positionNumber.equals(Codes.code("", ""))) {
            productSubNameY = productSubNameY - DensityUtils.dp(getContext(), 3);
            paint.setColor(Color.parseColor(Codes.code("", "")));
            int radius = DensityUtils.dp2px(getContext(), 9);
            canvas.drawCircle(cirY + rect.width() + radius + cirY, productSubNameY - (rect.height() >> 1), radius, paint);
            paint.setTextSize(DensityUtils.sp(getContext(), 14));
            paint.setColor(Color.parseColor(Codes.code("", "")));
            paint.setFakeBoldText(false);
            Rect rect2 = new Rect();
            paint.getTextBounds(positionNumber, 0, positionNumber.length(), rect2);
            canvas.drawText(positionNumber, rect.width() + cirY + radius + cirY - (rect2.width() >> 1), productSubNameY - (rect.height() >> 1) + (rect2.height() >> 1), paint);
        }
    }

    /**
     * Only requests invalidation. The actual painting happens later through draw.
     */
    public void refresh() {
        invalidate();
    }

    /**
     * Codes 1 to 4 select the matching loaded icon. Any other value keeps the previous selection.
     * No redraw is requested here, so call refresh afterwards.
     */
    public void setRaiseOrDown(int data) {
        switch (data) {
            case 1:
                selectedIcon = icon1;
                break;
            case 2:
                selectedIcon = icon2;
                break;
            case 3:
                selectedIcon = icon3;
                break;
            case 4:
                selectedIcon = icon4;
                break;
        }
    }

    public final void drawExtra(Canvas canvas) {
    }

}

/*
 * Custom view that paints a quote header. On the left are a bold subtitle, a full name under it
 * and an optional circled rank. An average-price box at 163/375 of the width has the high price
 * under it, and a rate box at 269/375 has an arrow and the low price under it. Values live in
 * public string fields set by the setters, and refresh only schedules a redraw. draw runs the
 * helpers in order on one shared Paint, so each helper sets its own colour, size and bold flag
 * before drawing.
 */
package pound.designer.barely.observation;

import static bone.DensityUtils.dp2px;
import static bone.DensityUtils.sp2px;
import static resemble.StringDecoder.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import hyh.ph.bn.R;

public class QuoteHeaderView extends View {

    public QuoteHeaderView(Context context) {
        super(context);
        // This constructor creates no bitmaps, so setRaiseOrDown leaves arrowBitmap null and the
        // arrow is not drawn.
        initPaint();
    }

    public QuoteHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

        //计算图片尺寸
        int imageHeight = (int) (infection.ScreenUtil.getInstance().getDensity(art.MainApplication.getInstance()) * 7f);

        // imageHeight is density times 7, which is 7dp in pixels (21px at density 3). Each Alt
        // field is decoded from the same icon and height as its counterpart.
        downBitmapAlt = three.BitmapUtil.decodeScaled(art.MainApplication.getInstance(),  recent.Icons.downArrow, imageHeight);

        raiseBitmap = three.BitmapUtil.decodeScaled(art.MainApplication.getInstance(),  recent.Icons.raiseArrow, imageHeight);

        downBitmap = three.BitmapUtil.decodeScaled(art.MainApplication.getInstance(),  recent.Icons.downArrow, imageHeight);

        raiseBitmapAlt = three.BitmapUtil.decodeScaled(art.MainApplication.getInstance(),  recent.Icons.raiseArrow, imageHeight);

    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    public Bitmap downBitmapAlt;
    public Bitmap raiseBitmap;
    public Bitmap downBitmap;
    public Bitmap raiseBitmapAlt;

    /**
     * Stays null until setRaiseOrDown gets a value from 1 to 4.
     */
    public Bitmap arrowBitmap;

    /**
     * 商品名
     */
    public String productName = decode("", "");

    /**
     * 副标题
     */
    public String productSubName = decode("", "");

    /**
     * 涨跌幅
     */
    public String ratePrice = decode("", "");

    /**
     * 均价
     */
    public String avgPrice = decode("", "");

    /**
     * 均价颜色
     */
    public String avgColor = decode("", "");

    /**
     * 涨跌幅颜色
     */
    public String ratePriceColor = decode("", "");
    /**
     * 排名标识
     */
    public String positionNumber = decode("", "");

    /**
     * 最高价
     */
    public String highPrice = decode("", "");

    /**
     * 最低价
     */
    public String lowPrice = decode("", "");

    /**
     * 启用状态，为0时使用默认颜色
     */
    public int enable = 0;

    /**
     * 刷新视图
     */
    public void refresh() {
        // The setters do not redraw, so call this after changing values.
        invalidate();
    }

    /**
     * 画笔
     */
    public Paint paint;

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn first so the text and boxes paint over it.
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        drawDecorations(canvas);

        drawTitle(canvas, height);

        drawAvgPrice(canvas, width, height);

        drawRatePrice(canvas, width, height);

    }

    /**
     * Draws nothing.
     */
    public final void drawDecorations(Canvas canvas) {

    }

    /**
     * 绘制产品副标题
     */
    public final void drawTitle(Canvas canvas, int height) {

        // Despite its name, this is used as the vertical gap between the subtitle and the name.
        int paddingLeft = dp2px(getContext(), 10);

        int textStart = dp2px(getContext(), 2);

        paint.setTextSize(sp2px(getContext(), 17));
        // An enable value of 0 picks one subtitle colour and any other value picks the second.
        if (enable==0){
            paint.setColor(Color.parseColor(decode("", "")));
        }else {
            paint.setColor(Color.parseColor(decode("", "")));
        }
        paint.setFakeBoldText(true);

        Rect bounds1 = new Rect();
        //副标题
        paint.getTextBounds(productSubName, 0, productSubName.length(), bounds1);

        // Centres two subtitle heights vertically: height 120 and text height 40 give (120-80)>>1
        // = 20.
        int startDrawY = (height - bounds1.height() * 2) >> 1;

        canvas.drawText(productSubName, textStart, startDrawY + bounds1.height()-dp2px(getContext(), 5), paint);

        //产品完整名称
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(decode("", "")));
        paint.setTextSize(sp2px(getContext(), 13));
        Rect fullNameBounds = new Rect();
        paint.getTextBounds(productName, 0, productName.length(), fullNameBounds);
        // The name baseline sits below the subtitle block by the name's own height plus 10dp.
        canvas.drawText(productName,  textStart,
                startDrawY + bounds1.height() + fullNameBounds.height() +paddingLeft, paint);
        // The badge is skipped when positionNumber equals the decoded comparison value. A null
        // field throws here or in getTextBounds.
        if (!positionNumber.equals(decode("", ""))){
            // Moves the reference up to the subtitle baseline area, so the circle centre lines up
            // with the subtitle's middle.
            startDrawY = startDrawY + bounds1.height() - dp2px(getContext(), 3);
            //圆背景
            paint.setColor(Color.parseColor(decode("", "")));
            int radius = dp2px(getContext(), 9);
            // Centre x is the subtitle width plus two textStart gaps plus the radius. For example,
            // width 100, textStart 6 and radius 27 give 139.
            canvas.drawCircle(
                    bounds1.width() + textStart + radius + textStart,
                    startDrawY - (bounds1.height()>>1),
                    radius,
                    paint);

            //圆--包裹的字
            paint.setTextSize(sp2px(getContext(), 14));
            paint.setColor(Color.parseColor(decode("", "")));
            paint.setFakeBoldText(false);
            Rect pBounds = new Rect();
            paint.getTextBounds(positionNumber, 0, positionNumber.length(), pBounds);


            // Half the text width is subtracted and half its height added, which centres the
            // number in the circle.
            canvas.drawText(positionNumber,
                    bounds1.width() + textStart + radius + textStart - (pBounds.width()>>1),
                    startDrawY - (bounds1.height()>>1) + (pBounds.height()>>1), paint);
        }
    }

    /**
     * 绘制涨跌幅和最低价
     */
    public final void drawRatePrice(Canvas canvas, int width, int height) {


        // Integer division happens before the *1.0, so the fraction is lost: width 1080 gives
        // 290520/375 = 774, not 774.72.
        float boxRX2 = (float) (width * 269 / 375 * 1.0);

        int boxLT2 = dp2px(getContext(), 12);

        int boxPadding2 = dp2px(getContext(), 19);

        int boxWidth = dp2px(getContext(), 90);

        int boxHeight = dp2px(getContext(), 30);

        RectF boxRect2 = new RectF(boxRX2,
                boxLT2,
                boxRX2 + boxWidth,
                boxLT2 + boxHeight);


        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//设置画笔的锯齿效果

        // A non-default colour string goes to Color.parseColor, which throws
        // IllegalArgumentException on an unparseable value. Otherwise the colour resource is used.
        if (!ratePriceColor.equals(decode("", ""))){
            paint.setColor(Color.parseColor(ratePriceColor));
        }else {
            paint.setColor(getContext().getResources().getColor(R.color.color_chart_b));
        }

        canvas.drawRoundRect(boxRect2, 8, 8, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(sp2px(getContext(), 19));
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(false);

        Rect rateBounds = new Rect();
        paint.getTextBounds(ratePrice, 0, ratePrice.length(), rateBounds);

        // Horizontal centring: box 270 and text 150 put the text 60 from the box's left edge.
        float rateStartDraw = boxRect2.left + (boxWidth - (rateBounds.right - rateBounds.left)) / 2.f;

        // The baseline is the box top plus half the free height plus the text height, which
        // centres the glyph bounds vertically.
        float rateStartDrawY = boxLT2 + (boxRect2.height() - rateBounds.height()) / 2.f + rateBounds.height();

        // Only the text is shifted 4dp left; the arrow below is still placed from the unshifted
        // rateStartDraw.
        canvas.drawText(ratePrice,  rateStartDraw - dp2px(getContext(), 4), rateStartDrawY, paint);

        if (arrowBitmap != null) {
            float arrowStartDrawY = boxLT2 + (boxRect2.height() - arrowBitmap.getHeight()) / 2.f;
            canvas.drawBitmap(arrowBitmap,
                    rateStartDraw + rateBounds.right + 5,
                    arrowStartDrawY, null);
        }

        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(decode("", "")));
        paint.setTextSize(sp2px(getContext(), 13));

        Rect nameBounds1 = new Rect();

        paint.getTextBounds(lowPrice, 0, lowPrice.length(), nameBounds1);

        // The low price sits 19dp below the box, shifted 7sp left of the rate text start.
        canvas.drawText(lowPrice, rateStartDraw -sp2px(getContext(), 7),
                boxLT2 + boxHeight + boxPadding2, paint);
    }

    /**
     * 绘制涨跌状态，上升，下降
     */
    public void setRaiseOrDown(int result) {
        // Codes 1 and 2 select rising arrows and 3 and 4 falling ones. Any other value leaves the
        // previous arrow in place.
        switch (result) {
            case 1:
                arrowBitmap = raiseBitmap;
                break;
            case 2:
                arrowBitmap = raiseBitmapAlt;
                break;
            case 3:
                arrowBitmap = downBitmap;
                break;
            case 4:
                arrowBitmap = downBitmapAlt;
                break;
            default:
                break;
        }
    }

    /**
     * 设置产品正式名称
     */
    public void setProductName(String name) {
        productName = name;

    }

    /**
     * 设置副标题名称
     */
    public void setProductSubName(String name) {
        productSubName = name;

    }

    /**
     * 设置均价
     */
    public void setAvgPrice(String name) {
        avgPrice = name;

    }

    /**
     * 设置均价字体颜色
     */
    public void setAvgColor(String color) {
        avgColor = color;

    }

    /**
     * 设置涨跌幅颜色
     */
    public void setRatePriceColor(String color) {
        ratePriceColor = color;

    }

    /**
     * 设置位置类型
     */
    public void setPositionNumber(String position) {
        positionNumber = position;

    }

    /**
     * 设置最高的价格
     */
    public void setHightPriceColor(String type) {
        // Despite its name, this stores the high-price text drawn under the average box, not a
        // colour.
        highPrice = type;

    }

    /**
     * 设置最低的价格
     */
    public void setLowPriceColor(String ring) {
        // Despite its name, this stores the low-price text drawn under the rate box.
        lowPrice = ring;

    }

    /**
     * 设置启用状态
     */
    public void setEnable(int enable) {
        // The flag changes the subtitle colour and whether avgColor is applied.
        this.enable = enable;

    }

    /**
     * 设置涨跌幅
     */
    public void setRatePrice(String ringsTh) {
        ratePrice = ringsTh;

    }

    /**
     * 绘制均价和最高价
     */
    public final void drawAvgPrice(Canvas canvas, int width, int height) {

        float boxRX1 = (float) (width * 163 / 375 * 1.0);

        int boxLT1 = dp2px(getContext(), 12);

        int boxPadding1 = dp2px(getContext(), 19);

        int boxWidth1 = dp2px(getContext(), 90);

        int boxHeight1 = dp2px(getContext(), 30);

        //均价的box
        RectF boxRect = new RectF(boxRX1,
                boxLT1,
                boxRX1 + boxWidth1,
                boxLT1 + boxHeight1);

        // Three cases apply. A default avgColor uses color_chart_a. Otherwise enable 0 uses
        // color_chart_c and ignores avgColor, and any other enable value parses avgColor.
        if (!avgColor.equals(decode("","")  )){
            if (enable==0){
                paint.setColor(getContext().getResources().getColor(R.color.color_chart_c));
            }else {
                paint.setColor(Color.parseColor(avgColor));
            }

        }else {
            paint.setColor(getContext().getResources().getColor(R.color.color_chart_a));
        }

        paint.setTextSize(sp2px(getContext(), 19));
        paint.setFakeBoldText(true);

        Rect Bounds1 = new Rect();
        paint.getTextBounds(avgPrice, 0, avgPrice.length(), Bounds1);
        // Uses the same centring as the rate box, based on the measured bounds of avgPrice.
        float startDraw = boxRX1 + (boxWidth1 - (Bounds1.right - Bounds1.left)) / 2.f;
        float startDrawYp = boxLT1 + (boxRect.height() - Bounds1.height()) / 2.f + Bounds1.height();
        canvas.drawText(avgPrice, startDraw, startDrawYp, paint);
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(decode("", "")));

        paint.setTextSize(sp2px(getContext(), 13));
        Rect nameBounds2 = new Rect();
        paint.getTextBounds(highPrice, 0, highPrice.length(), nameBounds2);
        // The high price sits 19dp below the average box, 7sp left of the average text start.
        canvas.drawText(highPrice,  startDraw  - sp2px(getContext(), 7),
                boxLT1 + boxHeight1 + boxPadding1, paint);
    }

}

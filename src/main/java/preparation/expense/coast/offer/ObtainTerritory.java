/*
 * A text view that switches between a normal and a select set of text and background colors. The
 * colors come from TintView XML attributes or from the setters. Depending on click_type the switch
 * follows the pressed state, the selected state or both. A color value of 0 counts as unset and is
 * never applied. When a drawable is set through setDrawableRight, onDraw paints it after the text
 * at an offset derived from the text and drawable widths.
 */
package preparation.expense.coast.offer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import bill.sound.especially.income.InterventionSpokesman;

import hyh.ph.bn.R;

import resemble.JetSelf;

public class ObtainTerritory extends InterventionSpokesman {
    /**
     * The Context given to whichever constructor ran; only stored here.
     */
    public Context imprudent;
    /**
     * Normal background color from bg_normal_color, applied when not pressed or selected; 0 means
     * unset.
     */
    public int helix;
    /**
     * Select background color from bg_select_color; 0 means unset.
     */
    public int lanital;
    /**
     * Normal text color from text_normal_color or setColorValue; 0 means unset.
     */
    public int grenadier;
    /**
     * Select text color from text_select_color or setColorValue; 0 means unset.
     */
    public int shammy;
    /**
     * setPressed acts when this is not 1 and setSelected acts when it is not 0. So 0 reacts only
     * to pressing, 1 only to selection, and any other value such as 2 to both.
     */
    public int backstairs = 0;//0：按下时切换颜色，其他：选中时切换颜色
    /**
     * Drawable painted by onDraw; null means nothing extra is drawn.
     */
    public Drawable interrogator;

    public ObtainTerritory(Context context) {
        super(context);
        this.imprudent = context;
    }

    public ObtainTerritory(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imprudent = context;
        hulda(context, attrs);
    }

    public ObtainTerritory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.imprudent = context;
        hulda(context, attrs);
    }

    /**
     * 初始化资源
     */
    public final void hulda(Context context, AttributeSet attrs) {
        // This method is final because the constructors call it, so a subclass override cannot run
        // before the subclass is set up.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TintView);
        this.backstairs = obtainStyledAttributes.getInt(R.styleable.TintView_click_type, 0);
        this.helix = obtainStyledAttributes.getColor(R.styleable.TintView_bg_normal_color, 0);
        this.lanital = obtainStyledAttributes.getColor(R.styleable.TintView_bg_select_color, 0);

        this.grenadier = obtainStyledAttributes.getColor(R.styleable.TintView_text_normal_color, 0);
        this.shammy = obtainStyledAttributes.getColor(R.styleable.TintView_text_select_color, 0);
        // The normal colors are applied right away so the view starts in its unpressed, unselected
        // look; an unset (0) color keeps the inherited one.
        if (this.grenadier != 0) {
            setTextColor(this.grenadier);
        }

        if (this.helix != 0) {
            setBackgroundColor(this.helix);
        }

        // The TypedArray is recycled only after every attribute has been read; reading it
        // afterwards is not allowed.
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a drawable this is a plain text view draw.
        if (interrogator == null) return;
        //获取当前的字符串
        String tranStr = getText().toString();
        //获取字符串宽度
        float measureText = getPaint().measureText(tranStr);
        //获取第一个字符的宽度
        float singleStrLength = getPaint().measureText(JetSelf.ventrodorsal("", "").subSequence(0, 1).toString());
        //偏移量
        float offsetX = (measureText + interrogator.getIntrinsicWidth() + getCompoundDrawablePadding()) / 2 + singleStrLength + interrogator.getIntrinsicWidth() / 3;
        float offsetY = singleStrLength;

        // The canvas is translated after super.onDraw, so the text itself is drawn unshifted and
        // only the drawable moves.
        canvas.translate(offsetX, offsetY);
        interrogator.draw(canvas);
    }

    public void setClickType(int clickType) {
        this.backstairs = clickType;
    }

    /**
     * Only the text colors change here; the background colors keep their XML values.
     */
    public void setColorValue(int normalColor, int selectColor) {
        this.grenadier = normalColor;
        this.shammy = selectColor;
        setTextColor(normalColor);
    }

    public void setDrawableRight(Drawable drawableRight) {
        this.interrogator = drawableRight;
        // draw() paints within the drawable's bounds, so they are set to its intrinsic size here;
        // passing null turns the drawing off.
        if (drawableRight != null) drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
    }

    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Ignored when click_type is 1, which leaves color changes to setSelected only.
        if (this.backstairs != 1) {
            if (pressed) {
                if (this.shammy != 0) {
                    setTextColor(this.shammy);
                }

                if (this.lanital != 0) {
                    setBackgroundColor(this.lanital);
                }
            } else if (!isSelected()) {
                if (this.grenadier != 0) {
                    setTextColor(this.grenadier);
                }

                if (this.helix != 0) {
                    setBackgroundColor(this.helix);
                }
            }
        }
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Ignored when click_type is 0, which leaves color changes to setPressed only.
        if (this.backstairs != 0) {
            if (selected) {
                if (this.shammy != 0)
                    setTextColor(this.shammy);
                if (this.lanital != 0)
                    setBackgroundColor(this.lanital);
            } else {
                if (this.grenadier != 0)
                    setTextColor(this.grenadier);
                if (this.helix != 0)
                    setBackgroundColor(this.helix);
            }
        }
    }
}

package preparation.only.simply.minor;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image of a tinted button: tinted with its normal colour, and with its selected colour while pressed or selected. */
public class ClearlySource extends AppCompatImageView {
    public int normalColor;
    public int selectColor;
    // 0: the colour changes while pressed, otherwise while selected
    public int clickType = 0;

    public ClearlySource(Context context) {
        super(context);
    }

    public ClearlySource(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setColorValue(int normalColor, int selectColor) {
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        tint(normalColor);
    }

    public final void tint(int color) {
        if (color != 0) {
            setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (clickType != 1) {
            tint(pressed || isSelected() ? selectColor : normalColor);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (clickType != 0) {
            tint(selected ? selectColor : normalColor);
        }
    }
}

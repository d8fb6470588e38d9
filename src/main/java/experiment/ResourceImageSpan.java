/*
 * A text span that draws an image from a preset Drawable or, failing that, from a resource id. The
 * image is shifted vertically by a Gravity value, or else bottom-aligned with an optional descent
 * lift. Callers set the public fields directly.
 */
package experiment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;

public class ResourceImageSpan extends DynamicDrawableSpan {
    public Drawable drawable;
    public int resourceId;
    public Context context;
    public int gravity, baselineMode;
    public boolean useGravity;

    @Override
    public Drawable getDrawable() {
        if (drawable != null) {// 如果指定了图片则直接显示
            return drawable;
        } else {// 否则根据resourceId加载
            // A loaded drawable gets its intrinsic size as bounds and is reloaded on each call;
            // any exception while loading yields null.
            Drawable drawable = null;
            try {
                Resources res = context.getResources();
                drawable = res.getDrawable(resourceId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
            } catch (Exception e) {
            }
            return drawable;
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // save and restore keep the translate from affecting later drawing on this canvas.
        canvas.save();
        // E.g. bottom 40 with bounds bottom 24 gives transY 16.
        int transY = bottom - drawable.getBounds().bottom;// 默认居底部对齐
        if (useGravity && Gravity.isVertical(gravity)) {// 根据Gravity来调节图片对齐方式（默认底部对齐）
            // Only exact matches change transY; other vertical gravities keep the bottom default.
            switch (gravity) {
                case Gravity.BOTTOM:
                    transY = bottom - drawable.getBounds().bottom;
                    break;
                case Gravity.CENTER_VERTICAL:
                    transY = (bottom - top - drawable.getBounds().height()) / 2;
                    break;
                case Gravity.TOP:
                    transY = 0;
                    break;
            }
        } else {// 基线对齐模式下上移descent
            // Lifts the image by the font descent, e.g. 16 minus descent 5 gives 11.
            if (baselineMode == 1) {
                transY -= paint.getFontMetricsInt().descent;
            }
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }
}

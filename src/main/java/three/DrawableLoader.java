package three;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/** Loads a drawable resource at a given size in pixels (its intrinsic size for compound drawables). */
public class DrawableLoader {

    public static Drawable load(Context context, int resId, int size) {
        Drawable d = ContextCompat.getDrawable(context, resId).mutate();
        if (d instanceof GradientDrawable) {
            ((GradientDrawable) d).setSize(size, size);
        }
        d.setBounds(0, 0, size, size);
        return d;
    }
}

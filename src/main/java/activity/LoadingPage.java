package activity;

import android.graphics.drawable.Drawable;

/** The spinner that full-page loading views show. */
public class LoadingPage {
    public static Drawable bigProgressDrawable;
}

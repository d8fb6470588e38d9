package shell.emission.provision.charity;

import android.graphics.drawable.Drawable;

/** The spinner that inline loading views show. */
public class LoadingView {
    public static Drawable progressDrawable;
}

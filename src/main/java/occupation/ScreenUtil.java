package occupation;

import android.content.res.Resources;

/** Turns the screen's pixels back into density-independent pixels (the inverse of Units.dp). */
public class ScreenUtil {

    public static float convertPixels(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}

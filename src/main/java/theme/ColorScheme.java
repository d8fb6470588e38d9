package theme;

import android.graphics.Color;
import android.widget.TextView;

import photo.ColorTheme;

/** The trend colours of {@link ColorTheme} as the community post screen reads them: rising, falling, and whether rising shows red. */
public class ColorScheme {

    public final int riseColor = ColorTheme.getInstance().colorFor(1);
    public final int fallColor = ColorTheme.getInstance().colorFor(-1);
    public final boolean redRise = Color.red(riseColor) > Color.green(riseColor);

    public static ColorScheme getInstance() {
        return new ColorScheme();
    }

    public void setTrendColor(TextView view, int trend) {
        ColorTheme.getInstance().setTrendColor(view, trend);
    }
}

package anger;

import android.graphics.Typeface;

/** The app's font for digits ({@link FontManager}'s number font), as the quote lists read it. */
public class Fonts {

    public static final Fonts instance = new Fonts();

    public Typeface digitTypeface;

    public static Fonts getInstance() {
        instance.digitTypeface = FontManager.getInstance().numberTypeface;
        return instance;
    }
}

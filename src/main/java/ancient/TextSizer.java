package ancient;

import android.content.Context;

/** Sizes text for a view that fits its text to its width; the view keeps one for its context. */
public class TextSizer {

    public final Context context;

    public TextSizer(Context context) {
        this.context = context;
    }
}

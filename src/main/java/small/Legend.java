package small;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** A chart's legend: pieces of text, each in its colour. */
public class Legend {
    public final SpannableStringBuilder text = new SpannableStringBuilder();

    public void add(String piece, int color) {
        int start = text.length();
        text.append(piece);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public CharSequence getText() {
        return new SpannableStringBuilder(text);
    }

    public void clear() {
        text.clear();
        text.clearSpans();
    }

    /** Whether its chart writes the legend. */
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

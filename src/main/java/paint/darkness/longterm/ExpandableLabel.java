package paint.darkness.longterm;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines folded and opens whole on a tap; a second tap folds it again.
 * Opened, it ends with the fold hint; with its image shown, folded, it ends with the open hint.
 */
public class ExpandableLabel extends AppCompatTextView implements View.OnClickListener {

    public static final int FOLDED_LINES = 4;

    public String content = "";
    public String openHint = "";
    public String foldHint = "";
    public boolean folded = true;
    public boolean showImage;

    public ExpandableLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setExpandCollapseHintText(String open, String fold) {
        openHint = open;
        foldHint = fold;
    }

    public void setShowImage(boolean show) {
        showImage = show;
    }

    /** Shows the text, folded or whole. */
    public void setConvertText(boolean fold, String text) {
        content = text == null ? "" : text;
        folded = fold;
        show();
    }

    public final void show() {
        if (folded) {
            setMaxLines(FOLDED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
            setText(showImage ? content + " " + openHint : content);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            setText(content + " " + foldHint);
        }
    }

    @Override
    public void onClick(View v) {
        folded = !folded;
        show();
    }
}

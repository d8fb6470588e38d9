/*
 * Passes its several setter names through to the tips dialog: setup and setTips show the tip at an
 * anchor in a direction, setAnchor uses the dialog's own anchoring, and the listener setters adapt
 * their listener types.
 */
package miss;

import android.content.Context;
import android.view.View;

import activity.OnActionListener;

/**
 * The name some screens give the tips dialog {@link TipsHighlightDialog}: a tip pointing at a view, in one of
 * its directions.
 */
public class TipsPopup extends TipsHighlightDialog {

    public static int DEFAULT_MODE = DIRECTION_LEFT;
    public static int DEFAULT_POSITION = DIRECTION_RIGHT;
    public static int styleLeft = DIRECTION_LEFT;
    public static int styleCenter = DIRECTION_CENTER;

    public TipsPopup(Context context) {
        super(context);
    }

    public void setup(View anchor, String text, int direction) {
        showDirected(anchor, text, direction);
    }

    public void setup(View anchor, String text, int direction, int offsetX) {
        // Set before showing so that this showing uses the offset; the three-argument setup keeps
        // whatever offset was set last.
        this.offsetX = offsetX;
        showDirected(anchor, text, direction);
    }

    public void setTips(View anchor, String text, int direction) {
        showDirected(anchor, text, direction);
    }

    public void setAnchor(View anchor, String text) {
        anchorTo(anchor, text);
    }

    public void setCallback(OnActionListener listener) {
        setListener(listener);
    }

    public void setOnItemClickListener(activity.ItemClickListener listener) {
        // Adapts the item-click listener to the listener type that setListener takes.
        setListener(listener::onItemClick);
    }
}

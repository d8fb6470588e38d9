package illness;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The divider line between a list's rows. */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

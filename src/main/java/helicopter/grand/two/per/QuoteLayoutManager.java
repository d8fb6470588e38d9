package helicopter.grand.two.per;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Lays out the floating quote window's rows, one under another. */
public class QuoteLayoutManager extends LinearLayoutManager {

    public QuoteLayoutManager(Context context) {
        super(context);
    }
}

package fall;

import android.view.View;

/** A tap listener that the dialogs write in place. */
public abstract class Click implements View.OnClickListener {
}

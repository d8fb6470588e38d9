package pole;

import android.view.View;

/** Hears that a picker dialog's own layout was inflated, to look up and bind its views. */
public interface CustomLayoutListener {
    void onLayout(View v);
}

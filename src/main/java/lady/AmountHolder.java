package lady;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a quick amount list: one text. */
public class AmountHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public AmountHolder(View view) {
        super(view);
        textView = (TextView) view;
    }
}

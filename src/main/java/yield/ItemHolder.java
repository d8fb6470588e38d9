package yield;

import android.view.View;

/** The name some lists give their row holder, {@link ItemViewHolder}. */
public class ItemHolder extends ItemViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}

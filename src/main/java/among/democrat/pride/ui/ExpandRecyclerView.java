/*
 * A RecyclerView that asks for as much height as its items need instead of the height its parent
 * offers.
 */
package among.democrat.pride.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 展开gridlayout
 */

public class ExpandRecyclerView extends RecyclerView {

    public ExpandRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 不限制高度，展开全部内容
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits
        // store the mode. Used with AT_MOST, it lets the children decide the height.
        super.onMeasure(widthSpec, heightSpec);
    }
}

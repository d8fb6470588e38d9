package preparation.expense.snow.troop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of page dots: munich() builds one dot per page (the selected one with its own image),
 * ventrodorsal() moves the selection to a page. With wrap set, a page past the last selects page % count.
 */
public class CentralAcknowledge extends LinearLayout implements PageChangeListener {
    public int count;
    public int unselectedRes;
    public int selectedRes;
    public boolean wrap;

    public CentralAcknowledge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void munich(Context context, int count, int selected, int unselectedRes, int selectedRes, boolean wrap) {
        this.count = count;
        this.unselectedRes = unselectedRes;
        this.selectedRes = selectedRes;
        this.wrap = wrap;
        removeAllViews();
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        ventrodorsal(selected);
    }

    /** A paged list's page snapped into view: its point is the selected one. */
    @Override
    public void onPageChanged(int pageIndex) {
        ventrodorsal(pageIndex);
    }

    public void ventrodorsal(int page) {
        if (count == 0) {
            return;
        }
        int selected = wrap ? page % count : page;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == selected ? selectedRes : unselectedRes);
        }
    }
}

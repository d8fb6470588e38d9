/*
 * ListView meant to sit inside a scrolling parent and show every row at full height instead of
 * scrolling itself. onMeasure gives the list an AT_MOST height bound large enough that it sizes to
 * all its rows. setListViewHeightBasedOnChildren is an explicit alternative that sums row and
 * divider heights into the layout params.
 */
package three.percentage.lower.adult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 *  展开全部子项、自身不滚动的listview
 */
public class ExpandedListView extends ListView {

    public ExpandedListView(Context context) {
        super(context);
    }

    public ExpandedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A MeasureSpec packs its mode into the top two bits, which leaves 30 bits for the size,
        // hence the shift by two; under AT_MOST the list measures to the total height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 设置高度
     */
    public void setListViewHeightBasedOnChildren() {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built fresh without a convertView and measured with spec 0
            // (UNSPECIFIED), so it reports its natural height.
            View listItem = listAdapter.getView(i, null, this);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        // Dividers sit only between rows: 3 rows of 100px with 2px dividers give 300 + 2*2 = 304.
        // An empty adapter gives 0 because of the max with 0.
        params.height = (totalHeight + (getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0)));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        setLayoutParams(params);
    }
}

/*
 * Draws a divider drawable after each child of a RecyclerView laid out in a single direction, and
 * reserves room for it in each item's offsets. The drawable is read from the theme's listDivider
 * attribute at construction. setOrientation chooses between vertical lists, which get a horizontal
 * strip under each child, and horizontal lists, which get a vertical strip to the right of each
 * child, and onDraw dispatches on that choice. When showLastDivider is false, the last attached
 * child gets no drawn divider, but space is still reserved for it.
 */
package illness;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import resemble.StringCodec;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * A one-element attribute array, so the drawable sits at index 0 of the styled attributes.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;
    /**
     * The default for the two-argument constructor: a strip is drawn after every attached child,
     * including the last.
     */
    public boolean showLastDivider = true;

    public int orientation;

    /**
     * 构造方法
     */
    public DividerDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The drawable is read before recycle, because the TypedArray must not be used once it has
        // been returned to the pool.
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * 构造方法
     */
    public DividerDecoration(Context context, int orientation, boolean showLastDivider) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
        this.showLastDivider = showLastDivider;
    }

    /**
     * 设置方向：水平 or 垂直
     */
    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted. Any other int, such as 2,
        // throws, and from a constructor that means the decoration is never created.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(StringCodec.decode("",""));
        }
        this.orientation = orientation;
    }

    /**
     * 真正开始绘制
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 竖直方向的分割线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // The strip spans the list's width inside its left and right padding, so it lines up with
        // the padded content rather than the whole view.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        // The two loops differ only in their bound. With childCount 5, indices 0 to 4 get a strip,
        // or 0 to 3 when showLastDivider is false. childCount counts attached child views, so the
        // skipped one is the last child on screen, not the last adapter item.
        if (showLastDivider) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height: bottom 200, margin 4 and height 2 give a strip from
                // 204 to 206.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * 横向方向的分割线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // This mirrors drawVertical: the strip spans the height inside the top and bottom padding
        // and starts to the right of each child's right margin.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();

        if (showLastDivider) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicHeight();
                divider.setBounds(left , top, right, bottom);
                divider.draw(c);
            }
        } else {
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicHeight();
                divider.setBounds(left , top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * 计算偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Reserves the drawable's size below the item or to its right, matching where the draw
        // methods place it.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}

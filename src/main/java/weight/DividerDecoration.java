/*
 * Reserves space for a divider after each item of a RecyclerView laid out in one direction, and
 * draws it. The drawable comes from the theme's list divider or from setDrawable. getItemOffsets
 * leaves a gap of its size below or to the right of each item, and onDraw paints it into those
 * gaps. Without a divider, both do nothing.
 */
package weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义分割线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final String TAG = resemble.StringDecoder.decode("", "");

    /**
     * Only one attribute is read, so the constructor takes the divider at index 0 of the styled
     * array.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * HORIZONTAL水平方向  VERTICAL垂直方向
     */
    public int orientation;

    /**
     * 分隔线绘制
     */
    public Drawable divider;

    /**
     * Reused for each child in the draw loops; it holds the child's bounds including decoration
     * offsets and margins.
     */
    public final Rect bounds = new Rect();

    /**
     * 构造方法
     *
     * @param orientation 需要展示的方向
     */
    public DividerDecoration(Context context, int orientation) {
        // 1.获取系统属性，这里也可以使用自己的属性
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // 2.获取分割线，未设置时为null不绘制
        divider = a.getDrawable(0);
        // A theme without a list divider leaves divider null, and the decoration then reserves no
        // space and draws nothing until setDrawable supplies one.
        if (divider == null) {
            Log.w(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode(
                    "", ""));
        }
        // 3.回收资源
        a.recycle();
        // 4.设置布局方向
        setOrientation(orientation);
    }

    /**
     * When non-empty, drawVertical skips the last visible child, so no line is drawn under it.
     */
    public String footer;

    /**
     * 设置布局方向，只有水平与竖直方向
     */
    public void setOrientation(int orientation) {
        // Only LinearLayoutManager's two constants are accepted and any other int throws, so
        // onDraw's else branch means horizontal.
        if (orientation != LinearLayoutManager.HORIZONTAL &&
                orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    resemble.StringDecoder.decode("", ""));
        }
        this.orientation = orientation;
    }

    /**
     * 重置divider
     */
    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException(
                    resemble.StringDecoder.decode("", ""));
        }
        this.divider = drawable;
    }

    /**
     * 重写该方法，将各个item的偏移量设置为对应divider的高度或宽度。
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        //根据方向设置，每行底部或每列右面预留的分割线宽度
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical lists get a gap under each item equal to the divider's intrinsic height,
            // and horizontal lists a gap to the right equal to its intrinsic width; onDraw paints
            // into exactly these gaps.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * 入口方法，开始绘制
     *
     * @param c      绘制
     * @param parent 父布局
     * @param state  状态
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager, drawHorizontal's call on it would fail, so drawing stops here.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制水平分隔线
     *
     * @param canvas 绘制
     * @param parent 父布局
     */
    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        //保存canvas状态
        canvas.save();
        final int top;
        final int bottom;
        //是否开启剪切
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            // With clipping on, drawing stays inside the padding vertically and 10 pixels in from
            // each side edge.
            canvas.clipRect(10, top, parent.getWidth() - 10, bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            //取得包括 item 装饰的元素的矩形边框
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            //右侧x坐标
            final int y = bounds.right + Math.round(child.getTranslationX());
            // Here y is the child's right edge, moved by any x translation so the line follows
            // animated items, and x is that edge minus the divider width, filling the reserved
            // gap.
            final int x = y - divider.getIntrinsicWidth();
            //设置divider开始绘制的x、y坐标和结束的x、y坐标
            divider.setBounds(x, top, y, bottom);
            //绘制divider
            divider.draw(canvas);
        }
        //绘制结束
        canvas.restore();
    }

    /**
     * 绘制垂直分隔线
     *
     * @param canvas 绘制
     * @param parent 父布局
     */
    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        //保存canvas状态
        canvas.save();
        // The side inset is 15 dp in pixels, e.g. 30 px on a screen with a density of 2.
        int left = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15, parent.getContext().getResources().getDisplayMetrics());
        final int top;
        final int bottom;
        final int right;
        //是否开启剪切
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(left, top, right = parent.getWidth() - left, bottom);
        } else {
            top = 0;
            left = 0;
            right = parent.getWidth();
        }
        int childCount;
        //未设置自定义底部需求
        if (TextUtils.isEmpty(footer)) {
            childCount = parent.getChildCount();
        } else {//如果设置底部需求，那么直线不需要绘制到最底部
            // With a footer and 5 children, lines go under the first 4; with no children the count
            // is -1 and the loop skips.
            childCount = parent.getChildCount() - 1;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            //取得包括 item 装饰的元素的矩形边框
            parent.getDecoratedBoundsWithMargins(child, bounds);
            //底部y坐标
            final int y = bounds.bottom + Math.round(child.getTranslationY());
            // Here x is the divider's top, the translated bottom edge minus the intrinsic height:
            // a bottom of 200 and a height of 2 give a line from 198 to 200.
            final int x = y - divider.getIntrinsicHeight();
            //设置divider开始绘制的x、y坐标和结束的x、y坐标
            divider.setBounds(left, x, right, y);
            //绘制divider
            divider.draw(canvas);
        }
        //绘制结束
        canvas.restore();
    }

}

/*
 * Configures drag-only reordering for a RecyclerView: grid and staggered layouts allow drags in
 * all four directions, plain lists allow vertical drags, and no layout allows swiping. When a drag
 * starts and when it ends, the view holder is told if it implements horror.ItemDragListener. Each
 * step of a move is passed to the adapter if it implements flavor.ItemMoveListener. Long press
 * does not start a drag, so a drag must be started through the ItemTouchHelper elsewhere.
 */
package comfortable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Both dragging and swiping pass through here, but the swipe flags are always zero, so in
        // practice only the start of a drag reaches onItemSelected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//选中状态改变并且不是空闲状态（拖动或者滑动时）
            if (viewHolder instanceof horror.ItemDragListener) {
                (  (horror.ItemDragListener) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {//设置拖动的方向
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        final int dragFlags;//拖曳方向
        final int swipeFlags;//滑动方向
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {//如果是grid或者流式布局
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//都可以上下左右拖曳
            swipeFlags = 0;//都不可以滑动
        } else {//如果是列表
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//都可以上下拖曳
            swipeFlags = 0;//都不可以滑动
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {//拖动时通知adapter交换位置
        // Returning false refuses the move, so an item can only trade places with another of the
        // same view type.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {//如果两个item不是同一个类型的，不允许拖动
            return false;
        }
        if (recyclerView.getAdapter() instanceof flavor.ItemMoveListener) {
            (  (flavor.ItemMoveListener) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }//不可以长按拖动

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;//不可以滑动item
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {//拖动结束后回调
        // Called once the drag ends and the item settles, pairing with onItemSelected so the
        // holder can undo its selected look.
        if (viewHolder instanceof horror.ItemDragListener) {
            (  (horror.ItemDragListener) viewHolder).onItemClear();
        }
        super.clearView(recyclerView, viewHolder);
    }
}

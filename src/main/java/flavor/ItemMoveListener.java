package flavor;

/** An adapter whose items can be dragged to another place (comfortable.ItemTouchCallback tells it each move). */
public interface ItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}

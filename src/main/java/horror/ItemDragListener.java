package horror;

/** A list row that shows when it is picked up for dragging and when it is let go (comfortable.ItemTouchCallback). */
public interface ItemDragListener {
    void onItemSelected();

    void onItemClear();
}

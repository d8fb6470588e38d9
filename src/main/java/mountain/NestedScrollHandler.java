package mountain;

/** A parent that takes part in nested scrolling of each input type (touch and fling). */
public interface NestedScrollHandler extends androidx.core.view.NestedScrollingParent2 {
}

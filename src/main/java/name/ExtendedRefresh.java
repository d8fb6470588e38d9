/*
 * RefreshComponent that can also be told whether it is being dragged, and answers with a boolean.
 */
package name;

public interface ExtendedRefresh extends RefreshComponent {

    boolean setDragging(boolean dragging);
}

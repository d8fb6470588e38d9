/*
 * Callback contract for something following a navigable set of ItemView items: it is told of
 * selection, scrolling, moves and swaps, and can be reset or repositioned.
 */
package move;

import circle.involve.fan.ItemView;
import let.Registerer;
import stake.Registry;

public interface NavigationListener {
    void bind(Registry registerer);

    void onSelect(int realPos);

    void onTargetChanged(ItemView view, boolean main);

    void onMove(Registerer registerer, ItemView oldView, ItemView newView);

    void onScroll(int distanceX);

    void reset();

    void onSwap(Registerer registerer, ItemView first, ItemView second);

    void setCurrent(int position);
}

/*
 * Groups the hand start, hand end and range callbacks with winner callbacks (bind, style, show,
 * move) and gate callbacks (place, move, style, enable), so one object receives them all.
 * NoOpWinnerListener gives each an empty body.
 */
package german;

import name.ExtendedRefresh;

/** Listener combining hand start, hand end and range events with winner and gate callbacks **/
public interface WinnerListener extends HandStartListener, HandEndListener, RangeListener {
	void bindWinner(name.FooterComponent winner, int x, int y);

	void styleWinner(name.FooterComponent winner, boolean offset, float size, int color, int drawTop, int drawRim);

	void setWinnerVisible(name.FooterComponent winner, boolean show);

	void moveWinner(name.FooterComponent winner, int x, int y);

	void placeGate(ExtendedRefresh gate, int x, int y);

	void moveGate(ExtendedRefresh gate, int x, int y);

	void styleGate(ExtendedRefresh gate, boolean enabled, float size, int bgColor, int drawTop, int drawRim);

	void setGateEnabled(ExtendedRefresh gate, boolean enable);
}

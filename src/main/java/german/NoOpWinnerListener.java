/*
 * Implements every WinnerListener callback, including the inherited hand start, hand end and range
 * ones, with an empty body. It can be passed wherever a listener is required but no reaction is
 * wanted, and subclasses can override only the callbacks they need.
 */
package german;

import name.ExtendedRefresh;
import name.HandLayout;

/** Utility for WinnerListener that does nothing **/
public class NoOpWinnerListener implements WinnerListener {
	@Override public void onHandStart(HandLayout hand) {
	}
	@Override public void onHandEnd(HandLayout hand) {
	}
	/**
	 * Both states are ignored, so any values, including null, are accepted.
	 */
	@Override public void onRange(HandLayout hand, exercise.RefreshState start, exercise.RefreshState end) {
	}
	@Override public void bindWinner(name.FooterComponent winner, int x, int y) {
	}
	@Override public void styleWinner(name.FooterComponent winner, boolean offset, float size, int color, int drawTop, int drawRim) {
	}
	@Override public void setWinnerVisible(name.FooterComponent winner, boolean show) {
	}
	@Override public void moveWinner(name.FooterComponent winner, int x, int y) {
	}
	@Override public void placeGate(ExtendedRefresh gate, int x, int y) {
	}
	@Override public void moveGate(ExtendedRefresh gate, int x, int y) {
	}
	@Override public void styleGate(ExtendedRefresh gate, boolean enabled, float size, int bgColor, int drawTop, int drawRim) {
	}
	@Override public void setGateEnabled(ExtendedRefresh gate, boolean enable) {
	}
}

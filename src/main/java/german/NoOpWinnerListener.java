package german;

import name.GateView;
import name.HandLayout;

/** Utility for WinnerListener that does nothing **/
public class NoOpWinnerListener implements WinnerListener {
	@Override public void onHandStart(HandLayout hand) {
	}
	@Override public void onHandEnd(HandLayout hand) {
	}
	@Override public void onRange(HandLayout hand, exercise.HandState start, exercise.HandState end) {
	}
	@Override public void bindWinner(name.WinnerView winner, int x, int y) {
	}
	@Override public void styleWinner(name.WinnerView winner, boolean offset, float size, int color, int drawTop, int drawRim) {
	}
	@Override public void setWinnerVisible(name.WinnerView winner, boolean show) {
	}
	@Override public void moveWinner(name.WinnerView winner, int x, int y) {
	}
	@Override public void placeGate(GateView gate, int x, int y) {
	}
	@Override public void moveGate(GateView gate, int x, int y) {
	}
	@Override public void styleGate(GateView gate, boolean enabled, float size, int bgColor, int drawTop, int drawRim) {
	}
	@Override public void setGateEnabled(GateView gate, boolean enable) {
	}
}

package german;

import name.GateView;

/** Listener combining hand start, hand end and range events with winner and gate callbacks **/
public interface WinnerListener extends HandStartListener, HandEndListener, RangeListener {
	void bindWinner(name.WinnerView winner, int x, int y);

	void styleWinner(name.WinnerView winner, boolean offset, float size, int color, int drawTop, int drawRim);

	void setWinnerVisible(name.WinnerView winner, boolean show);

	void moveWinner(name.WinnerView winner, int x, int y);

	void placeGate(GateView gate, int x, int y);

	void moveGate(GateView gate, int x, int y);

	void styleGate(GateView gate, boolean enabled, float size, int bgColor, int drawTop, int drawRim);

	void setGateEnabled(GateView gate, boolean enable);
}

package german;

import name.HandLayout;

/** Listener interface for a change between two hand states **/
public interface RangeListener {
	/** @param hand The hand
	 * @param start The first state
	 * @param end The second state **/
	void onRange(HandLayout hand, exercise.RefreshState start, exercise.RefreshState end);
}

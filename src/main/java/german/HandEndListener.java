package german;

import name.HandLayout;

/** Listener interface for when a hand ends **/
public interface HandEndListener {
	/** @param hand The hand that ended **/
	void onHandEnd(HandLayout hand);
}

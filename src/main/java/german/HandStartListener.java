package german;

import name.HandLayout;

/** Listener interface for when a hand starts **/
public interface HandStartListener {
	/** @param hand The hand that started **/
	void onHandStart(HandLayout hand);
}

/*
 * Binder interface that hands an ActionData to a callback.
 */
package housing;

import android.os.IInterface;

public interface AidlCallback extends IInterface {
	void call(ActionData data) ;
}

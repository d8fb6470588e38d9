/*
 * Binder interface that sends an ActionData with an optional AidlCallback.
 */
package housing;

import android.os.IInterface;
import android.os.RemoteException;

public interface AidlInvoke extends IInterface {
	void invoke(ActionData action, AidlCallback callbackB) throws RemoteException;
}
